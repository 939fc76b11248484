/*
 * Reads product ids from one comma-separated string through an integer reader. The anonymous
 * reader calls back into showProductIds on every read, so it reflects the provider's current
 * value, not a copy taken at creation. Parsing follows the integer reader, so a null string gives
 * an empty list.
 */
package com.braletor.mall.model.dbto.able.item;

import java.util.List;
import java.util.stream.Stream;

public interface MultiProductItemReaderProvider {

    String showProductIds();

    default Stream<Integer> showProductIdListStream(){
        return this.showProductIdList().stream();
    }

    default List<Integer> showProductIdList() {
        return this.provideMultiProductReader().showItemList();
    }

    default IntItemSplitStringReader provideMultiProductReader() {
        return new IntItemSplitStringReader() {
            @Override
            public String showItems() {
                return MultiProductItemReaderProvider.this.showProductIds();
            }
        };
    }

}
