/* Stand-in for the maker's framework: finds a DAO's interface and entity type by reflection. */
package com.braletor.framework.model.dao.style2.impl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.braletor.framework.core.exception.HandleReflectException;
import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.status.Status;

public final class DaoTypes {

    private DaoTypes() {
    }

    /** The first interface the DAO class or its supers implement directly that extends the base DAO type. */
    public static Class<?> daoInterface(Class<?> daoClass, Class<?> baseDao) {
        for (Class<?> current = daoClass; current != null; current = current.getSuperclass()) {
            for (Class<?> implemented : current.getInterfaces()) {
                if (implemented != baseDao && baseDao.isAssignableFrom(implemented)) {
                    return implemented;
                }
            }
        }
        throw new ServerException(Status.Server.programConfigJava, "类:[%s]没有实现[%s]的接口", daoClass, baseDao);
    }

    /** A new instance of the type argument the DAO class gives the base class. */
    @SuppressWarnings("unchecked")
    public static <T> T newEntity(Class<?> daoClass, Class<?> baseClass) {
        for (Class<?> current = daoClass; current != null && current != Object.class; current = current.getSuperclass()) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == baseClass) {
                Class<?> entity = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
                try {
                    return (T) entity.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new HandleReflectException(e, "创建:[%s]失败", entity);
                }
            }
        }
        throw new ServerException(Status.Server.programConfigJava, "类:[%s]没有给出[%s]的实体类型", daoClass, baseClass);
    }
}
