/*
 * Declares a single accessor returning a record description as a string array.
 */
package com.braletor.mall.model.dbto.able;

public interface RecordDescAble {

    String[] showRecordDesc();

}
