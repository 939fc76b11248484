/*
 * Stand-in for the maker's framework: a row with a use status (Boolean) and a use sorter (Double,
 * ascending). The static helpers keep a list's sorters distinct and compute a sorter for a move.
 */
package com.braletor.framework.model.able;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;

public interface UseStatusOptional {

    boolean showUseStatus();

    double showUseSorter();

    default boolean countUseStatus(Boolean useStatus) {
        return Boolean.TRUE.equals(useStatus);
    }

    default double countUseSorter(Double useSorter) {
        return useSorter == null ? 1.0 : useSorter;
    }

    /** The same elements, in use first, then by sorter ascending. */
    static <T extends UseStatusOptional> List<T> showUseThenSort(List<T> list) {
        List<T> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((T t) -> !t.showUseStatus()).thenComparingDouble(UseStatusOptional::showUseSorter));
        return sorted;
    }

    /** A sorter that puts a new element after every element of the list. */
    static <T> double findNextExtremeSorter(List<T> list, Function<T, Double> sorterGetter) {
        return list.stream().map(sorterGetter).filter(Objects::nonNull).mapToDouble(Double::doubleValue).max().orElse(0) + 1;
    }

    static <T extends AbstractDbtoEntity & UseStatusOptional> double nextSorterOfMove(List<T> list, T target, boolean down) {
        return nextSorterOfMove(list, (T t) -> t.showUseSorter(), target, down);
    }

    /** The sorter that moves the target one place later (down) or earlier in the list's order. */
    static <T extends AbstractDbtoEntity> double nextSorterOfMove(List<T> list, Function<T, Double> sorterGetter, T target, boolean down) {
        List<T> sorted = sortedBySorter(list, sorterGetter, AbstractDbtoEntity::getId);
        int index = 0;
        while (index < sorted.size() && !Objects.equals(sorted.get(index).getId(), target.getId())) {
            index++;
        }
        Double current = sorterGetter.apply(target);
        int step = down ? 1 : -1;
        int neighbour = index + step;
        if (index == sorted.size() || neighbour < 0 || neighbour >= sorted.size()) {
            return current == null ? 1.0 : current;
        }
        double near = sorterGetter.apply(sorted.get(neighbour));
        int beyond = neighbour + step;
        if (beyond < 0 || beyond >= sorted.size()) {
            return near + step;
        }
        return (near + sorterGetter.apply(sorted.get(beyond))) / 2;
    }

    /** When a sorter is missing or repeated, writes 1..n in the current order and answers true. */
    static <T> boolean sureSorterHealthy(List<T> list, Function<T, Double> sorterGetter, Function<T, Integer> idGetter,
                                         BiConsumer<Integer, Double> sorterSetter) {
        Set<Double> seen = new HashSet<>();
        boolean healthy = list.stream().map(sorterGetter).allMatch(sorter -> sorter != null && seen.add(sorter));
        if (!healthy) {
            reflashSorter(list, sorterGetter, idGetter, sorterSetter);
        }
        return !healthy;
    }

    static <T extends UseStatusOptional> boolean sureSorterHealthy(List<T> list, Function<T, Integer> idGetter,
                                                                   BiConsumer<Integer, Double> sorterSetter) {
        return sureSorterHealthy(list, (T t) -> t.showUseSorter(), idGetter, sorterSetter);
    }

    /** Writes the sorters 1..n in the current order (sorter ascending, missing last, then id). */
    static <T> void reflashSorter(List<T> list, Function<T, Double> sorterGetter, Function<T, Integer> idGetter,
                                  BiConsumer<Integer, Double> sorterSetter) {
        List<T> sorted = sortedBySorter(list, sorterGetter, idGetter);
        for (int i = 0; i < sorted.size(); i++) {
            sorterSetter.accept(idGetter.apply(sorted.get(i)), (double) (i + 1));
        }
    }

    private static <T> List<T> sortedBySorter(List<T> list, Function<T, Double> sorterGetter, Function<T, Integer> idGetter) {
        List<T> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing(sorterGetter, Comparator.nullsLast(Comparator.<Double>naturalOrder()))
                .thenComparing(idGetter, Comparator.nullsLast(Comparator.<Integer>naturalOrder())));
        return sorted;
    }
}
