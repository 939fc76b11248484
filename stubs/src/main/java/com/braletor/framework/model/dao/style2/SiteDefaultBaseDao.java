/*
 * Stand-in for the maker's framework: the generic row operations of a site DAO (style2). A mapper
 * namespace per DAO holds the statements insert, updateById, deleteById, selectById, selectByMap and
 * updateAttrNullById.
 */
package com.braletor.framework.model.dao.style2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.transaction.annotation.Transactional;

import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.exception.standard.UnsupportedException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.page.SectionUtil;
import com.braletor.framework.util.params.MapParams;

public interface SiteDefaultBaseDao<T extends AbstractDbtoEntity> {

    SqlSession getSqlSession();

    SqlSessionFactory currentSqlSessionFactory();

    String getNamespace();

    T createEmptyInstance();

    default String createStatement(String statementId) {
        return getNamespace() + "." + statementId;
    }

    default Optional<T> selectById(Integer id) {
        AssertUtil.assertMethodRequire(id, "id");
        return Optional.ofNullable(getSqlSession().selectOne(createStatement("selectById"), id));
    }

    default List<T> selectEmptyResult() {
        return SectionUtil.createEmptyPage();
    }

    default List<T> selectByIds(Set<Integer> ids) {
        AssertUtil.assertMethodRequire(ids, "ids");
        return ids.isEmpty() ? selectEmptyResult() : selectByMap(MapParams.build().addInField("f_id", ids));
    }

    default List<T> selectByMap(Map<String, Object> mapParams) {
        return getSqlSession().selectList(createStatement("selectByMap"), mapParams == null ? new LinkedHashMap<>() : mapParams);
    }

    default List<T> selectAll() {
        return selectByMap(null);
    }

    default Optional<T> selectOnlyOneByMap(Map<String, Object> mapParams) {
        List<T> list = selectByMap(mapParams);
        AssertUtil.assertNotFatal(list.size() <= 1, Status.Busy.bug, "查唯一值时发现多个值条件是:%s，结果:%s", mapParams, list);
        return list.stream().findFirst();
    }

    @Transactional(rollbackFor = RuntimeException.class)
    default int updateById(Integer id, Map<String, Object> params) {
        AssertUtil.assertMethodRequire(id, "id");
        AssertUtil.assertMethodRequire(params, "params");
        params.put("id", id);
        int success = getSqlSession().update(createStatement("updateById"), params);
        AssertUtil.assertStoreSuccess(success <= 1, "保存数据条件有问题导致修改多条数据:%s", params);
        return success;
    }

    default int updateById(Integer id, T entity) {
        AssertUtil.assertMethodRequire(id, "id");
        AssertUtil.assertSupport(entity != null, "entity参数不能为空");
        return updateById(id, MapParams.build().paramsFromBean(entity));
    }

    default T updateSuccessThenResultById(Integer id, T entity, String notDataTipMsg, Object... tipParams) {
        updateHaveDataById(id, entity, notDataTipMsg, tipParams);
        return selectById(id).orElseThrow(() -> new ServerException(Status.Server.fatalBug, "修改数据后又取不到数据id:%s", id));
    }

    default void updateHaveDataById(Integer id, T entity, String notDataTipMsg, Object... tipParams) {
        updateHaveDataById(id, entity, Status.BadReq.noData, notDataTipMsg, tipParams);
    }

    default void updateHaveDataById(Integer id, T entity, StatusCode statusCode, String notDataTipMsg, Object... tipParams) {
        int success = updateById(id, entity);
        AssertUtil.assertNoBadReq(success == 1, statusCode, notDataTipMsg, ArrayUtils.insert(0, tipParams, id));
    }

    default int deleteById(Integer id) {
        AssertUtil.assertMethodRequire(id, "id");
        return getSqlSession().delete(createStatement("deleteById"), id);
    }

    default void deleteHaveDataById(Integer id, String notDataTipMsg, Object... tipParams) {
        int success = deleteById(id);
        AssertUtil.assertStoreSuccess(success <= 1, "删除数据id:[%s]失败", id);
        AssertUtil.assertDelHaveData(success == 1, notDataTipMsg, ArrayUtils.insert(0, tipParams, id));
    }

    default int insert(T entity) {
        int success = getSqlSession().insert(createStatement("insert"), entity);
        AssertUtil.assertStoreSuccess(success == 1, "保存数据:[%s]失败", entity);
        return success;
    }

    default T insertSuccessThenResult(T entity, Function<T, Integer> keyGetter) {
        insert(entity);
        Integer id = keyGetter.apply(entity);
        return selectById(id).orElseThrow(() -> new ServerException(Status.Server.fatalBug, "保存数据后又取不到数据id:%s", id));
    }

    default T insertSuccessThenResult(T entity) {
        return insertSuccessThenResult(entity, AbstractDbtoEntity::getId);
    }

    default T selectHaveDataById(Integer id, String notDataTipMsg, Object... tipParams) {
        return selectHaveDataById(id, Status.BadReq.noData, notDataTipMsg, tipParams);
    }

    default T selectHaveDataById(Integer id, StatusCode statusCode, String notDataTipMsg, Object... tipParams) {
        Optional<T> entity = selectById(id);
        AssertUtil.assertNoBadReq(entity.isPresent(), statusCode, notDataTipMsg, ArrayUtils.insert(0, tipParams, id));
        return entity.get();
    }

    default void updateFieldNullById(int id, String... removeFields) {
        updateFieldNullById(id, Stream.of(removeFields).collect(Collectors.toSet()));
    }

    /** Sets the properties' columns to NULL; exactly one row must change. */
    default void updateFieldNullById(int id, Set<String> removeFields) {
        AssertUtil.assertMethodRequire(removeFields, "removeFields");
        MapParams params = MapParams.buildId(id).addSetAttrNull(createEmptyInstance().javaToDbAttrs(removeFields));
        int success = getSqlSession().update(createStatement("updateAttrNullById"), params);
        AssertUtil.assertStoreSuccess(success <= 1, "保存数据条件有问题导致修改多条数据:[%s]", params);
        AssertUtil.assertGetHaveData(success == 1, "保存数据:[%s]失败", id);
    }

    default <E> boolean matchSetZoreLength(Optional<Set<E>> idsOptional) {
        return idsOptional.isPresent() && idsOptional.get().isEmpty();
    }

    default String nameFromJava(String javaField) {
        return createEmptyInstance().javaToDbAttr(javaField).orElseThrow(() -> new UnsupportedException("不存属性:[%s]对应的db列名", javaField));
    }

    default String idName() {
        return "f_id";
    }

    default String createDateName() {
        return "f_create_date";
    }

    default String updateDateName() {
        return "f_update_date";
    }
}
