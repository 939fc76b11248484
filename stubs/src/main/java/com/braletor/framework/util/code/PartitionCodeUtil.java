/*
 * Stand-in for the maker's framework: turns (partition, index) into a code and back. The code is the
 * partition in two decimal digits, then index + offset in the given radix, left-padded to the width.
 */
package com.braletor.framework.util.code;

import org.apache.commons.lang3.StringUtils;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;

public class PartitionCodeUtil {

    private final int partitionLimit;

    private final int radix;

    private final int width;

    private final int offset;

    private PartitionCodeUtil(int partitionLimit, int radix, int width, int offset) {
        this.partitionLimit = partitionLimit;
        this.radix = radix;
        this.width = width;
        this.offset = offset;
    }

    public static PartitionCodeUtil createSimpleBinaray(int partitionLimit, int radix, int width, int offset) {
        return new PartitionCodeUtil(partitionLimit, radix, width, offset);
    }

    public String encode(int partition, int index) {
        if (partition < 0 || partition >= partitionLimit || index < 0) {
            throw new BadReqException(Status.BadReq.illParam, "分区:[%s]或序号:[%s]超出范围", partition, index);
        }
        String body = Long.toString((long) index + offset, radix).toUpperCase();
        return StringUtils.leftPad(String.valueOf(partition), 2, '0') + StringUtils.leftPad(body, width, '0');
    }

    public PartitionCode decode(String code) {
        try {
            int partition = Integer.parseInt(code.substring(0, 2));
            long index = Long.parseLong(code.substring(2), radix) - offset;
            if (index < 0 || index > Integer.MAX_VALUE) {
                throw new NumberFormatException(code);
            }
            return new PartitionCode(partition, (int) index);
        } catch (RuntimeException e) {
            throw new BadReqException(e, Status.BadReq.illParam, "编码:[%s]不合法", code);
        }
    }

    public static class PartitionCode {

        private final int partition;

        private final int index;

        public PartitionCode(int partition, int index) {
            this.partition = partition;
            this.index = index;
        }

        public int getPartition() {
            return partition;
        }

        public int getIndex() {
            return index;
        }
    }
}
