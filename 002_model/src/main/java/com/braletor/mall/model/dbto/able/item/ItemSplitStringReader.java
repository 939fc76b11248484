/*
 * Reads a comma-separated string of items, converts it to typed items and back, tests membership,
 * and builds the updated string after adding or removing an item. Implementations supply the raw
 * string, the per-item parser, the normalisation applied after an edit, and whether the reader
 * matches everything. The defaults build on showItemList, which parses showItems afresh on every
 * call. A static helper resolves the items of many readers with one mapper call, then splits the
 * results back out per reader.
 */
package com.braletor.mall.model.dbto.able.item;

import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.ArrayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface ItemSplitStringReader<T> {

    /**
     * The same separator is used to split and to join, so strings round-trip only while no item's
     * toString contains a comma.
     */
    String attrSplit = ",";

    T fromString(String itemString);

    /**
     * 当项目变化的时候，改变项目的展现方式
     * */
    List<T> toRightStatusItemList(List<T> itemList);

    /**
     * 获取全部项目的分割字符串
     * */
    String showItems();

    /**
     * 是否匹配全部项目
     * */
    boolean matchItemByAll();

    default Set<T> showItemSetNonNull() {
        return this.showItemList().stream().filter(Objects::nonNull).collect(Collectors.toSet());
    }

    /**
     * 获取全部的项目集合
     * */
    default List<T> showItemList() {
        String items = this.showItems();
        if (items != null) {
            // A null string gives an empty list. Either way a fresh list is built on each call.
            return this.toItemList(items);
        } else {
            return new ArrayList<>();
        }
    }

    default <O> List<O> showItemsMapperObjects(Function<Set<T>, List<O>> mappers) {
        return mappers.apply(this.showItemSetNonNull());
    }

    static <O, T, M, R extends ItemSplitStringReader<T>> Map<String, List<O>> showItemsStringArrayMapperObjects(Collection<M> multis , Function<M, R> mr, Function<Set<T>, List<O>> mappers, Function<O, T> keyGetter) {
        // 先获取所有的项目列表
        Set<T> allItems = multis.stream().map(mr).map(ItemSplitStringReader::showItemSetNonNull).reduce(new HashSet<>(), (all, items) -> {
            all.addAll(items);
            return all;
        });
        // 然后批量获取全部的结果
        List<O> allResults = mappers.apply(allItems);
        // 最后通过所有的结果，对指定的模块数组中的各个模块的项目数组进行映射
        Map<String, List<O>> mapper = new LinkedHashMap<>();
        multis.forEach(multi -> {
            // 获取某个模块的所有项目id集合
            List<T> keys = mr.apply(multi).showItemList();
            // 通过所有搜索出来的结果，获取其中一部分
            List<O> results = ArrayUtil.findElements(keys, allResults, keyGetter);
            // Results are keyed by the raw item string. Readers with identical strings share one
            // entry, the later value overwrites the earlier, and LinkedHashMap keeps the first
            // insertion position.
            mapper.put(mr.apply(multi).showItems(), results);
        });
        return mapper;
    }

    default boolean matchItem(T targetItem) {
        return this.matchItem(targetItem, true);
    }

    /**
     * 用某项目断言
     * */
    static <A, T> Predicate<A> matchItem(Function<A, ItemSplitStringReader<T>> readerMapper, T useScope) {
        return (a) -> readerMapper.apply(a).matchItem(useScope);
    }

    /**
     * 是否已经关联了
     * */
    default boolean matchItem(T targetItem, boolean applyAll) {
        // && binds before ||, so the reader matches either when the parsed list contains the item
        // by equals, or when applyAll is set and the reader matches everything.
        return this.showItemList().contains(targetItem) || applyAll && this.matchItemByAll();
    }

    /**
     * 全部的项目转化为列表
     * */
    default List<T> toItemList(String items) {
        AssertUtil.assertMethodRequire(items, "items");
        if (items.length() == 0) {
            return new ArrayList<>();
        }
        // Empty inner pieces reach fromString, as with "1,,2". Trailing empty pieces are dropped
        // by String.split, so "1,2," yields two items.
        return Stream.of(items.split(attrSplit)).map(i -> this.fromString(i)).collect(Collectors.toList());
    }

    /**
     * 列表转字符拼装
     * */
    default String fromItemList(List<T> itemList) {
        return itemList.stream().map(Object::toString).collect(Collectors.joining(attrSplit));
    }

    /**
     * 要确保包含某个项目
     * */
    default Optional<String> sureHaveItemUpdate(T targetItem) {
        // The check runs with applyAll false, so a match-all reader still gets the item written
        // explicitly.
        if (this.matchItem(targetItem, false)) {
            // 已经包含改变量了
            return Optional.empty();
        }
        List<T> itemList = this.showItemList();
        // The item is appended, then the list is normalised. For example, the integer reader turns
        // "3,1" plus 2 into "3,1,2".
        itemList.add(targetItem);
        itemList = this.toRightStatusItemList(itemList);
        return Optional.of(this.fromItemList(itemList));
    }

    default Optional<String> removeItemUpdate(T targetItem) {
        if (this.matchItem(targetItem, false)) {
            List<T> itemList = this.showItemList();
            // Because T is generic, remove(Object) is called even for Integer items, so it removes
            // the first equal element rather than an index.
            itemList.remove(targetItem);
            itemList = this.toRightStatusItemList(itemList);
            return Optional.of(this.fromItemList(itemList));
        }
        // 未包含该变量
        return Optional.empty();
    }

    static String assembleItemsArray(String... items) {
        // Null and empty parts are skipped, and null is returned instead of an empty string. For
        // example, ("1,2", null, "", "3") gives "1,2,3", and (null, "") gives null.
        String assemble = Stream.of(items).filter(Objects::nonNull).filter(s -> s.length() > 0).collect(Collectors.joining(ItemSplitStringReader.attrSplit));
        return assemble.length() == 0 ? null : assemble;
    }

}
