/*
 * Lists coupon templates, stored as TradeConsumeCouponTemplateDbto rows. Every condition is
 * optional, and a keyword search from the per-request keyword filter can be added on top. It
 * extends the framework style2 site base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.params.ThreadKeywordLikeFilter;
import com.braletor.mall.dao.site.TradeConsumeCouponTemplateDao;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTemplateDbto;
import com.braletor.mall.model.type.DaoSmartFilterType;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * (TradeConsumeCouponTemplateDao)表数据库访问层
 *
 */
@Component
public class TradeConsumeCouponTemplateDaoImpl extends SiteDefaultBaseDaoImpl<TradeConsumeCouponTemplateDbto> implements TradeConsumeCouponTemplateDao{
	
	/**
	 * Source of search keywords stored under a filter-type name. Only the template list reads it.
	 */
	@Autowired
	private ThreadKeywordLikeFilter threadKeywordLikeFilter;
	
	/**
	 * Returns the fully qualified name of TradeConsumeCouponTemplateDao as the namespace.
	 */
	public String getNamespace() {
		return TradeConsumeCouponTemplateDao.class.getName();
	}

	@Override
	public List<TradeConsumeCouponTemplateDbto> selectConsumeTemplateList(Optional<Boolean> useStatusOptional,
			OptionalSetInteger staffUserIdsOptional, Optional<Date> beginDateOptional, Optional<Date> endDateOptional) {
		// Each condition is added only when its input is present. useStatus becomes an equality
		// check and createStaffUserId an IN condition on the unwrapped set. The begin and end
		// Optionals become a range on f_create_date. Rows always come back in ascending useSorter
		// order.
		MapParams mapParams = MapParams.build()
				.paramIfPresent("useStatus",useStatusOptional)
				.addInFieldIfPresent(nameFromJava("createStaffUserId"), staffUserIdsOptional.out())
				.dateRangeIfPresent("f_create_date", beginDateOptional, endDateOptional)
				.ascBy(nameFromJava("useSorter"));
		// Keywords stored under listConsumeTemplateFilter are matched as text against f_title
		// only.
		threadKeywordLikeFilter.queryKeyword(DaoSmartFilterType.listConsumeTemplateFilter.name()).ifPresent(keywords -> mapParams
				.multiFilterString("f_title")
				.multiFilterMatch(keywords));
		return selectByMap(mapParams);
	}
}
