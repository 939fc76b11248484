/*
 * Models one line of an order's express fee, charged at a unit price per group of units beyond a
 * free allowance. The mainItem flag switches between two formulas and is set by compareMainChange.
 * OrderExpressFeeDto runs compareMainChange as a reduce step, so that of several lines only the
 * final winner stays flagged as main.
 */
package com.braletor.mall.model.dto;

import com.braletor.framework.util.asserts.AssertUtil;

import java.util.Comparator;
import java.util.function.Function;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class AttachExpressDto {

    private int buyNum;
    private int itemPrice;
    /**
     * This is the number of free units per charged group, so the divisor is ignoreLimit + 1. A
     * value of 0 charges every unit. It must not be -1, which makes the divisor zero.
     */
    private int ignoreLimit;

    /**
     * Defaults to true, so a lone line, which a reduce never passes to compareMainChange, is still
     * charged as the main item.
     */
    private Boolean mainItem = true;
    private Boolean requireExpress;

    public Boolean getRequireExpress() {
        return requireExpress;
    }

    public void setRequireExpress(Boolean requireExpress) {
        this.requireExpress = requireExpress;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getIgnoreLimit() {
        return ignoreLimit;
    }

    public void setIgnoreLimit(int ignoreLimit) {
        this.ignoreLimit = ignoreLimit;
    }

    public AttachExpressDto(int buyNum, int itemPrice, int ignoreLimit) {
        this.buyNum = buyNum;
        this.itemPrice = itemPrice;
        this.ignoreLimit = ignoreLimit;
    }

    public AttachExpressDto(int buyNum, int itemPrice, int ignoreLimit, Boolean requireExpress) {
        this.buyNum = buyNum;
        this.itemPrice = itemPrice;
        this.ignoreLimit = ignoreLimit;
        this.requireExpress = requireExpress;
    }

    public int showItemFee() {
        AssertUtil.assertNotFatal(mainItem != null, "mainItem不能为空，应该先赋值");

        if (mainItem) {
            return showSingleExpressFee();
        } else {
            return showAttachExpressFee();
        }
    }

    /**
     * Main item example: itemPrice 10, buyNum 5 and ignoreLimit 1 give 10 + 10 * ((5 - 1) / 2) =
     * 30.
     */
    public int showSingleExpressFee() {
        return itemPrice + showAttachExpressFee();
    }

    /**
     * Integer division rounds down. The main line leaves its first unit out of the count because
     * showSingleExpressFee pays for that unit. As a non-main line, the same 5 units at 10 with
     * ignoreLimit 1 cost 10 * (5 / 2) = 20.
     */
    public int showAttachExpressFee() {
        if (mainItem) {
            return itemPrice * ((buyNum - 1) / (ignoreLimit + 1));
        } else {
            return itemPrice * (buyNum / (ignoreLimit + 1));
        }
    }

    /**
     * Lines with ignoreLimit above 0 sort before those with 0, then lines are ordered by single
     * fee. So the greater side is a line with no free allowance, and among equals the higher
     * single fee.
     */
    public int compareMain(AttachExpressDto other) {
        Function<AttachExpressDto, Integer> function = aed -> aed.getIgnoreLimit() > 0 ?
                0 : 1;
        Comparator<AttachExpressDto> aedComp =
                Comparator.comparing(function)
                        .thenComparingInt(AttachExpressDto::showSingleExpressFee);
        return aedComp.compare(this, other);
    }

    /**
     * Marks the greater of the two as main and the other as not, then returns the main one; on a
     * tie this side wins. Because the returned line feeds the next comparison, chaining it over a
     * list leaves only the overall winner flagged as main.
     */
    public AttachExpressDto compareMainChange(AttachExpressDto other) {
        if (compareMain(other) < 0) {
            this.mainItem = false;
            other.mainItem = true;
            return other;
        } else {
            this.mainItem = true;
            other.mainItem = false;
            return this;
        }
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
