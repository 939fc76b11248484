/*
 * Holds one product category row with its display, resource and default-flag columns, and checks
 * the request data for adding or updating a category. A category is first-rank when parentId is
 * null and second-rank otherwise, and the vail* methods apply separate rules to each rank, failing
 * through AssertUtil with a bad-request status. The URL checks serve only the first-rank banner
 * check. The predicate and sorter helpers let callers filter categories by id and fill a missing
 * sorter from outside.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.core.code.standard.style01.flag.CodeStandardVariableDeclareSingleWord;
import com.braletor.framework.core.code.standard.style01.flag.CodeStandardVariableDeclareWord;
import com.braletor.framework.core.code.standard.style01.flag.CodeStandardVariableDeclareWordTitle;
import com.braletor.framework.core.code.standard.style01.flag.VariableDeclareWord;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.document.flag.DbtoClassFlag;
import com.braletor.framework.model.document.flag.DbtoFieldFlag;
import com.braletor.framework.model.document.flag.ReferDbtoById;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.Judge;
import com.braletor.framework.util.generic.define.SetInt;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商城之产品分类
 */
@DatabaseTransformObject
@CodeStandardVariableDeclareSingleWord(word = "ProductCategoryController",
		comment = "ProductCategoryController")
@DbtoClassFlag(value = "商城之产品分类", describe = "商城之产品分类")
public class MallSaleProductCategoryDbto extends AbstractDbtoEntity implements UseStatusOptional {

	@Desc("分类的名称")
	@CodeStandardVariableDeclareSingleWord(word = "title",
			comment = "分类的名称")
	@DbtoFieldFlag(value = "分类的名称", describe = "分类的名称")
	@CodeStandardVariableDeclareWordTitle
	@Insertable(require = "分类的名称")
	@Updatable(suffice = "分类的名称")
	private String title;

	/**
	 * Points at another row of this same class. Null means this is a first-rank category. The
	 * field may not be changed on update, which is why the update validators require it to be
	 * null.
	 */
	@ReferDbtoById(dbtoClass = MallSaleProductCategoryDbto.class)
	@Desc("父类的id")
	@CodeStandardVariableDeclareSingleWord(word = "parentId",
			comment = "父类的id")
	@DbtoFieldFlag(value = "父类的id", describe = "父类的id")
	@Updatable(forbid = "父类的id")
	private Integer parentId;

	@Desc("用户端显示的样式")
	@CodeStandardVariableDeclareWord(words = {
			@VariableDeclareWord(word = "user", comment = "用户"),
			@VariableDeclareWord(word = "show", comment = "展示"),
			@VariableDeclareWord(word = "style", comment = "样式")
	})
	@DbtoFieldFlag(value = "userShowStyle", describe = "用户端显示的样式")
	@Updatable(suffice = "用户端显示的样式")
	private String userShowStyle;

	@CodeStandardVariableDeclareWord(words = {
			@VariableDeclareWord(word = "use", comment = "使用"),
			@VariableDeclareWord(word = "sorter", comment = "排序")
	})
	@Desc("显示的排序")
	@DbtoFieldFlag(value = "useSorter", describe = "显示的排序")
	@Updatable(suffice = "显示的排序")
	@Insertable(require = "显示的排序")
	private Double useSorter;

	@CodeStandardVariableDeclareWord(words = {
			@VariableDeclareWord(word = "use", comment = "使用"),
			@VariableDeclareWord(word = "status", comment = "状态")
	})
	@Desc("使用状态")
	@DbtoFieldFlag(value = "useStatus", describe = "使用状态")
	@Updatable(suffice = "使用状态")
	@Insertable(require = "使用状态")
	private Boolean useStatus;

	@CodeStandardVariableDeclareWord(words = {
			@VariableDeclareWord(word = "client", comment = "客户端"),
			@VariableDeclareWord(word = "banner", comment = "横幅"),
			@VariableDeclareWord(word = "resource", comment = "资源")
	})
	@Desc("在客户端的logo资源地址，这是一个url")
	@DbtoFieldFlag(value = "clientBannerResource", describe = "在客户端的logo资源地址")
	@Updatable(suffice = "在客户端的logo资源地址")
	private String clientBannerResource;

	@CodeStandardVariableDeclareWord(words = {
			@VariableDeclareWord(word = "logo", comment = "图片"),
			@VariableDeclareWord(word = "resource", comment = "资源")
	})
	@Desc("logo资源。")
	@DbtoFieldFlag(value = "logoResource", describe = "logo资源")
	@Updatable(suffice = "logo资源")
	private String logoResource;

