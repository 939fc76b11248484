/*
 * Holds one site's timing and limit settings for automatic order handling as a persistable entity.
 * It covers durations for auto-confirming receipt, auto-finishing, payment expiry, verification
 * receipt and both sides' refund handling, plus a per-order refund-application count and a robot
 * staff id. Every value is a boxed Integer, so each can be null until set. The class does no range
 * or unit checks of its own; the Insertable, Updatable and Desc annotations on each field carry
 * the rules and labels the framework reads.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.core.code.standard.style01.flag.CodeStandardVariableDeclareWord;
import com.braletor.framework.core.code.standard.style01.flag.CodeStandardVariableDeclareWordDbto;
import com.braletor.framework.core.code.standard.style01.flag.VariableDeclareWord;
import com.braletor.framework.core.code.standard.style01.flag.define.CodeStandardDefineDbto;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

/**
 * <p>商家的自动触发的配置
 */
 @DatabaseTransformObject
 @CodeStandardDefineDbto
 @CodeStandardVariableDeclareWordDbto
 @CodeStandardVariableDeclareWord(words = {
		 @VariableDeclareWord(word = "SiteAutoTriggerConfigDbto", comment = "商家的自动触发的配置实体类"),
		    @VariableDeclareWord(word = "site", comment = "商家"),
		    @VariableDeclareWord(word = "auto", comment = "自动的"),
		    @VariableDeclareWord(word = "trigger", comment = "触发器"),
		    @VariableDeclareWord(word = "config", comment = "配置"),
 })
 @Desc("商家的自动触发的配置")
public class SiteAutoTriggerConfigDbto extends AbstractDbtoEntity{

	// Fixed serialization id; changing it breaks deserialization of instances serialized under the
	// old value.
	private static final long serialVersionUID = 4253394528355550921L;
 	
 	/**
 	 * 商家id
 	 */
 	@Insertable(require = "商家id")
 	@Updatable(forbid = "商家id")
 	@Desc("商家id")
 	@CodeStandardVariableDeclareWord(words = {
 			 @VariableDeclareWord(word = "siteId", comment = "商家id"),
 			    @VariableDeclareWord(word = "site", comment = "商家"),
 			    @VariableDeclareWord(word = "id", comment = "唯一标识"),
 	})
 	private Integer siteId;
 	
 	/**
 	 * 自动确认收货时间单位秒
 	 */
 	@Insertable(require = "自动确认收货时间单位秒")
 	@Updatable(suffice = "自动确认收货时间单位秒")
 	@Desc("自动确认收货时间单位秒")
 	@CodeStandardVariableDeclareWord(words = {@VariableDeclareWord(word = "autoUserSureSeconds", comment = "自动确认用户收货时间，单位秒"),
		    @VariableDeclareWord(word = "auto", comment = "自动"),
		    @VariableDeclareWord(word = "user", comment = "用户"),
		    @VariableDeclareWord(word = "sure", comment = "确认"),
		    @VariableDeclareWord(word = "seconds", comment = "时间，秒"),
			})
	private Integer autoUserSureSeconds;

 	/**
 	 * 自动完成时间 单位秒
 	 */
 	@Insertable(require = "自动完成时间 单位秒")
 	@Updatable(suffice = "自动完成时间 单位秒")
 	@Desc("自动完成时间 单位秒")
 	private Integer autoFinishSeconds;
 	
 	/**
	 * 自动付款过期时间
	 */
	@Insertable(require = "自动付款过期时间")
	@Updatable(suffice = "自动付款过期时间")
	@Desc("自动付款过期时间")
	private Integer autoPayExpireSeconds;
	
	/**
	 * 核销商品自动收货时间
	 */
	@Insertable(require = "核销商品自动收货时间")
	@Updatable(suffice = "核销商品自动收货时间")
	@Desc("核销商品自动收货时间")
	private Integer autoVerificationSeconds;
	
