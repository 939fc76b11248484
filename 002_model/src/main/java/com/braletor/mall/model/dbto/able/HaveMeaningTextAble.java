/*
 * Exposes an array of texts, plus a default that copies it into a new array without null entries;
 * an all-null array yields a zero-length array.
 */
package com.braletor.mall.model.dbto.able;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface HaveMeaningTextAble {

    String[] showMeaningTexts();

    default String[] showMeaningTextsNonNull() {
        return Stream.of(this.showMeaningTexts()).filter(Objects::nonNull).collect(Collectors.toList()).toArray(new String[0]);
    }

}
