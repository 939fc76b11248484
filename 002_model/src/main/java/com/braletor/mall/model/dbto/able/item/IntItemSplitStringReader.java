/*
 * Specialises the item reader to comma-separated integer ids. Each piece is parsed as an int,
 * match-by-all never applies, and lists are deduplicated after each edit. createReaderByIds wraps
 * a fixed id string in a reader.
 */
package com.braletor.mall.model.dbto.able.item;

import java.util.List;
import java.util.stream.Collectors;

public interface IntItemSplitStringReader extends ItemSplitStringReader<Integer>  {

    @Override
    default Integer fromString(String itemString) {
        // Throws NumberFormatException for blank or padded pieces; for example, "1, 2" fails on "
        // 2".
        return Integer.parseInt(itemString);
    }

    @Override
    default boolean matchItemByAll() {
        return false;
    }

    @Override
    default List<Integer> toRightStatusItemList(List<Integer> itemList) {
        // Deduplication keeps first occurrences in order, so "3,1,3" normalises to 3,1.
        return itemList.stream().distinct().collect(Collectors.toList());
    }

    static IntItemSplitStringReader createReaderByIds(String ids) {
        return new IntItemSplitStringReader() {
            @Override
            public String showItems() {
                return ids;
            }
        };
    }

}