	/**
	 * Required on insert and forbidden on update. First-rank categories may only carry null or
	 * false here, while second-rank ones must supply a value.
	 */
	@CodeStandardVariableDeclareWord(words = {
			@VariableDeclareWord(word = "tacitly", comment = "默许"),
			@VariableDeclareWord(word = "approve", comment = "批准")
	})
	@Desc("是不是默认的")
	@DbtoFieldFlag(value = "tacitlyApprove", describe = "是不是默认的")
	@Updatable(forbid = "是不是默认的")
	@Insertable(require = "是不是默认的")
	private Boolean tacitlyApprove;

	public MallSaleProductCategoryDbto() {

	}

	/**
	 * Delegates to the interface's countUseStatus, so how a null status is read is decided there,
	 * not here.
	 */
	public boolean showUseStatus() {
		return countUseStatus(this.useStatus);
	}

	public double showUseSorter() {
		return countUseSorter(this.useSorter);
	}

	/**
	 * Builds a filter for streams of categories: each element passes only when matchId finds its
	 * id in the given set.
	 */
	public static Predicate<MallSaleProductCategoryDbto> matchIdPredicate(SetInt ids) {
		return category -> category.matchId(ids);
	}

	/**
	 * Tests the id inherited from the base entity against the set exposed by ids.out().
	 */
	public boolean matchId(SetInt ids) {
		return ids.out().contains(this.getId());
	}

	/**
	 * Hands this object's sorter getter and setter, plus the supplier, to Judge.surePresentByFill.
	 * That helper decides whether the supplier is called and what the returned Optional holds.
	 */
	public Optional<Double> surePresentSorter(Supplier<Double> elementSupplier) {
		return Judge.surePresentByFill(this,
				MallSaleProductCategoryDbto::getUseSorter,
				MallSaleProductCategoryDbto::setUseSorter,
				elementSupplier);
	}

	/**
	 * Getter {@code title}
	 *
	 * @return Value of title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Setter {@code title}
	 *
	 * @param title New value of title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Getter {@code parentId}
	 *
	 * @return Value of parentId
	 */
	public Integer getParentId() {
		return parentId;
	}

	/**
	 * Setter {@code parentId}
	 *
	 * @param parentId New value of parentId
	 */
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	/**
	 * Getter {@code useSorter}
	 *
	 * @return Value of useSorter
	 */
	public Double getUseSorter() {
		return useSorter;
	}

	/**
	 * Setter {@code useSorter}
	 *
	 * @param useSorter New value of useSorter
	 */
	public void setUseSorter(Double useSorter) {
		this.useSorter = useSorter;
	}

	/**
	 * Getter {@code useStatus}
	 *
	 * @return Value of useStatus
	 */
	public Boolean getUseStatus() {
		return useStatus;
	}

	/**
	 * Setter {@code useStatus}
	 *
	 * @param useStatus New value of useStatus
	 */
	public void setUseStatus(Boolean useStatus) {
		this.useStatus = useStatus;
	}

	/**
	 * Getter {@code clientBannerResource}
	 *
	 * @return Value of clientBannerResource
	 */
	public String getClientBannerResource() {
		return clientBannerResource;
	}

	/**
	 * Setter {@code clientBannerResource}
	 *
	 * @param clientBannerResource New value of clientBannerResource
	 */
	public void setClientBannerResource(String clientBannerResource) {
		this.clientBannerResource = clientBannerResource;
	}

	/**
	 * Getter {@code logoResource}
	 *
	 * @return Value of logoResource
	 */
	public String getLogoResource() {
		return logoResource;
	}

	/**
	 * Setter {@code logoResource}
	 *
	 * @param logoResource New value of logoResource
	 */
	public void setLogoResource(String logoResource) {
		this.logoResource = logoResource;
	}

	/**
	 * Getter {@code tacitlyApprove}
	 *
	 * @return Value of tacitlyApprove
	 */
	public Boolean getTacitlyApprove() {
		return tacitlyApprove;
	}

	/**
	 * Setter {@code tacitlyApprove}
	 *
	 * @param tacitlyApprove New value of tacitlyApprove
	 */
	public void setTacitlyApprove(Boolean tacitlyApprove) {
		this.tacitlyApprove = tacitlyApprove;
	}

	/**
	 * Getter {@code userShowStyle}
	 *
	 * @return Value of userShowStyle
	 */
	public String getUserShowStyle() {
		return userShowStyle;
	}

	/**
	 * Setter {@code userShowStyle}
	 *
	 * @param userShowStyle New value of userShowStyle
	 */
	public void setUserShowStyle(String userShowStyle) {
		this.userShowStyle = userShowStyle;
	}

