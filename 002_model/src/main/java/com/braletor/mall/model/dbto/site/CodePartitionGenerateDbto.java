/*
 * Holds one code issued by a partitioned code generator, together with the partition and the
 * in-partition sequence that the code stands for. It converts between the two forms through the
 * shared static codeUtil. encodeCode builds code from partition and index, and the two decodeCode
 * methods fill partition and index back from code. A caller therefore sets one side and calls the
 * matching method before reading the other. The maybeUsed flag is stored alongside and is not read
 * or written by any method here.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.core.code.standard.style01.flag.CodeStandardVariableDeclareWordDbto;
import com.braletor.framework.core.code.standard.style01.flag.define.CodeStandardDefineDbto;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.code.PartitionCodeUtil;
import com.braletor.mall.model.type.CodePartitionType;

/**
 * 编码之分部分生成器生成的编码
 *
 */

@DatabaseTransformObject

// 遵循的编码规范-定义
@CodeStandardDefineDbto

// 遵循的编码规范-创建变量声明
@CodeStandardVariableDeclareWordDbto

@Desc("编码之分部分生成器生成的编码")
public class CodePartitionGenerateDbto extends AbstractDbtoEntity {
    private static final long serialVersionUID = 1286901966048377826L;

    /**
     * 分区编码的生成与解析工具
     */
    public static final PartitionCodeUtil codeUtil = PartitionCodeUtil.createSimpleBinaray(90, 16, 7, 1000);

    /**
     * 生成的关键数据包含的编码
     */
    @Insertable(value = "关键数据编码")
    @Updatable(forbid = "关键数据编码")
    private String code;
    /**
     * 所在的区间
     */
    @Insertable(value = "编码在的区间")
    @Updatable(forbid = "编码在的区间")
    private CodePartitionType partition;
    /**
     * 在区间内的序列
     */
    @Insertable(value = "编码在的区间的序号")
    @Updatable(forbid = "编码在的区间的序号")
    private Integer index;
    /**
     * 编码有没有可能被使用
     */
    @Insertable(value = "编码有没有可能被使用")
    @Updatable(value = "编码有没有可能被使用")
    private Boolean maybeUsed;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CodePartitionType getPartition() {
        return partition;
    }

    public void setPartition(CodePartitionType partition) {
        this.partition = partition;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Boolean getMaybeUsed() {
        return maybeUsed;
    }

    public void setMaybeUsed(Boolean maybeUsed) {
        this.maybeUsed = maybeUsed;
    }

    public CodePartitionGenerateDbto encodeCode() {
        AssertUtil.assertMethodRequire(partition, "partition");
        AssertUtil.assertMethodRequire(index, "index");
        // partition.index() supplies the partition number and index supplies the sequence within
        // it. Any code already held is overwritten, and this is returned so calls can chain.
        this.code = codeUtil.encode(partition.index(), index);
        return this;
    }

    public CodePartitionGenerateDbto decodeCode() {
        PartitionCodeUtil.PartitionCode result = codeUtil.decode(code);
        int partitionIndex = result.getPartition();
        // The decoded partition number must map to a known CodePartitionType. Otherwise a
        // BadReqException naming both the code and the number is thrown, and neither partition nor
        // index is changed.
        this.partition = CodePartitionType.fromIndex(partitionIndex)
                .orElseThrow(() -> new BadReqException("编码:[%s]对应的分区:[%s]不存在", code, partitionIndex));
        this.index = result.getIndex();
        return this;
    }

    public static CodePartitionGenerateDbto decodeCode(String code) {
        AssertUtil.assertMethodRequire(code, "code");
        // Builds a fresh instance holding only the given code, so the returned object has
        // partition and index filled but maybeUsed left unset.
        CodePartitionGenerateDbto cpg = new CodePartitionGenerateDbto();
        cpg.setCode(code);
        return cpg.decodeCode();
    }

    public boolean matchPartitionShare() {
        // True only when the partition is offlineVerification.
        return matchPartition(CodePartitionType.offlineVerification);
    }

    public boolean matchPartition(CodePartitionType partition) {
        AssertUtil.assertMethodRequire(partition, "partition");
        // equals is called on the argument, so an instance whose own partition is null yields
        // false rather than throwing.
        return partition.equals(this.partition);
    }
}
