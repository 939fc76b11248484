/*
 * A trigger action with no fields beyond the type inherited from TriggerAction.
 */
package com.braletor.mall.model.dto.multi.action;

public class NoneTriggerAction extends TriggerAction {


    public static NoneTriggerAction createExample(){
        return new NoneTriggerAction();
    }
}