	/**
	 * 添加一级目录信息。
	 */
	public void vailAddFirstRankParams() {
		AssertUtil.assertNoBadReq(this.parentId == null, Status.BadReq.violateOp,
				"一级目录不需要上级目录Id");
		AssertUtil.assertNoBadReq((this.tacitlyApprove == null)
						|| (!this.tacitlyApprove),
				Status.BadReq.violateOp,
				"一级目录不需要显示是否默认");
		AssertUtil.assertNotEmpty(this.title, "目录标题不能为空");
		AssertUtil.assertNotEmpty(this.userShowStyle, "一级目录需要展示样式");
		// The null guard keeps the banner optional. Without it, verifyTargetUrl would return false
		// for a null banner and reject a valid request.
		if (this.clientBannerResource != null) {
			AssertUtil.assertNoBadReq(this.verifyTargetUrl(), Status.BadReq.illValue,
					"clientBannerResource格式不正确:[%s]",
					this.clientBannerResource);
		}
	}

	/**
	 * 验证目标的url资源是否正确
	 */
	public Boolean verifyTargetUrl() {
		// The wrapped expression is a primitive boolean, so the Optional always holds a value. The
		// result is simply "banner present and either absolute or root-relative".
		return Optional.ofNullable(
						this.clientBannerResource != null
								&& (this.verifyUrl(this.clientBannerResource)
								|| this.verifyRelativeUrl(this.clientBannerResource)))
				.orElse(false);
	}

	public Boolean verifyUrl(String url) {
		// The argument must be present before matching. Callers here pass the banner only after
		// checking it is non-null.
		AssertUtil.haveParams(url, "需要提供验证的URL参数");
		String regEx = "[a-zA-Z]+://[^\\s]*";
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(url);
		return matcher.matches();
	}

	public Boolean verifyRelativeUrl(String url) {
		AssertUtil.haveParams(url, "需要提供验证的URL参数");
		// Requires a leading "/" and no whitespace. This also accepts "//cdn/x", because verifyUrl
		// is tried first and fails only for lack of a scheme.
		String regEx = "/[^\\s]*";
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(url);
		return matcher.matches();
	}

	/**
	 * 修改一级目录的参数。
	 */
	public void vailUpdateFirstRankParams() {
		// Only the parent id is checked, because the parent id may not be updated. The other
		// fields follow the framework's Updatable rules.
		AssertUtil.assertNoBadReq(this.parentId == null, Status.BadReq.violateOp,
				"一级目录不需要上级目录Id");
	}

	/**
	 * 添加二级目录的参数。
	 */
	public void vailAddSecondRankParams() {
		// Second-rank add rules: parent id, title and default flag are required, while banner,
		// logo and show style must all be absent. Only first-rank categories carry those display
		// resources.
		AssertUtil.assertNotEmpty(this.parentId, "上级目录Id为空");
		AssertUtil.assertNotEmpty(this.title, "目录标题不能为空");
		AssertUtil.assertNotEmpty(this.tacitlyApprove, "是否是默认需要有值");
		AssertUtil.assertNoBadReq(this.clientBannerResource == null, Status.BadReq.violateOp,
				"二级目录没有资源路径");
		AssertUtil.assertNoBadReq(this.logoResource == null, Status.BadReq.violateOp,
				"二级目录没有资源");
		AssertUtil.assertNoBadReq(this.userShowStyle == null, Status.BadReq.violateOp,
				"二级目录不需要展示样式");
	}


	public void vailUpdateSecondRankParams() {
		// On second-rank update, both the parent id and the default flag must be null, since
		// neither may change. The resource and style fields must stay null, just as on add.
		AssertUtil.assertNoBadReq(this.parentId == null, Status.BadReq.violateOp,
				"二级目录不能修改上级目录Id");
		AssertUtil.assertNoBadReq(this.tacitlyApprove == null, Status.BadReq.violateOp,
				"二级目录不能修改默认状态");
		AssertUtil.assertNoBadReq(this.clientBannerResource == null, Status.BadReq.violateOp,
				"二级目录没有资源路径");
		AssertUtil.assertNoBadReq(this.logoResource == null, Status.BadReq.violateOp,
				"二级目录没有资源");
		AssertUtil.assertNoBadReq(this.userShowStyle == null, Status.BadReq.violateOp,
				"二级目录不需要展示样式");
	}

	/**
	 * 是不是一级目录。只要parentId == null 就是一级目录。
	 */
	public Boolean ifFirstRankProductCategory() {
		// The rank is decided only by a null parent id. A parent id that points to a row which
		// does not exist still counts as second-rank.
		return this.parentId == null;
	}

	/**
	 * 是不是默认的。
	 */
	public Boolean ifTacitlyApprove() {
		// A null default flag reads as false, so rows saved without the flag never count as the
		// default.
		return Optional.ofNullable(this.tacitlyApprove)
				.orElse(false);
	}
}
