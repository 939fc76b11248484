/*
 * Adds SQL helpers to the base DAO. A blank entity from createEmptyInstance maps Java property
 * names to database column names. Chosen columns of one row can be set to null by id through the
 * namespace's "updateAttrNullById" statement. The primary key and timestamp column names are fixed
 * strings.
 */
package com.braletor.mall.dao;

import com.braletor.framework.core.exception.standard.UnsupportedException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.params.MapParams;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.ibatis.session.SqlSession;

/**
 * sql辅助
 */
public interface DaoSqlHelper<K, T extends AbstractDbtoEntity>  extends DefaultBaseDao<K, T>{


    /**
     * 更新指定字段空
     *
     * @param id           主键
     * @param removeFields 待空字段
     */
    default void updateFieldNullById(int id, String... removeFields) {
        // Collecting into a Set drops repeated field names before the column mapping.
        updateFieldNullById(id, Stream.of(removeFields).collect(Collectors.toSet()));
    }

    default <E> boolean matchSetZoreLength( Optional<Set<E>> idsOptional) {
        // True only for a present but empty set; an absent Optional gives false.
        return idsOptional.isPresent() && idsOptional.get().size() == 0;
    }

    /**
     * 更新指定字段空
     *
     * @param id           主键
     * @param removeFields 待空字段
     */
    default void updateFieldNullById(int id, Set<String> removeFields) {
        AssertUtil.assertMethodRequire(removeFields, "removeFields");
        SqlSession sqlSession = getSqlSession();
        // Column names come from the entity's own mapping, so callers pass Java property names,
        // not columns.
        Set<String> removeAttrs = createEmptyInstance().javaToDbAttrs(removeFields);
        MapParams params = MapParams.buildId(id).addSetAttrNull(removeAttrs);
        int success = sqlSession.update(createStatement("updateAttrNullById"), params);
        // More than one updated row means the id condition matched several rows, which fails as a
        // store error.
        AssertUtil.assertStoreSuccess(success <= 1, "保存数据条件有问题导致修改多条数据:[%s]", params);
        // Zero rows means no row has this id, reported as missing data.
        AssertUtil.assertGetHaveData(success == 1, "保存数据:[%s]失败", id);
    }

    /**
     * java字段转化为db字段
     *
     * @param javaField java属性名
     * @return db列名
     */
    default String nameFromJava(String javaField) {
        // A property with no mapped column throws UnsupportedException instead of returning null.
        return createEmptyInstance().javaToDbAttr(javaField).orElseThrow(() -> new UnsupportedException("不存属性:[%s]对应的db列名", javaField));
    }

    /**
     * 获取主键db列名
     *
     * @return db列名
     */
    default String idName() {
        return "f_id";
    }

    /**
     * 创建时间列名
     *
     * @return db列名
     */
    default String createDateName() {
        return "f_create_date";
    }

    /**
     * 更新时间列名
     *
     * @return db列名
     */
    default String updateDateName() {
        return "f_update_date";
    }

    /**
     * 创建实体对象
     *
     * @return T
     */
    T createEmptyInstance();
}
