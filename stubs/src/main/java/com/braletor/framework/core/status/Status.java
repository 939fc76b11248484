/* Stand-in for the maker's framework: the status groups the project names, one enum per group. */
package com.braletor.framework.core.status;

public final class Status {

    private Status() {
    }

    public enum BadReq implements StatusCode {
        ambiguousReq, conflict, conflictData, conflictSwitchStatus, dataDeleted, hadSet, hitLimit, illMulti, illParam,
        illValue, noData, noReq, statusSwitch, uncomplete, unsupport, unsupportParam, unsupportPay, unsupportwxpayMapp,
        unsupportwxpayServer, violateOp
    }

    public enum BadData implements StatusCode {
        DataIncomplete, def, foundData, noMapKeyData, refundRecordOutOfSystem
    }

    public enum Server implements StatusCode {
        dataConfigSite, fatalBug, programConfigJava
    }

    public enum Busy implements StatusCode {
        bug
    }

    public enum Permission implements StatusCode {
        noOwner
    }

    public enum Third implements StatusCode {
        refundFullOfOrder, refundIllegalOperateQpsLimit, refundIllegalOperateTimeLimit, refundOverOrderLimit, wxPayServerErr
    }
}