  	/**
  	 * 扫描并切换订单状态的机器人员工
  	 */
  	@Updatable("扫描并切换订单状态的机器人员工")
  	@Desc("扫描并切换订单状态的机器人员工")
  	private Integer scanSwitchOrderStatusRobotStaffId;
  	
  	/**
	 * 商家自动退款事宜的时间
	 */
	@Insertable(require = "商家自动退款事宜的时间")
	@Updatable(suffice = "商家自动退款事宜的时间")
	@Desc("商家自动退款事宜的时间")
	private Integer autoSiteDisposeRefundSeconds;
	
	/**
	 * 用户每个订单可申请的退款次数
	 */
	@Insertable(require = "用户每个订单可申请的退款次数")
	@Updatable(suffice = "用户每个订单可申请的退款次数")
	@Desc("用户每个订单可申请的退款次数")
	private Integer autoApplyNumber;
	
	/**
	 * 买家处理退款的时间
	 */
	@Insertable(require = "买家处理退款的时间")
	@Updatable(suffice = "买家处理退款的时间")
	@Desc("买家处理退款的时间")
	private Integer autoUserDisposeRefundSeconds;
 	
	
	// siteId is marked require for insert and forbid for update, so it ties the row to its site
	// and is meant to stay fixed once stored.
	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	// Per its annotation comment this is a duration in seconds, and nothing here converts units,
	// so callers pass seconds directly; for example, seven days is 7 × 86400 = 604800.
	public Integer getAutoUserSureSeconds() {
		return autoUserSureSeconds;
	}

	public void setAutoUserSureSeconds(Integer autoUserSureSeconds) {
		this.autoUserSureSeconds = autoUserSureSeconds;
	}

	public Integer getAutoFinishSeconds() {
		return autoFinishSeconds;
	}

	public void setAutoFinishSeconds(Integer autoFinishSeconds) {
		this.autoFinishSeconds = autoFinishSeconds;
	}

	// The field name says seconds although its Desc label names no unit; the value is stored
	// exactly as given.
	public Integer getAutoPayExpireSeconds() {
		return autoPayExpireSeconds;
	}

	public void setAutoPayExpireSeconds(Integer autoPayExpireSeconds) {
		this.autoPayExpireSeconds = autoPayExpireSeconds;
	}

	// Unlike every other field in this class, this id has an Updatable mark but no Insertable
	// mark, and it holds a staff id rather than a duration.
	public Integer getScanSwitchOrderStatusRobotStaffId() {
		return scanSwitchOrderStatusRobotStaffId;
	}

	public Integer getAutoVerificationSeconds() {
		return autoVerificationSeconds;
	}

	public void setAutoVerificationSeconds(Integer autoVerificationSeconds) {
		this.autoVerificationSeconds = autoVerificationSeconds;
	}

	public void setScanSwitchOrderStatusRobotStaffId(
			Integer scanSwitchOrderStatusRobotStaffId) {
		this.scanSwitchOrderStatusRobotStaffId = scanSwitchOrderStatusRobotStaffId;
	}

	public Integer getAutoSiteDisposeRefundSeconds() {
		return autoSiteDisposeRefundSeconds;
	}

	public void setAutoSiteDisposeRefundSeconds(Integer autoSiteDisposeRefundSeconds) {
		this.autoSiteDisposeRefundSeconds = autoSiteDisposeRefundSeconds;
	}

	// This is a count, not seconds: per its label, the number of refund applications a user may
	// make on each order.
	public Integer getAutoApplyNumber() {
		return autoApplyNumber;
	}

	public void setAutoApplyNumber(Integer autoApplyNumber) {
		this.autoApplyNumber = autoApplyNumber;
	}

	public Integer getAutoUserDisposeRefundSeconds() {
		return autoUserDisposeRefundSeconds;
	}

	// Like every setter here, this stores whatever it receives, including null or negative
	// numbers, so any validation must happen outside this class.
	public void setAutoUserDisposeRefundSeconds(Integer autoUserDisposeRefundSeconds) {
		this.autoUserDisposeRefundSeconds = autoUserDisposeRefundSeconds;
	}
	
	
}
