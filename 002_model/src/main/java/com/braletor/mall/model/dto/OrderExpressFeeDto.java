/*
 * Collects per-line fee items, picks one as the main line and totals their charges. Each
 * constructor that takes items ends by calling count. count first runs a reduce over
 * compareMainChange, so the mainItem flags are settled before showItemFee is summed. addFee only
 * appends, so items added later are not reflected in total or requireExpress until count runs
 * again.
 */
package com.braletor.mall.model.dto;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.util.asserts.AssertUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class OrderExpressFeeDto {

    private List<AttachExpressDto> fees;
    private Integer total;

    private Boolean requireExpress;

    public Boolean getRequireExpress() {
        return requireExpress;
    }

    public void setRequireExpress(Boolean requireExpress) {
        this.requireExpress = requireExpress;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<AttachExpressDto> getFees() {
        return fees;
    }

    public void setFees(List<AttachExpressDto> fees) {
        this.fees = fees;
    }

    public OrderExpressFeeDto() {
    }

    public OrderExpressFeeDto(Stream<AttachExpressDto> fees) {
        this(fees.collect(Collectors.toList()));
    }

    /**
     * The list is stored as given, not copied. It must be non-null because count streams it at
     * once.
     */
    public OrderExpressFeeDto(List<AttachExpressDto> fees) {
        this.fees = fees;
        this.count();
    }

    public OrderExpressFeeDto(AttachExpressDto... fees) {
        this(Stream.of(fees));
    }

    /**
     * @param params 3个一组的参数 每组参数分别是:数量 子项费用 商品免掉字段
     */
    public OrderExpressFeeDto(int... params) {
        // Each triple is read as buy count, item price and ignore limit. For example, (2, 10, 0,
        // 3, 5, 1) adds two items.
        AssertUtil.assertNoBadReq(params.length % 3 == 0, Status.BadReq.illParam, "传入的参数:[%s]不符合要求", params);
        for (int i = 0; i < params.length; i = i + 3) {
            this.addFee(params[i + 0], params[i + 1], params[i + 2]);
        }
        this.count();
    }

    public OrderExpressFeeDto count() {
        // 按比较结果选出一项作为首位 这个一定要执行一下才能进行后面的计算
        fees.stream().reduce(AttachExpressDto::compareMainChange);

        // The reduce result above is discarded; only the flags it sets matter. Example: for items
        // (2, 10, 0) and (3, 5, 1), the first has ignoreLimit 0, so it ranks higher and becomes
        // main, costing 10 + 10 * (1 / 1) = 20. The second costs 5 * (3 / 2) = 5, so the total is
        // 25.
        int expressesFee = fees.stream().mapToInt(AttachExpressDto::showItemFee).sum();
        this.total = expressesFee;

        // True when at least one item has requireExpress exactly TRUE; null counts as false.
        Optional<AttachExpressDto> requireExpressOptional = fees.stream().filter(fee -> Boolean.TRUE.equals(fee.getRequireExpress())).findFirst();
        requireExpress = requireExpressOptional.isPresent();
        return this;
    }

    public OrderExpressFeeDto addFee(int num, int fee, int ignore) {
        return this.addFee(new AttachExpressDto(num, fee, ignore));
    }

    /**
     * Creates the list lazily, which the no-argument and int constructors rely on.
     */
    public OrderExpressFeeDto addFee(AttachExpressDto fee) {
        if (fees == null) {
            fees = new ArrayList<>();
        }
        fees.add(fee);
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
