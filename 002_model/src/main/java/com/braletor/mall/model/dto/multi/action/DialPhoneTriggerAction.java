/*
 * Trigger action that carries a phone number and a display name. The static createExample builds a
 * sample instance filled with fixed placeholder values.
 */
package com.braletor.mall.model.dto.multi.action;

/**
 * 拨打电话
 */
public class DialPhoneTriggerAction extends TriggerAction {

    private String phone;

    private String name;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The values set here are fixed placeholders for an example instance. SavePhoneTriggerAction
     * has its own createExample that sets the same values.
     */
    public static DialPhoneTriggerAction createExample() {
        DialPhoneTriggerAction action = new DialPhoneTriggerAction();
        action.setPhone("13800000000");
        action.setName("客服");
        return action;
    }
}
