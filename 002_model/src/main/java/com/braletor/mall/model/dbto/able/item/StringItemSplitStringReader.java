package com.braletor.mall.model.dbto.able.item;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Item reader for plain string items. Pieces are kept as they are, the reader matches everything
 * when the literal all key is present, and every edit appends the empty-item marker and
 * deduplicates.
 */
public interface StringItemSplitStringReader extends ItemSplitStringReader<String>  {

    String emptyMatchKey = "emptyItem";

    String allMatchKey = "all";

    @Override
    default String fromString(String itemString) {
        return itemString;
    }

    @Override
    default boolean matchItemByAll() {
        return this.matchItem(StringItemSplitStringReader.allMatchKey, false);
    }

    @Override
    default List<String> toRightStatusItemList(List<String> itemList) {
        // The marker is added before distinct, so it appears once and stays after other removals.
        // For example, removing "a" from "a,b" gives "b,emptyItem".
        itemList.add(StringItemSplitStringReader.emptyMatchKey);
        return itemList.stream().distinct().collect(Collectors.toList());
    }

}
