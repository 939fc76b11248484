/* Stand-in for the maker's framework: whether something succeeded, and why not. */
package com.braletor.framework.util.result;

public class CauseBiResult {

    private final boolean success;

    private final String cause;

    private CauseBiResult(boolean success, String cause) {
        this.success = success;
        this.cause = cause;
    }

    public static CauseBiResult success() {
        return new CauseBiResult(true, null);
    }

    public static CauseBiResult fail(String cause) {
        return new CauseBiResult(false, cause);
    }

    public String summaryMessage() {
        return success ? "成功" : "失败:" + cause;
    }
}
