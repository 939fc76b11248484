/*
 * Declares a record limit and a check that a proposed record count stays within it.
 */
package com.braletor.mall.model.dbto.able;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;

public interface RecordMaxLimitAble {

    int showRecordLimit();

    default void validateMaxRecord(int newRecordNum) {
        int max = this.showRecordLimit();
        // The limit is inclusive. With a limit of 5, a count of 5 passes, while 6 fails with
        // hitLimit and the limit is filled into the message.
        AssertUtil.assertNoBadReq(newRecordNum <= max, Status.BadReq.hitLimit, "最多只能:[%s]条数据", max);
    }
    
}
