/*
 * A link target with no fields of its own; only its type is serialized.
 */
package com.braletor.mall.model.dto.multi.target;

public class NoneTarget extends LinkTarget {

    public static NoneTarget createExample(){
        return new NoneTarget();
    }
}
