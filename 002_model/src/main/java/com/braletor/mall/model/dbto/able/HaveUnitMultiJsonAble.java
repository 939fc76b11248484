/*
 * Exposes an array of keys, plus a default that turns it into a set. A null array counts as empty,
 * null keys are dropped, and the set makes no ordering promise.
 */
package com.braletor.mall.model.dbto.able;

import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface HaveUnitMultiJsonAble{

    String[] showMultiJsonKeys();

    default Set<String> showMultiJsonKeysDistinctNonNull(){
        String[] keys = this.showMultiJsonKeys();
        return Stream.of(Optional.ofNullable(keys).orElse(new String[0])).distinct().filter(Objects::nonNull).collect(Collectors.toSet());
    }

}
