/*
 * Lists the records of coupons dispensed from templates, stored as
 * TradeConsumeCouponTemplateDispenseRecordDbto rows. The list can be narrowed by receiving users,
 * templates, action date and keywords from the per-request keyword filter. It extends the
 * framework style2 site base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.optional.OptionalDate;
import com.braletor.framework.util.optional.OptionalSetInteger;
import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.params.ThreadKeywordLikeFilter;
import com.braletor.mall.dao.site.TradeConsumeCouponTemplateDispenseRecordDao;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTemplateDispenseRecordDbto;
import com.braletor.mall.model.type.DaoSmartFilterType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * (TradeConsumeCouponTemplateDispenseRecordDao)表数据库访问层
 *
 */
@Component
public class TradeConsumeCouponTemplateDispenseRecordDaoImpl extends SiteDefaultBaseDaoImpl<TradeConsumeCouponTemplateDispenseRecordDbto> implements TradeConsumeCouponTemplateDispenseRecordDao{
	
	/**
	 * Source of search keywords stored under a filter-type name. Only selectDispenseRecordList
	 * reads it.
	 */
	@Autowired
	private ThreadKeywordLikeFilter threadKeywordLikeFilter;
	
	/**
	 * Returns a new, empty dispense record on each call.
	 */
	@Override
	public TradeConsumeCouponTemplateDispenseRecordDbto createEmptyInstance() {
		return new TradeConsumeCouponTemplateDispenseRecordDbto();
	}

	/**
	 * Returns the fully qualified name of the dispense record DAO interface as the namespace.
	 */
	public String getNamespace() {
		return TradeConsumeCouponTemplateDispenseRecordDao.class.getName();
	}

	@Override
	public List<TradeConsumeCouponTemplateDispenseRecordDbto> selectDispenseRecordList(OptionalSetInteger bindUserIdsOptional,
			OptionalSetInteger templateIdsOptional, OptionalDate beginDateOptional, OptionalDate endDateOptional) {
		// Every framework Optional wrapper is unwrapped with out() before use. acceptUserId and
		// templateId become IN conditions, and actionDate a date range, only when present. With
		// all four inputs empty and no keywords, no extra conditions are added, and rows are
		// ordered newest f_create_date first.
		MapParams mapParams = MapParams.build()
				.addInFieldIfPresent(nameFromJava("acceptUserId"), bindUserIdsOptional.out())
				.addInFieldIfPresent(nameFromJava("templateId"), templateIdsOptional.out())
				.dateRangeIfPresent(nameFromJava("actionDate"), beginDateOptional.out(), endDateOptional.out())
				.descBy("f_create_date");
		// Keywords stored under listDispenseRecordFilter are matched as text against
		// f_template_title only.
		threadKeywordLikeFilter.queryKeyword(DaoSmartFilterType.listDispenseRecordFilter.name()).ifPresent(keywords -> mapParams
				.multiFilterString("f_template_title")
				.multiFilterMatch(keywords));
		return selectByMap(mapParams);
	}
}
