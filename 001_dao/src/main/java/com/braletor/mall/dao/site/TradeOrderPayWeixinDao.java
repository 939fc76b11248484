/*
 * Queries and updates the payment records of site orders that carry a WeChat status, a WeChat
 * order number, an amount, an appid, an openid and a refund flag. Each default method builds a
 * MapParams filter and passes it to a lookup or update-by-id call inherited from
 * SiteDefaultBaseDao, so none of them issues SQL directly. Lookups by a set of values return
 * selectEmptyResult without querying when the set is empty. The search method adds only the
 * filters whose Optional holds a value and lists the newest records first.
 */
package com.braletor.mall.dao.site;

import com.braletor.framework.util.params.MapParams;
import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinDbto;
import lombok.val;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public interface TradeOrderPayWeixinDao
        extends SiteDefaultBaseDao<TradeOrderPayWeixinDbto> {

    /**
     * Gives the generic base DAO a fresh entity of this table's type.
     */
    @Override
    default TradeOrderPayWeixinDbto createEmptyInstance() {
        return new TradeOrderPayWeixinDbto();
    }


    /**
     * Matches on siteOrderNo and yields an empty Optional when no record has that order number;
     * the single-row contract comes from selectOnlyOneByMap.
     */
    default Optional<TradeOrderPayWeixinDbto> selectByOrderNo(String siteOrderNo) {
        return this.selectOnlyOneByMap(MapParams.build("siteOrderNo", siteOrderNo));
    }

    default TradeOrderPayWeixinDbto updateWeixinResultById(Integer id, String newStatus, String weixinOrderNo) {
        // Only weixinStatus and weixinOrderNo are set on this new entity, so the id passed in
        // picks the row and these two values are the new contents.
        val entity = new TradeOrderPayWeixinDbto();
        entity.setWeixinStatus(newStatus);
        entity.setWeixinOrderNo(weixinOrderNo);
        // Validation runs before the write, so an entity that fails valiUpdate never reaches the
        // update call.
        entity.valiUpdate();
        // The message template, which reads "modifying a payment record id that does not exist:
        // [%s]", is used when no record has this id.
        return this.updateSuccessThenResultById(id, entity, "修改不存在的支付记录id:[%s]");
    }


    /**
     * With every Optional empty, all records are returned, newest first. Dates bound
     * f_create_date, amounts bound payMoney, and statuses and payer ids become IN lists. The order
     * number, appid, openid and refund flag are passed as plain parameters.
     */
    default List<TradeOrderPayWeixinDbto> selectWxpayApplyByOptional(
            Optional<Date> fromDateOptional,
            Optional<Date> toDateOptional,
            Optional<Integer> fromAmountOptional,
            Optional<Integer> toAmountOptional,
            Optional<Set<String>> weixinStatusOptional,
            Optional<String> siteOrderNoOptional,
            Optional<Set<Integer>> payUserIdsOptional,
            Optional<String> appidOptional,
            Optional<String> openidOptional,
            Optional<Boolean> haveRefundsOptional) {

        // Range and IN filters map Java field names through nameFromJava, while the date range and
        // the ordering name the column f_create_date directly.
        return selectByMap(MapParams.build()
                .dateRangeIfPresent("f_create_date", fromDateOptional, toDateOptional)
                .numberBetweenIfPresent(nameFromJava("payMoney"), fromAmountOptional, toAmountOptional)
                .addInFieldIfPresent(nameFromJava("weixinStatus"), weixinStatusOptional)
                .paramIfPresent("siteOrderNo", siteOrderNoOptional)
                .addInFieldIfPresent(nameFromJava("payUserId"), payUserIdsOptional)
                .paramIfPresent("payAppid", appidOptional)
                .paramIfPresent("payOpenid", openidOptional)
                .paramIfPresent("haveRefunds", haveRefundsOptional)
                .descBy("f_create_date"));
    }


    default List<TradeOrderPayWeixinDbto> selectByWeixinStatus(Set<String> weixinStatus) {
        // An empty set returns selectEmptyResult, which avoids building an IN filter with no
        // values.
        if (weixinStatus.isEmpty()) {
            return selectEmptyResult();
        } else {
            return selectByMap(MapParams.build()
                    .addInField(nameFromJava("weixinStatus"), weixinStatus));
        }
    }

    /**
     * Looks up many orders at once by their site order numbers, with the same empty-set shortcut
     * as selectByWeixinStatus.
     */
    default List<TradeOrderPayWeixinDbto> selectBySiteOrderNos(Set<String> siteOrderNos) {
        if (siteOrderNos.isEmpty()) {
            return selectEmptyResult();
        } else {
            return selectByMap(MapParams.build()
                    .addInField(nameFromJava("siteOrderNo"), siteOrderNos));
        }
    }
}
