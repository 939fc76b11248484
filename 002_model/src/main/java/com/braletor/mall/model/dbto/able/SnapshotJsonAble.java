/*
 * Serialises an object to JSON, and reads JSON back, through a Gson from GsonUtil.
 * fromSnapshotJson returns a new instance of this object's runtime class instead of filling this
 * one.
 */
package com.braletor.mall.model.dbto.able;

import com.braletor.framework.util.string.GsonUtil;

public interface SnapshotJsonAble<T extends SnapshotJsonAble<T>> {

    default String toSnapshotJson() {
        return GsonUtil.buildMilliSecondDateGson().toJson(this);
    }

    @SuppressWarnings("unchecked")
    default T fromSnapshotJson(String json) {
        return (T) GsonUtil.buildMilliSecondDateGson().fromJson(json, this.getClass());
    }

}
