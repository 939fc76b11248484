/*
 * Coupon usage states, each listing the states it may move to by constant name. A ready coupon can
 * become used, expired or forbidden. Expired and forbidden coupons can return to ready, and used
 * lists no next state. fillFieldToMap exports the title and next-state names.
 */
package com.braletor.mall.model.type.coupon;

import com.braletor.framework.util.asserts.TypeSwitchAssert;
import com.braletor.framework.util.type.EnumTypeShower;

import java.util.Map;

public enum CouponUseStatus implements TypeSwitchAssert, EnumTypeShower<CouponUseStatus> {
    ready("就绪待使用", "used", "expire", "forbid"),
    used("已使用"),
    expire("过期了", "ready"),
    forbid("被禁用了", "ready"),
    ;
    private final String title;

    private final String[] nexts;

    CouponUseStatus(String title, String... nexts) {
        this.title = title;
        this.nexts = nexts;
    }


    @Override
    public String[] showNexts() {
        return this.nexts;
    }

    @Override
    public void fillFieldToMap(Map<String, Object> map) {
        map.put("nexts", this.showNexts());
        map.put("title", this.title);
    }
}
