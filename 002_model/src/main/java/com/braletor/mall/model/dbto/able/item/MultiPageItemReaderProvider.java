/*
 * Joins the multi-page id strings into one comma-separated string and reads it as integer ids
 * through a new reader on each call. When every part is null or empty, the reader sees null and
 * yields an empty list.
 */
package com.braletor.mall.model.dbto.able.item;

import java.util.List;

public interface MultiPageItemReaderProvider {

    default String showMultiPageIds() {
        return ItemSplitStringReader.assembleItemsArray(this.showMultiPageIdsArray());
    }

    String[] showMultiPageIdsArray();

    default List<Integer> showMultiPageIdList() {
        return this.provideMultiPageReader().showItemList();
    }

    default IntItemSplitStringReader provideMultiPageReader() {
        return IntItemSplitStringReader.createReaderByIds(this.showMultiPageIds());
    }

}
