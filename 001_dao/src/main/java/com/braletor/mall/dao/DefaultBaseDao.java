package com.braletor.mall.dao;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.core.status.StatusCode;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.asserts.Require;
import com.braletor.framework.util.page.SectionUtil;
import com.braletor.framework.util.params.MapParams;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.lang.ArrayUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据库基本操作类
 */
public interface DefaultBaseDao<K, T extends AbstractDbtoEntity> {

    static final Logger logger = LogManager.getLogger(DefaultBaseDao.class);
    static final String siteSqlSessionFactoryBean = "siteSqlSessionFactory";
    static final String paasSqlSessionFactoryBean = "paasSqlSessionFactory";
    /**
     * Statement ids, prefixed with the namespace by createStatement.
     */
    public static final String DEFUALT_DELETE_ID = "deleteById";
    public static final String DEFUALT_UPDATE_ID = "updateById";
    public static final String DEFUALT_SELECT_ID = "selectById";
    public static final String DEFUALT_INSERT_ID = "insert";
    public static final String DEFUALT_SELECT_BY_MAP_ID = "selectByMap";

    /**
     * 获取当前sqlSessionFactory
     *
     * @return 工厂
     */
    SqlSessionFactory currentSqlSessionFactory();

    /**
     * 获取命名空间
     *
     * @return 命名空间
     */
    String getNamespace();

    /**
     * 根据id查询实体类
     *
     * @param id 实体类id
     * @return 无则空
     */
    default Optional<T> selectById(K id) {
        AssertUtil.assertMethodRequire(id, "id");
        // MyBatis selectOne returns null when no row matches and throws when several do; null
        // becomes an empty Optional.
        T record = getSqlSession().selectOne(createStatement(DEFUALT_SELECT_ID), id);
        return Optional.ofNullable(record);
    }

    /**
     * 创建空集合
     *
     * @return 空数据
     */
    default List<T> selectEmptyResult() {
        return SectionUtil.createEmptyPage();
    }

    /**
     * 根据ids查询实体类
     *
     * @param ids 实体类ids
     * @return 无则空
     */
    default List<T> selectByIds(Set<K> ids) {
        AssertUtil.assertMethodRequire(ids, "ids");
        // An empty id set returns an empty result without running a query.
        if (ids.isEmpty()) {
            return selectEmptyResult();
        }
        return selectByMap(MapParams.build().addInField("f_id", ids));
    }

    /**
     * 根据条件查询实体类集合
     *
     * @param mapParams 查询条件
     * @return 无则空
     */
    default List<T> selectByMap(Map<String, Object> mapParams) {
        // Null means no conditions, which is how selectAll reads every row.
        if (mapParams == null) {
            mapParams = new LinkedHashMap<>();
        }
        return getSqlSession().selectList(createStatement(DEFUALT_SELECT_BY_MAP_ID), mapParams);
    }

    /**
     * 查询所有数据
     *
     * @return 无则空
     */
    default List<T> selectAll() {
        return selectByMap(null);
    }

    /**
     * 查询唯一值，命中多个值时报错
     *
     * @param mapParams 查询条件
     * @return 唯一值
     */
    default Optional<T> selectOnlyOneByMap(Map<String, Object> mapParams) {
        List<T> list = selectByMap(mapParams);
        // Two or more rows are flagged as a bug; zero rows give an empty Optional.
        AssertUtil.assertNotFatal(list.size() <= 1, Status.Busy.bug, "查唯一值时发现多个值条件是:%s，结果:%s", mapParams, list);
        return list.stream().findFirst();
    }

    /**
     * 更新数据
     *
     * @param id     实体主键
     * @param params 更新内容
     * @return 修改条数
     */
    @Transactional(rollbackFor = RuntimeException.class)
    default int updateById(K id, Map<String, Object> params) {
        AssertUtil.assertMethodRequire(id, "id");
        AssertUtil.assertMethodRequire(params, "params");
        // The key is written into the caller's map under "id", so the passed map is changed; the
        // update statement reads the key from there.
        params.put("id", id);
        int success = getSqlSession().update(createStatement(DEFUALT_UPDATE_ID), params);
        // Zero changed rows is returned, not raised; only more than one row fails here.
        AssertUtil.assertStoreSuccess(success <= 1, "保存数据条件有问题导致修改多条数据:%s", params);
        return success;
    }

    /**
     * 更新数据
     *
     * @param id     实体主键
     * @param entity 实体
     * @return 修改条数
     */
    default int updateById(K id, T entity) {
        AssertUtil.assertNoBadReq(id,Require.notNull,"id不能为空");
        AssertUtil.assertSupport(entity != null, "entity参数不能为空");
        // The entity is flattened into a parameter map, and the map overload then adds the id.
        MapParams mapEntity = MapParams.build().paramsFromBean(entity);
        return updateById(id, mapEntity);
    }

    /**
     * 已知修改成功后获取新的实体类
     *
     * @param id            实体id
     * @param entity        实体
     * @param notDataTipMsg 查询不到信息
     * @param tipParams     提示占位符
     * @return 更新成功后新的实体
     */
    default T updateSuccessThenResultById(K id, T entity, String notDataTipMsg, Object... tipParams) {
        // Fails if no row matched; the row is then read back, so the result reflects the database
        // and not the passed object.
        updateHaveDataById(id, entity, notDataTipMsg, tipParams);
        Optional<T> newEntity = selectById(id);
        AssertUtil.assertStoreSuccess(newEntity.isPresent(), "修改数据有bug");
        return newEntity.get();
    }

