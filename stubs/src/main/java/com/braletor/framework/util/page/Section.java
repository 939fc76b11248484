/* Stand-in for the maker's framework: a page of rows, as an offset and a limit. */
package com.braletor.framework.util.page;

public class Section {

    private final int offset;

    private final int limit;

    public Section(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    public Section shiftOffsetCopy(int delta) {
        return new Section(offset + delta, limit);
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public String toString() {
        return "Section[offset=" + offset + ", limit=" + limit + "]";
    }
}
