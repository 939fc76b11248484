/*
 * Describes, per site and phone page position, whether a user must log in, how long to wait before
 * asking, and whether the strategy covers its parent. systemDefaultStrategys builds a fallback set
 * with no site id and checks that every PhonePagePostionType value is matched by at least one of
 * them. The static block runs that check once when the class is loaded, so an enum value that no
 * default matches is reported through the assertion as soon as the class is first used.
 */
package com.braletor.mall.model.dbto.paas;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.tdt.model.type.PhonePagePostionType;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@DatabaseTransformObject
public class SitePhonePageAuthStrategyDbto extends AbstractDbtoEntity{
 	
 	private static final long serialVersionUID = -6265853039805030734L;
 	
 	/**
 	 * 站点id
 	 */
 	@Insertable("站点id")
 	@Updatable(forbid = "站点id")
 	@Desc("站点id")
 	private Integer siteId;
 	
 	/**
 	 * 需要登录的等待时间
 	 */
 	@Updatable("需要登录的等待时间")
 	@Desc("需要登录的等待时间")
 	private Integer requireLoginWait;
 	
 	/**
 	 * 是否需要登录
 	 */
 	@Updatable("是否需要登录")
 	@Insertable("是否需要登录")
 	@Desc("是否需要登录")
 	private Boolean requireLogin;
 	
 	/**
 	 * 是否需要覆盖
 	 */
 	@Updatable("是否需要覆盖")
 	@Insertable("是否需要覆盖")
 	@Desc("是否需要覆盖")
 	private Boolean authCoverParent;
 	
 	/**
 	 * 页面位置
 	 */
 	@Updatable("页面位置")
 	@Insertable("页面位置")
 	@Desc("页面位置")
 	private PhonePagePostionType pagePostion;
 	
 	// 类加载时校验每种页面类型都有保底策略
 	static {
 		// The returned list is discarded; only the side effect of the check matters here.
 		systemDefaultStrategys();
 	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getRequireLoginWait() {
		return requireLoginWait;
	}

	public void setRequireLoginWait(Integer requireLoginWait) {
		this.requireLoginWait = requireLoginWait;
	}

	public Boolean getRequireLogin() {
		return requireLogin;
	}

	public void setRequireLogin(Boolean requireLogin) {
		this.requireLogin = requireLogin;
	}

	public Boolean getAuthCoverParent() {
		return authCoverParent;
	}

	public void setAuthCoverParent(Boolean authCoverParent) {
		this.authCoverParent = authCoverParent;
	}

	public PhonePagePostionType getPagePostion() {
		return pagePostion;
	}

	public void setPagePostion(PhonePagePostionType pagePostion) {
		this.pagePostion = pagePostion;
	}

	public SitePhonePageAuthStrategyDbto() {
		super();
	}

	/**
	 * Argument order differs from field order: authCoverParent comes second and requireLoginWait
	 * last, so positional calls such as those in systemDefaultStrategys must follow this order.
	 */
	public SitePhonePageAuthStrategyDbto(Integer siteId, Boolean authCoverParent, 
			PhonePagePostionType pagePostion, Boolean requireLogin,
			Integer requireLoginWait) {
		super();
		this.siteId = siteId;
		this.requireLoginWait = requireLoginWait;
		this.requireLogin = requireLogin;
		this.authCoverParent = authCoverParent;
		this.pagePostion = pagePostion;
	}
	
	/**
	 * A null argument gives false. This strategy's own pagePostion must be non-null, or the call
	 * throws NullPointerException; the actual matching is delegated to matchPostion.
	 */
	public boolean matchPagePostion(PhonePagePostionType pagePostion) {
		if(pagePostion == null) {
			return false;
		}
		return this.pagePostion.matchPostion(pagePostion);
	}
	
	/**
	 * Treats a null authCoverParent as false, so an unset value never covers the parent.
	 */
	public boolean ifAuthCoverParent() {
		return Optional.ofNullable(authCoverParent)
				.orElse(false);
	}
	
	/**
	 * Builds five new instances on every call, all with a null siteId, authCoverParent true and a
	 * wait of 0. Only goodsList and oneGoods require login; the goodsList default, for example,
	 * yields requireLogin true with requireLoginWait 0.
	 */
	public static List<SitePhonePageAuthStrategyDbto> systemDefaultStrategys(){
		SitePhonePageAuthStrategyDbto index = new SitePhonePageAuthStrategyDbto(null, true
				, PhonePagePostionType.index, false, 0);
		SitePhonePageAuthStrategyDbto subject = new SitePhonePageAuthStrategyDbto(null, true
				, PhonePagePostionType.subject, false, 0);
		SitePhonePageAuthStrategyDbto goodsList = new SitePhonePageAuthStrategyDbto(null, true
				, PhonePagePostionType.goodsList, true, 0);
		SitePhonePageAuthStrategyDbto oneGoods = new SitePhonePageAuthStrategyDbto(null, true
				, PhonePagePostionType.oneGoods, true, 0);
		SitePhonePageAuthStrategyDbto other = new SitePhonePageAuthStrategyDbto(null, true
				, PhonePagePostionType.other, false, 0);
		List<SitePhonePageAuthStrategyDbto> strategys = Stream.of(other, goodsList, index, oneGoods, subject)
				.collect(Collectors.toList());
		// Each enum value must be matched by at least one default; otherwise the assertion is
		// raised with a message naming the unmatched position.
		Stream.of(PhonePagePostionType.values()).forEach(postion -> {
			AssertUtil.assertNotFatalProgramConfig(
					strategys.stream().anyMatch(strategy -> strategy.matchPagePostion(postion)), Status.Server.programConfigJava, "页面类型:[%s]没有被设置保底配置", postion);
		});
		return strategys;
	}
}
