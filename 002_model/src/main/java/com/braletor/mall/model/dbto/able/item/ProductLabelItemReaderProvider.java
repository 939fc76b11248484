/*
 * Joins the label id strings into one comma-separated string and reads it as integer ids through a
 * reader built on each call. A result with no non-empty parts reaches the reader as null and gives
 * an empty list.
 */
package com.braletor.mall.model.dbto.able.item;

import java.util.List;
import java.util.stream.Stream;

public interface ProductLabelItemReaderProvider {

    default String showLabelIds() {
        return ItemSplitStringReader.assembleItemsArray(this.showLabelIdsArray());
    }

    String[] showLabelIdsArray();

    default Stream<Integer> showLabelIdListStream(){
        return this.showLabelIdList().stream();
    }

    default List<Integer> showLabelIdList() {
        return this.provideProductLabelReader().showItemList();
    }

    default IntItemSplitStringReader provideProductLabelReader() {
        return IntItemSplitStringReader.createReaderByIds(this.showLabelIds());
    }

    /**
     * Wraps one id string, which may contain commas, as a provider with a single-element array. A
     * null or empty string therefore yields an empty id list.
     */
    static ProductLabelItemReaderProvider createReaderByIds(String ids) {
        return new ProductLabelItemReaderProvider() {
            @Override
            public String[] showLabelIdsArray() {
                return new String[]{ids};
            }
        };
    }

}
