/*
 * A field-less trigger action; only its inherited type tells it apart from others.
 */
package com.braletor.mall.model.dto.multi.action;

public class SubscribeServerTriggerAction extends TriggerAction {

    public static SubscribeServerTriggerAction createExample(){
        return new SubscribeServerTriggerAction();
    }
}
