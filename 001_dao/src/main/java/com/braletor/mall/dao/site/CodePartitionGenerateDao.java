package com.braletor.mall.dao.site;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.model.dbto.site.CodePartitionGenerateDbto;
import com.braletor.mall.model.type.CodePartitionType;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.springframework.dao.DuplicateKeyException;

/**
 * @描述 CodePartitionGenerateDao
 */
public interface CodePartitionGenerateDao extends SiteDefaultBaseDao<CodePartitionGenerateDbto> {

    /**
     * Returns every row of the partition whose maybeUsed flag equals the argument, in no stated
     * order.
     */
    default List<CodePartitionGenerateDbto> selectByUsed(CodePartitionType codePartitionType, boolean maybeUsed) {
        return selectByMap(MapParams.build("partition", codePartitionType).param("maybeUsed", maybeUsed));
    }

    /**
     * Highest f_index in the partition, used or not; empty when the partition has no rows.
     */
    default Optional<CodePartitionGenerateDbto> selectMaxIndexCode(CodePartitionType codePartitionType) {
        return selectMaxIndexCode(codePartitionType, 1).stream().findFirst();
    }

    /**
     * Sorted by f_index descending from offset 0, so the first element has the largest index.
     */
    default List<CodePartitionGenerateDbto> selectMaxIndexCode(CodePartitionType codePartitionType,int limit) {
        return selectByMap(MapParams.build("partition", codePartitionType).limit(0,limit).descBy("f_index"));
    }

    /**
     * Lowest f_index among rows still marked maybeUsed false; empty when none remain.
     */
    default Optional<CodePartitionGenerateDbto> selectUsefulMinIndexCode(CodePartitionType codePartitionType) {
        return selectUsefulMinIndexCode(codePartitionType,1).stream().findFirst();
    }

    /**
     * Only unused rows, ascending by f_index, at most limit of them.
     */
    default List<CodePartitionGenerateDbto> selectUsefulMinIndexCode(CodePartitionType codePartitionType, int limit) {
        return selectByMap(MapParams.build("partition", codePartitionType).limit(0,limit).param("maybeUsed", false).ascBy("f_index"));
    }

    /**
     * A code of the partition that nothing uses: the unused code of the lowest index, else a new code after the
     * highest index. It is marked as maybe used before it is handed out. The unused code is taken only while it is
     * still unused, and a new code that another caller made at the same moment makes this one try the next index.
     */
    default CodePartitionGenerateDbto takeUsefulCode(CodePartitionType codePartitionType) {
        Optional<CodePartitionGenerateDbto> useful = selectUsefulMinIndexCode(codePartitionType);
        if (useful.isPresent() && updateById(useful.get().getId(), MapParams.build().param("maybeUsed", true)
                .addInField("f_maybe_used", Collections.singleton(false))) == 1) {
            return selectHaveDataById(useful.get().getId(), "编码id:[%s]不存在");
        }
        int index = selectMaxIndexCode(codePartitionType).map(max -> max.getIndex() + 1).orElse(0);
        while (true) {
            CodePartitionGenerateDbto code = new CodePartitionGenerateDbto();
            code.setPartition(codePartitionType);
            code.setIndex(index++);
            code.setMaybeUsed(true);
            code.encodeCode().valiInsert();
            try {
                return insertSuccessThenResult(code);
            } catch (DuplicateKeyException e) {
                // the code of this index was made by another caller; the next index is tried
            }
        }
    }
}
