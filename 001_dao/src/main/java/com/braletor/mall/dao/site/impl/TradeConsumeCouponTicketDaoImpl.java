/*
 * Queries coupon tickets, stored as TradeConsumeCouponTicketDbto rows. One query is a filtered
 * list for browsing. The other finds tickets past their expiry that still hold a given status. It
 * extends the framework style2 site base DAO and uses the per-request keyword filter for searches.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.params.ThreadKeywordLikeFilter;
import com.braletor.mall.dao.site.TradeConsumeCouponTicketDao;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketDbto;
import com.braletor.mall.model.type.DaoSmartFilterType;
import com.braletor.mall.model.type.coupon.CouponUseStatus;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * (TradeConsumeCouponTicketDao)表数据库访问层
 *
 */
@Component
public class TradeConsumeCouponTicketDaoImpl extends SiteDefaultBaseDaoImpl<TradeConsumeCouponTicketDbto> implements TradeConsumeCouponTicketDao{
	
	/**
	 * Source of search keywords stored under a filter-type name. Only the ticket list reads it.
	 */
	@Autowired
	private ThreadKeywordLikeFilter threadKeywordLikeFilter;
	
	/**
	 * Returns the fully qualified name of TradeConsumeCouponTicketDao as the namespace.
	 */
	public String getNamespace() {
		return TradeConsumeCouponTicketDao.class.getName();
	}

	@Override
	public List<TradeConsumeCouponTicketDbto> selectConsumeCouponTicketList(OptionalSetInteger bindUserIdsOptional,
			OptionalSetInteger templateIdsOptional, Optional<Date> beginDateOptional, Optional<Date> endDateOptional, Optional<CouponUseStatus> statusOptional) {
		// Each condition is added only when present: status as equality, initDate as a date range,
		// and ownerUserId and templateId as IN conditions on the unwrapped sets. No sort order is
		// set here, unlike the other coupon lists.
		MapParams mapParams = MapParams.build()
				.paramIfPresent("status", statusOptional)
				.dateRangeIfPresent(nameFromJava("initDate"), beginDateOptional, endDateOptional)
				.addInFieldIfPresent(nameFromJava("ownerUserId"), bindUserIdsOptional.out())
				.addInFieldIfPresent(nameFromJava("templateId"), templateIdsOptional.out());
		// Keywords stored under listConsumeTicketFilter are matched as text against f_ticket_code
		// only.
		threadKeywordLikeFilter.queryKeyword(DaoSmartFilterType.listConsumeTicketFilter.name()).ifPresent(keywords -> mapParams
				.multiFilterString("f_ticket_code")
				.multiFilterMatch(keywords));
		return selectByMap(mapParams);
	}

	@Override
	public List<TradeConsumeCouponTicketDbto> selectExpireConsumeCouponTicketStatus(Date now, CouponUseStatus status) {
		// Both arguments are checked through AssertUtil before any query is built, so a null now
		// or a null status stops the call before a query runs.
		AssertUtil.assertMethodRequire(now, "查询时间不能为空");
		AssertUtil.assertMethodRequire(status, "查询状态不能为空");
		// Selects tickets whose expireDate is before now and whose status equals the given one.
		// For example, with status S it returns only tickets still marked S whose expiry has
		// already passed.
		MapParams param = MapParams.build()
				.dateBefore(nameFromJava("expireDate"), now)
				.param("status", status);
		return selectByMap(param);
	}

}
