/*
 * Joins the resource id strings into one comma-separated string and reads it as integer ids
 * through a reader built on each call. Null or empty parts are skipped when joining, and if
 * nothing is left the reader sees null and yields an empty list.
 */
package com.braletor.mall.model.dbto.able.item;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface MultiResourseItemReaderProvider {

    default String showResourseIds() {
        return ItemSplitStringReader.assembleItemsArray(this.showResourseIdsArray());
    }

    String[] showResourseIdsArray();

    default Stream<Integer> showResourseIdListStream(){
        return this.showResourseIdList().stream();
    }

    default List<Integer> showResourseIdList() {
        return this.provideMultiResourseReader().showItemList();
    }

    default IntItemSplitStringReader provideMultiResourseReader() {
        return IntItemSplitStringReader.createReaderByIds(this.showResourseIds());
    }

    /**
     * Wraps one id string, which may itself hold commas, as a provider whose array has just that
     * element.
     */
    static MultiResourseItemReaderProvider createReaderByIds(String ids) {
        return new MultiResourseItemReaderProvider() {
            @Override
            public String[] showResourseIdsArray() {
                return new String[]{ids};
            }
        };
    }

    default List<MultiResourseItemReaderProvider> toItemReaderProviderArray(){
        // Produces one provider per array element, so each part can be read separately. For
        // example, {"1,2", null} gives providers whose lists are 1,2 and empty.
        return Stream.of(this.showResourseIdsArray()).map(MultiResourseItemReaderProvider::createReaderByIds).collect(Collectors.toList());
    }

}