    /**
     * 根据id删除实体类
     *
     * @param id 实体id
     * @return 删除条数
     */
    default int deleteById(K id) {
        AssertUtil.assertNoBadReq(id, Require.notNull,"id不能为空");
        // The delete count is returned unchecked; deleteHaveDataById adds the checks.
        return getSqlSession().delete(createStatement(DEFUALT_DELETE_ID), id);
    }

    /**
     * 入库数据在数据库中
     *
     * @param entity 待存数据
     * @return 存储条数
     */
    default int insert(T entity) {
        int success = getSqlSession().insert(createStatement(DEFUALT_INSERT_ID), entity);
        // Exactly one inserted row is required.
        AssertUtil.assertStoreSuccess(success == 1, "保存数据:[%s]失败", entity);
        return success;
    }

    /**
     * 已知存储成功后获取入库后的实体类
     *
     * @param entity      实体
     * @param functionKey key 获取函数
     * @return 存储后的数据
     */
    default T insertSuccessThenResult(T entity, Function<T, K> functionKey) {
        int success = insert(entity);
        AssertUtil.assertStoreSuccess(success == 1, "保存数据失败:%s", entity);
        // The key is taken after insert, so it sees whatever the insert left on entity.
        Optional<T> newEntity = selectById(functionKey.apply(entity));
        AssertUtil.assertStoreSuccess(newEntity.isPresent(), "保存数据后又取不到数据id:%s", functionKey.apply(entity));
        return newEntity.get();
    }

    /**
     * 查询实体数据,没有则报错
     *
     * @param id            主键id
     * @param notDataTipMsg 不存在提示信息
     * @param tipParams     提示信息占位符
     * @return 实体
     */
    default T selectHaveDataById(K id, String notDataTipMsg, Object... tipParams) {
       // Uses Status.BadReq.noData as the status code.
       return selectHaveDataById(id, Status.BadReq.noData, notDataTipMsg, tipParams);
    }

    /**
     * 删除数据,删除成功表示有数据
     *
     * @param id            主键id
     * @param notDataTipMsg 不存在提示信息
     * @param tipParams     提示信息占位符
     */
    default void deleteHaveDataById(K id, String notDataTipMsg, Object... tipParams) {
        int success = deleteById(id);
        AssertUtil.assertStoreSuccess(success <= 1, "删除数据id:[%s]失败", id);
        // The id is put in front of tipParams, so the message's first placeholder receives it; for
        // example tipParams ("order") becomes (id, "order").
        AssertUtil.assertDelHaveData(success == 1, notDataTipMsg, ArrayUtils.add(tipParams, 0, id));
    }

    /**
     * 查询实体数据,没有则报错
     *
     * @param id            主键id
     * @param statusCode    异常状态码
     * @param notDataTipMsg 不存在提示信息
     * @param tipParams     提示信息占位符
     * @return 实体
     */
    default T selectHaveDataById(K id, StatusCode statusCode, String notDataTipMsg, Object... tipParams) {
        Optional<T> entity = selectById(id);
        // Same id prepending as in deleteHaveDataById.
        AssertUtil.assertNoBadReq(entity.isPresent(), statusCode, notDataTipMsg, ArrayUtils.add(tipParams, 0, id));
        return entity.get();
    }

    /**
     * 修改数据,修改成功表示有数据
     *
     * @param id            主键id
     * @param entity        待更新实体
     * @param notDataTipMsg 不存在提示信息
     * @param tipParams     提示信息占位符
     */
    default void updateHaveDataById(K id, T entity, String notDataTipMsg, Object... tipParams) {
         // Uses Status.BadReq.noData as the status code.
         updateHaveDataById(id, entity, Status.BadReq.noData, notDataTipMsg, tipParams);
    }

    /**
     * 修改数据,修改成功表示有数据
     *
     * @param id            主键id
     * @param entity        待更新实体
     * @param statusCode    异常状态码
     * @param notDataTipMsg 不存在提示信息
     * @param tipParams     提示信息占位符
     */
    default void updateHaveDataById(K id, T entity, StatusCode statusCode, String notDataTipMsg, Object... tipParams) {
        int success = updateById(id, entity);
        // More than one changed row is a storage error; zero rows falls through to the statusCode
        // check below.
        AssertUtil.assertStoreSuccess(success <= 1, notDataTipMsg + "修改id为:[%s]的%s数据%s失败", id, entity.getClass().getSimpleName(), entity);
        AssertUtil.assertNoBadReq(success == 1, statusCode,notDataTipMsg, ArrayUtils.add(tipParams, 0, id));
    }

    /**
     * 获取sqlSession
     *
     * @return sqlSession
     */
    SqlSession getSqlSession();

    /**
     * 创建原始sql语句
     *
     * @param statementId sql-id
     * @return 原始sql
     */
    default String createStatement(String statementId) {
        // For example, namespace "a.UserMapper" with "selectById" gives "a.UserMapper.selectById".
        return getNamespace() + "." + statementId;
    }
}
