/*
 * Declares one method that takes a source of type T to fill this object's fields.
 */
package com.braletor.mall.model.dbto.able;

public interface FollowFieldAble<T> {

    void fillFieldfromTarget(T source);

}
