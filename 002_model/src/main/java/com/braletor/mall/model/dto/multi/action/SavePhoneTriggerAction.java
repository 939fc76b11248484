package com.braletor.mall.model.dto.multi.action;

/**
 * 保存电话: the same phone and name as dialling one.
 */
public class SavePhoneTriggerAction extends DialPhoneTriggerAction {

    public static SavePhoneTriggerAction createExample() {
        SavePhoneTriggerAction action = new SavePhoneTriggerAction();
        action.setPhone("13800000000");
        action.setName("客服");
        return action;
    }
}
