package com.braletor.mall.model.type;

import java.util.Optional;
import java.util.stream.Stream;

/**
 * 编码的分区, each with the number that is written into its codes
 */
public enum CodePartitionType {
    /** 线下核销码 */
    offlineVerification(1);

    private final int index;

    CodePartitionType(int index) {
        this.index = index;
    }

    public int index() {
        return index;
    }

    public static Optional<CodePartitionType> fromIndex(int index) {
        return Stream.of(values()).filter(type -> type.index == index).findFirst();
    }
}
