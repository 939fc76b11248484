/*
 * Holds one mall product row: title, prices, stock figures, shipping settings, media keys, four
 * shape-specific display photos, and login and access flags, with getters and setters for each.
 * Most of the helper methods read nullable wrapper fields through fixed defaults. A null
 * requireExpress counts as true, while null verification, cart, together-order, auth and delete
 * flags count as false. fillAsMaterial, fillAsContent and fillDefaultValue write defaults back
 * into the fields; the match, show and if helpers only read them. vailIfNoLogistics ties the flags
 * together: a product that needs no shipping, or that needs verification, must also block the cart
 * and combined orders.
 */
package com.braletor.mall.model.dbto.site;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.Judge;
import com.braletor.framework.util.function.OptionalSpread;
import com.braletor.framework.util.photo.PhotoBodilyFormType;
import com.braletor.mall.model.dbto.able.HaveMeaningTextAble;
import com.braletor.mall.model.dbto.able.HaveUnitMultiJsonAble;
import com.braletor.mall.model.dbto.able.SmartMatchAble;
import com.braletor.mall.model.dbto.able.SnapshotJsonAble;
import com.braletor.mall.model.dbto.able.item.MultiResourseItemReaderProvider;
import com.braletor.mall.model.dbto.able.item.ProductLabelItemReaderProvider;
import com.braletor.mall.model.dbto.paas.SitePhonePageAuthStrategyDbto;
import com.braletor.mall.model.dto.AttachExpressDto;
import com.braletor.mall.model.type.ProductContentType;
import com.braletor.tdt.model.type.PhonePagePostionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

@DatabaseTransformObject
public class MallSaleProductDbto extends AbstractDbtoEntity implements SnapshotJsonAble<MallSaleProductDbto>, MultiResourseItemReaderProvider, HaveMeaningTextAble, SmartMatchAble, HaveUnitMultiJsonAble, ProductLabelItemReaderProvider {

    /**
     * Separator that createTextForMatch puts between meaning texts.
     */
    public static final String searchTextSplit = "---";
    // 默认订单内限购数量
    public static final int defaultOrderBuyAmountLimit = 1000;
    private static final long serialVersionUID = 6756728518782906287L;

    // 默认的邮费免费限制
    public static final int defaultAttachIgnoreExpressNum = 100;

    @Updatable(suffice = "商品的标题", maxLength = 50, minLength = 2)
    @Insertable(require = "商品的标题", maxLength = 50, minLength = 2)
    @Desc("商品的标题")
    private String title;

    @Updatable(suffice = "商品的子标题", maxLength = 50)
    @Desc("商品的子标题")
    private String subTitle;

    /**
     * One string, which showLabelIdsArray returns as a single-element array without splitting it.
     */
    @Updatable(suffice = "multi形标签的id集合")
    @Desc("商品的标签ids")
    private String labelPageIds;

    @Updatable(suffice = "multi形详情的id")
    @Insertable(require = "multi形详情的id")
    @Desc("商品详情的多媒体key")
    private String detailMultiJsonKey;

    @Updatable(suffice = "multi形规格说明的id")
    @Insertable(require = "multi形规格说明的id")
    @Desc("商品规格的多媒体key")
    private String normDescMultiJsonKey;

    /**
     * Kept as one string; showResourseIdsArray passes it through unchanged as the first array
     * entry.
     */
    @Updatable(suffice = "商品的主图列表", minLength = 1)
    @Insertable(require = "商品的主图列表", minLength = 1)
    @Desc("商品的主图ids")
    private String mainPhotoResourseIds;

    // 商品的封面资源的id
    @Updatable(suffice = "商品的封面资源id")
    @Insertable(require = "商品的封面资源id")
    @Desc("商品的封面id")
    private Integer coverResourseId;

    @Updatable(suffice = "商品主图显示的宽高比例")
    @Insertable(require = "商品主图显示的宽高比例")
    @Desc("商品主图显示的高度与屏幕宽度的比例")
    private Double mainPhotoWidthRatio;

    // 邮费价格
    @Updatable(suffice = "快递价格")
    @Insertable(require = "快递价格")
    @Desc("商品的邮费")
    private Integer expressPrice;

    // 出发地址
    @Updatable(suffice = "商品的发货地址", minLength = 2, maxLength = 50)
    @Desc("商品的发货地址")
    private String senderAddress;

    // 免费邮费的临界数量
    @Updatable(suffice = "附送免邮限制")
    @Insertable(require = "附送免邮限制")
    @Desc("商品附送免邮的数量")
    private Integer attachIgnoreExpressNum;

    /**
     * Nullable; ifOnline treats null as offline.
     */
    @Updatable(suffice = "是不是在上架中")
    @Insertable(require = "是不是在上架中")
    @Desc("商品的上架状态")
    private Boolean online;

    // 用于在整个商品列表的排序
    @Updatable(suffice = "默认排序")
    @Insertable(require = "默认排序")
    @Desc("商品的排序值")
    private Double defaultSorter;

    // 实际销售的价格
    @Updatable(suffice = "实际销售的价格")
    @Insertable(require = "实际销售的价格")
    @Desc("商品的实际销售价格")
    private Integer salePrice;

    /**
     * Kept separately from salePrice; showStandard holds whether it is shown.
     */
    @Updatable(suffice = "标准价格")
    @Desc("商品的划线价")
    private Integer standardPrice;

    @Updatable(suffice = "显示标准价格")
    @Insertable(require = "显示标准价格")
    @Desc("是否显示商品的划线价")
    private Boolean showStandard;

    // 库存中最大的价格
    @Updatable(suffice = "冗余库存中最大的价格")
    @Desc("商品库存中最大的价格")
    private Integer stockMaxPrice;

    /**
     * Paired with stockMaxPrice; this class only stores and returns both values and never computes
     * them.
     */
    @Updatable(suffice = "冗余库存中最小的价格")
    @Desc("商品库存中最小的价格")
    private Integer stockMinPrice;

    /**
     * Compared against a given id by matchTdtMapperId, where null never matches.
     */
    @Updatable("分销系统应用的")
    @Desc("分销系统应用的")
    private Integer tdtMapperId;

    /**
     * One of four shape-specific photo URLs; showAbsentBodilyForms reports each of the four that
     * is null, and createRetainShowPhotoRecord copies all four.
     */
    @Insertable(minLength = 10, require = "高瘦型图片", maxLength = 1000)
    @Updatable(minLength = 10, suffice = "高瘦型图片", maxLength = 1000)
    @Desc("高瘦型的图片地址")
    private String showPhotoHeightBodilyFormUrl;

    @Insertable(minLength = 10, require = "正方型图片", maxLength = 1000)
    @Updatable(minLength = 10, suffice = "正方型图片", maxLength = 1000)
    @Desc("正方形的图片地址")
    private String showPhotoSquareBodilyFormUrl;

    @Insertable(minLength = 10, require = "矮胖型图片", maxLength = 1000)
    @Updatable(minLength = 10, suffice = "矮胖型图片", maxLength = 1000)
    @Desc("矮胖型的图片地址")
    private String showPhotoWidthBodilyFormUrl;

    @Insertable(minLength = 10, require = "扁型图片", maxLength = 1000)
    @Updatable(minLength = 10, suffice = "扁型图片", maxLength = 1000)
    @Desc("扁形的图片地址")
    private String showPhotoFlatBodilyFormUrl;

    @Updatable("站点做的备注")
    @Desc("商家备注")
    private String siteMarker;

    /**
     * Returned alone by showTextsForMatch; createTextForMatch builds a joined text but does not
     * assign it here.
     */
    @Updatable("用于匹配商品的文字")
    @Desc("用于匹配商品关键字的")
    private String textForMatch;

    /**
     * Nullable; ifDelete and validateDeleteStatus treat null as not deleted.
     */
    @Insertable("是不是删除的商品")
    @Updatable("是不是删除的商品")
    @Desc("商品是否被删除")
    private Boolean delete;

    @Updatable("商品的总剩余库存")
    @Desc("商品的总库存")
    private Integer totalSurplusStockNum;

    // 是否是需要快递的对象
    @Insertable("是不是需要快递")
    @Updatable("是不是需要快递")
    @Desc("是不是需要快递")
    private Boolean requireExpress;

    // 是否是需要核销的对象
    @Insertable("是不是需要核销")
    @Updatable("是不是需要核销")
    @Desc("是不是需要核销")
    private Boolean requireVerification;

    // 产品是什么内容类型的
    @Insertable("产品是什么内容类型的")
    @Updatable(forbid = "产品是什么内容类型的")
    @Desc("商品类型")
    private ProductContentType contentType;

    /**
     * Copied into the strategy that currBeanSuitablePhonePageAuthStrategy builds when
     * authCoverParent is true.
     */
    @Updatable("需要登录的等待时间")
    @Desc("需要登录的等待时间")
    private Integer requireLoginWait;

    @Updatable("是否需要登录")
    @Insertable("是否需要登录")
    @Desc("是否需要登录")
    private Boolean requireLogin;

    /**
     * When true, currBeanSuitablePhonePageAuthStrategy builds its own strategy instead of asking
     * the parent supplier; fillDefaultValue turns null into false.
     */
    @Updatable("权限策略是不是覆盖前者")
    @Insertable("权限策略是不是覆盖前者")
    @Desc("权限策略是不是覆盖前者")
    private Boolean authCoverParent;

    /**
     * Checked through a caller-supplied lookup in validateThirdUseRobotIfPresent.
     */
    @Updatable(suffice = "第三方使用的机器人id")
    private Integer thirdUseRobotId;

    @Updatable("是否禁止与别的商品共同使用订单")
    @Insertable("是否禁止与别的商品共同使用订单")
    @Desc("是否禁止与别的商品共同使用订单")
    private Boolean forbidTogetherOrder;

    /**
     * Nullable; showOrderBuyAmountLimit, fillAsMaterial and fillAsContent all turn null into 0.
     */
    @Updatable("在每个订单允许购买数量上限")
    @Insertable("在每个订单允许购买数量上限")
    @Desc("在每个订单允许购买数量上限，值为0表示不限制上限")
    private Integer orderBuyAmountLimit;

    @Updatable("是否禁止加入购物车")
    @Insertable("是否禁止加入购物车")
    @Desc("是否禁止加入购物车")
    private Boolean forbidShoppingCart;

    @Updatable(suffice = "用户访问限制的方案id")
    @Desc("用户访问限制的方案id")
    private Integer userAccessSchemeId;

    public Boolean getForbidTogetherOrder() {
        return forbidTogetherOrder;
    }

    public void setForbidTogetherOrder(Boolean forbidTogetherOrder) {
        this.forbidTogetherOrder = forbidTogetherOrder;
    }

    public Integer getOrderBuyAmountLimit() {
        return orderBuyAmountLimit;
    }

    public void setOrderBuyAmountLimit(Integer orderBuyAmountLimit) {
        this.orderBuyAmountLimit = orderBuyAmountLimit;
    }

    public Boolean getForbidShoppingCart() {
        return forbidShoppingCart;
    }

    public void setForbidShoppingCart(Boolean forbidShoppingCart) {
        this.forbidShoppingCart = forbidShoppingCart;
    }

    public Integer getThirdUseRobotId() {
        return thirdUseRobotId;
    }

    /**
     * Unlike most setters here, returns this so calls can be chained.
     */
    public MallSaleProductDbto setThirdUseRobotId(Integer thirdUseRobotId) {
        this.thirdUseRobotId = thirdUseRobotId;
        return this;
    }

    public ProductContentType getContentType() {
        return contentType;
    }

    public void setContentType(ProductContentType contentType) {
        this.contentType = contentType;
    }

    public Boolean getRequireExpress() {
        return requireExpress;
    }

    public void setRequireExpress(Boolean requireExpress) {
        this.requireExpress = requireExpress;
    }

    public Integer getTotalSurplusStockNum() {
        return totalSurplusStockNum;
    }

    public void setTotalSurplusStockNum(Integer totalSurplusStockNum) {
        this.totalSurplusStockNum = totalSurplusStockNum;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    public Integer getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(Integer standardPrice) {
        this.standardPrice = standardPrice;
    }

    public Boolean getShowStandard() {
        return showStandard;
    }

    public void setShowStandard(Boolean showStandard) {
        this.showStandard = showStandard;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLabelPageIds() {
        return labelPageIds;
    }

    public void setLabelPageIds(String labelPageIds) {
        this.labelPageIds = labelPageIds;
    }

    public String getDetailMultiJsonKey() {
        return detailMultiJsonKey;
    }

    public void setDetailMultiJsonKey(String detailMultiJsonKey) {
        this.detailMultiJsonKey = detailMultiJsonKey;
    }

    public String getNormDescMultiJsonKey() {
        return normDescMultiJsonKey;
    }

    public void setNormDescMultiJsonKey(String normDescMultiJsonKey) {
        this.normDescMultiJsonKey = normDescMultiJsonKey;
    }

    public String getMainPhotoResourseIds() {
        return mainPhotoResourseIds;
    }

    public void setMainPhotoResourseIds(String mainPhotoResourseIds) {
        this.mainPhotoResourseIds = mainPhotoResourseIds;
    }

    public Double getMainPhotoWidthRatio() {
        return mainPhotoWidthRatio;
    }

    public void setMainPhotoWidthRatio(Double mainPhotoWidthRatio) {
        this.mainPhotoWidthRatio = mainPhotoWidthRatio;
    }

    public Integer getExpressPrice() {
        return expressPrice;
    }

    public void setExpressPrice(Integer expressPrice) {
        this.expressPrice = expressPrice;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public Integer getStockMaxPrice() {
        return stockMaxPrice;
    }

    public void setStockMaxPrice(Integer stockMaxPrice) {
        this.stockMaxPrice = stockMaxPrice;
    }

    public Integer getStockMinPrice() {
        return stockMinPrice;
    }

    public void setStockMinPrice(Integer stockMinPrice) {
        this.stockMinPrice = stockMinPrice;
    }

    public Double getDefaultSorter() {
        return defaultSorter;
    }

    public void setDefaultSorter(Double defaultSorter) {
        this.defaultSorter = defaultSorter;
    }

    public Integer getAttachIgnoreExpressNum() {
        return attachIgnoreExpressNum;
    }

    public void setAttachIgnoreExpressNum(Integer attachIgnoreExpressNum) {
        this.attachIgnoreExpressNum = attachIgnoreExpressNum;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getShowPhotoHeightBodilyFormUrl() {
        return showPhotoHeightBodilyFormUrl;
    }

    public void setShowPhotoHeightBodilyFormUrl(String showPhotoHeightBodilyFormUrl) {
        this.showPhotoHeightBodilyFormUrl = showPhotoHeightBodilyFormUrl;
    }

    public String getShowPhotoSquareBodilyFormUrl() {
        return showPhotoSquareBodilyFormUrl;
    }

    public void setShowPhotoSquareBodilyFormUrl(String showPhotoSquareBodilyFormUrl) {
        this.showPhotoSquareBodilyFormUrl = showPhotoSquareBodilyFormUrl;
    }

    public String getShowPhotoWidthBodilyFormUrl() {
        return showPhotoWidthBodilyFormUrl;
    }

    public void setShowPhotoWidthBodilyFormUrl(String showPhotoWidthBodilyFormUrl) {
        this.showPhotoWidthBodilyFormUrl = showPhotoWidthBodilyFormUrl;
    }

    public String getShowPhotoFlatBodilyFormUrl() {
        return showPhotoFlatBodilyFormUrl;
    }

    public void setShowPhotoFlatBodilyFormUrl(String showPhotoFlatBodilyFormUrl) {
        this.showPhotoFlatBodilyFormUrl = showPhotoFlatBodilyFormUrl;
    }

    public String getSiteMarker() {
        return siteMarker;
    }

    public void setSiteMarker(String siteMarker) {
        this.siteMarker = siteMarker;
    }

    public String getTextForMatch() {
        return textForMatch;
    }

    public void setTextForMatch(String textForMatch) {
        this.textForMatch = textForMatch;
    }

    public Boolean getDelete() {
        return delete;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

    public Integer getCoverResourseId() {
        return coverResourseId;
    }

    public void setCoverResourseId(Integer coverResourseId) {
        this.coverResourseId = coverResourseId;
    }

    public Integer getTdtMapperId() {
        return tdtMapperId;
    }

    public void setTdtMapperId(Integer tdtMapperId) {
        this.tdtMapperId = tdtMapperId;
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

    public Integer getUserAccessSchemeId() {
        return userAccessSchemeId;
    }

    /**
     * Returns this for chaining, like setThirdUseRobotId.
     */
    public MallSaleProductDbto setUserAccessSchemeId(Integer userAccessSchemeId) {
        this.userAccessSchemeId = userAccessSchemeId;
        return this;
    }

    public Boolean getRequireVerification() {
        return requireVerification;
    }

    public void setRequireVerification(Boolean requireVerification) {
        this.requireVerification = requireVerification;
    }

    /**
     * A null flag is treated as not deleted, so only an explicit true returns true.
     */
    public boolean ifDelete() {
        return this.delete != null && this.delete;
    }


    public boolean ifNotDelete() {
        return !ifDelete();
    }

    /**
     * Passes this object, the sorter getter and setter, and the supplier to
     * Judge.surePresentByFill, and returns that call's Optional unchanged.
     */
    public Optional<Double> surePresentDefaultSorter(Supplier<Double> elementSupplier) {
        return Judge.surePresentByFill(this, MallSaleProductDbto::getDefaultSorter, MallSaleProductDbto::setDefaultSorter, elementSupplier);
    }

    /**
     * 确保附邮邮费的上限存在,没有就给一个默认值
     *
     * @return
     */
    public int surePresentAttachIgnoreExpressNum() {
        // Delegates with the class default of 100.
        return surePresentAttachIgnoreExpressNum(defaultAttachIgnoreExpressNum);
    }

    /**
     * 确保附邮邮费的的上限存在,没有就给指定的值
     *
     * @param attachIgnoreExpressNum
     * @return
     */
    public int surePresentAttachIgnoreExpressNum(int attachIgnoreExpressNum) {
        // Writes the fallback into the field, so later reads also see it. For example, with the
        // field null and an argument of 100, the field becomes 100 and 100 is returned; a stored 5
        // is returned as 5 and left unchanged.
        if (this.attachIgnoreExpressNum == null) {
            this.attachIgnoreExpressNum = attachIgnoreExpressNum;
        }
        return this.attachIgnoreExpressNum;
    }

    /**
     * Only an explicit true counts as online; null is offline.
     */
    public boolean ifOnline() {
        return this.online != null && this.online;
    }

    /**
     * Passes the raw nullable expressPrice, attachIgnoreExpressNum and requireExpress fields, not
     * the defaulted values from requireExpress() or surePresentAttachIgnoreExpressNum.
     */
    public AttachExpressDto showAttachExpress(int buyNum) {
        return new AttachExpressDto(buyNum, expressPrice, attachIgnoreExpressNum, requireExpress);
    }

    /**
     * The entry's key is the product and its value is the buy count. A null key throws
     * NullPointerException before any work is done.
     */
    public static AttachExpressDto showAttachExpress(Map.Entry<MallSaleProductDbto, Integer> entry) {
        return entry.getKey().showAttachExpress(entry.getValue());
    }

    /**
     * 创建一个只保留各形体展示图片的record
     *
     * @return
     */
    public MallSaleProductDbto createRetainShowPhotoRecord() {
        // Fresh instance: every field declared in this class other than the four photo URLs stays
        // null, because all of them are reference types.
        MallSaleProductDbto record = new MallSaleProductDbto();
        record.showPhotoFlatBodilyFormUrl = this.showPhotoFlatBodilyFormUrl;
        record.showPhotoHeightBodilyFormUrl = this.showPhotoHeightBodilyFormUrl;
        record.showPhotoSquareBodilyFormUrl = this.showPhotoSquareBodilyFormUrl;
        record.showPhotoWidthBodilyFormUrl = this.showPhotoWidthBodilyFormUrl;
        return record;
    }

    /**
     * 获取缺失的图片的形体类型
     *
     * @return
     */
    public List<PhotoBodilyFormType> showAbsentBodilyForms() {
        // Checks in the fixed order flat, width, height, square. For example, if only the square
        // URL is set, the result is [flat, width, height]; if all four are set, the list is empty.
        List<PhotoBodilyFormType> list = new ArrayList<>();
        if (this.showPhotoFlatBodilyFormUrl == null) {
            list.add(PhotoBodilyFormType.flat);
        }
        if (this.showPhotoWidthBodilyFormUrl == null) {
            list.add(PhotoBodilyFormType.width);
        }
        if (this.showPhotoHeightBodilyFormUrl == null) {
            list.add(PhotoBodilyFormType.height);
        }
        if (this.showPhotoSquareBodilyFormUrl == null) {
            list.add(PhotoBodilyFormType.square);
        }
        return list;
    }

    /**
     * Builds the full absent list and tests that it is empty, so it is true only when all four
     * URLs are non-null.
     */
    public boolean haveAllBodilyFormShowPhoto() {
        return showAbsentBodilyForms().size() == 0;
    }

    /**
     * Hands the not-deleted condition to AssertUtil with the dataDeleted status and the product id
     * in the message. It returns this so it can sit inside a call chain.
     */
    public MallSaleProductDbto validateDeleteStatus() {
        AssertUtil.assertNoBadReq(
                ifNotDelete(), Status.BadReq.dataDeleted, "产品id:[%s]已被删除", getId()
        );
        return this;
    }

    /**
     * 返回的是商品的资源id们
     *
     * @return
     */
    @Override
    public String[] showResourseIdsArray() {
        // The second entry is never null: a null cover id becomes an empty string, and otherwise
        // the id's decimal text is used. The first entry is the raw field and may be null.
        return new String[]{
                mainPhotoResourseIds,
                Optional.ofNullable(coverResourseId).map(Object::toString).orElse("")
        };
    }

    /**
     * 展示对应的键前缀
     *
     * @return
     */
    public String showKeyInSite() {
        // The id must be present before the key is built; the check goes through
        // AssertUtil.assertDataComplete with this object in the message.
        AssertUtil.assertDataComplete(
                getId() != null, "产品没有id数据不完整:%s", this
        );
        // For example, id 42 gives "product-42".
        return "product-" + getId();
    }

    /**
     * Joins whatever showMeaningTextsNonNull yields, using "---". For texts "Red", "Mug" and
     * "product-7", the result is "Red---Mug---product-7".
     */
    public String createTextForMatch() {
        return String.join(searchTextSplit, showMeaningTextsNonNull());
    }

    /**
     * The null check comes first, so an object without an id never matches; otherwise 7 matches an
     * id of 7.
     */
    public boolean matchProductId(int productId) {
        return getId() != null && productId == getId();
    }

    /**
     * Null or negative is rejected, and zero passes: -1 gives false, 0 gives true.
     */
    public static boolean checkSalePrice(Integer salePrice) {
        return salePrice != null && salePrice >= 0;
    }

    /**
     * A null flag means shipping is required. This is the reverse of the other flags' defaults,
     * and it decides whether vailIfNoLogistics enforces anything.
     */
    public boolean requireExpress() {
        return Optional.ofNullable(
                requireExpress
        ).orElse(true);
    }

    /**
     * A null flag means no verification. A true value also makes ifForbidTogetherOrder true and
     * triggers the checks in vailIfNoLogistics.
     */
    public boolean requireVerification() {
        return Optional.ofNullable(
                requireVerification
        ).orElse(false);
    }

    /**
     * The getter is applied only when shipping is required, so it never runs for products that
     * need no shipping.
     */
    public <T> MallSaleProductDbto ifRequireExpress(Function<MallSaleProductDbto, T> beanGetter, Consumer<T> consumer) {
        return ifRequireExpress(
                bean -> consumer.accept(beanGetter.apply(bean))
        );
    }


    /**
     * Runs the consumer with this product only when requireExpress() is true, including when the
     * field is null. It always returns this.
     */
    public MallSaleProductDbto ifRequireExpress(Consumer<MallSaleProductDbto> consumer) {
        if (requireExpress()) {
            consumer.accept(this);
        }
        return this;
    }


    @Override
    public String[] showMeaningTexts() {
        // The fixed order is subTitle, title, site key. Because showKeyInSite asserts the id,
        // calling this on an object without an id runs into that assertion.
        return new String[]{subTitle, title, showKeyInSite()};
    }

    @Override
    public String[] showTextsForMatch() {
        return new String[]{textForMatch};
    }

    // 多媒体集合的key;
    @Override
    public String[] showMultiJsonKeys() {
        // Always two entries, detail key then spec key, and each may be null.
        return new String[]{detailMultiJsonKey, normDescMultiJsonKey};
    }

    @Override
    public String[] showLabelIdsArray() {
        return new String[]{labelPageIds};
    }

    /**
     * contentType is overwritten unconditionally, while the other fields are set only when null.
     * requireExpress defaults to true here, and express price and free-shipping count are left
     * untouched.
     */
    public MallSaleProductDbto fillAsMaterial() {
        contentType = ProductContentType.material; // 设置为material
        requireExpress = Optional.ofNullable(requireExpress).orElse(true); // 确保需要快递
        forbidTogetherOrder = Optional.ofNullable(forbidTogetherOrder).orElse(false); // 确保过不禁止
        orderBuyAmountLimit = Optional.ofNullable(orderBuyAmountLimit).orElse(0); // 不限购
        forbidShoppingCart = Optional.ofNullable(forbidShoppingCart).orElse(false); // 不禁止加入购物车

        return this;
    }

    /**
     * Unlike fillAsMaterial, requireExpress defaults to false, and expressPrice and
     * attachIgnoreExpressNum default to 0 when null. Values already set, including requireExpress
     * true, are kept.
     */
    public MallSaleProductDbto fillAsContent() {
        contentType = ProductContentType.content; // 设置为内容
        requireExpress = Optional.ofNullable(requireExpress).orElse(false); // 确保不需要快递
        forbidTogetherOrder = Optional.ofNullable(forbidTogetherOrder).orElse(false); // 确保过不禁止
        orderBuyAmountLimit = Optional.ofNullable(orderBuyAmountLimit).orElse(0); // 不限购
        forbidShoppingCart = Optional.ofNullable(forbidShoppingCart).orElse(false); // 不禁止加入购物车
        expressPrice = Optional.ofNullable(expressPrice).orElse(0);
        attachIgnoreExpressNum = Optional.ofNullable(attachIgnoreExpressNum).orElse(0);

        return this;
    }

    public boolean matchMaterial() {
        return matchContentType(ProductContentType.material);
    }

    /**
     * The type argument must be non-null (checked by AssertUtil). Calling equals on the argument
     * means a null contentType simply gives false.
     */
    public boolean matchContentType(ProductContentType type) {
        AssertUtil.assertMethodRequire(type, "type");
        return type.equals(contentType);
    }

    public boolean matchTdtMapperId(int mapperId) {
        // A null mapper id never matches; otherwise the Integer is unboxed and compared by value.
        return tdtMapperId != null && tdtMapperId == mapperId;
    }

    // 是否覆盖权限
    public boolean ifAuthCoverParent() {
        // A null flag counts as no override.
        return Optional.ofNullable(authCoverParent).orElse(false);
    }

    public SitePhonePageAuthStrategyDbto currBeanSuitablePhonePageAuthStrategy(Supplier<SitePhonePageAuthStrategyDbto> parentStrategySupplier) {
        // The parent supplier is called only in the else branch, so it is never evaluated when the
        // product overrides. In the override case the strategy is built from -1, the flag, the
        // oneGoods position, and the raw requireLogin and requireLoginWait, either of which may be
        // null.
        if (ifAuthCoverParent()) {
            return new SitePhonePageAuthStrategyDbto(-1, authCoverParent, PhonePagePostionType.oneGoods, requireLogin, requireLoginWait);
        } else {
            return parentStrategySupplier.get();
        }
    }

    @Override
    public void beforeValiInsert() {
        // Delegates to fillDefaultValue, so the two flags it handles are filled whenever this hook
        // runs.
        fillDefaultValue();
    }

    public MallSaleProductDbto fillDefaultValue() {
        // Each flag is passed with false to OptionalSpread.valueOnAbsent, and the result is stored
        // back into the field.
        requireLogin = OptionalSpread.valueOnAbsent(requireLogin, false);
        authCoverParent = OptionalSpread.valueOnAbsent(authCoverParent, false);
        return this;
    }

    public <E extends CustomException> MallSaleProductDbto validateThirdUseRobotIfPresent(Function<Integer, Optional<?>> robotQuery, Function<String, E> exceptionSupplier) throws E {
        // The lookup runs only when a robot id is set. An empty Optional makes the supplier build
        // an exception with the missing id in the message, and that exception is thrown. When no
        // id is set, nothing is checked.
        if (thirdUseRobotId != null) {
            robotQuery.apply(thirdUseRobotId).orElseThrow(
                    () -> exceptionSupplier.apply(String.format("没有id:[%s]对应的第三方使用机器人", thirdUseRobotId))
            );
        }
        return this;
    }


    /**
     * Only an explicit true forbids the cart; null allows it.
     */
    public boolean ifForbidShoppingCart() {
        return this.forbidShoppingCart != null && forbidShoppingCart;
    }


    public boolean ifNotForbidShoppingCart() {
        return !ifForbidShoppingCart();
    }

    /**
     * Null becomes 0, so callers always get a primitive.
     */
    public int showOrderBuyAmountLimit() {
        return Optional.ofNullable(orderBuyAmountLimit).orElse(0);
    }

    public boolean ifForbidTogetherOrder() {
        // Verification alone forces true, even when forbidTogetherOrder is false. Otherwise only
        // an explicit true forbids.
        return requireVerification() || (this.forbidTogetherOrder != null && forbidTogetherOrder);
    }

    public boolean ifNotForbidTogetherOrder() {
        return !ifForbidTogetherOrder();
    }

    public String toSnapshotJsonWithMapper(Function<Integer, ResourseDbto> coverResourceSupplier) {
        // Gson reflectively serializes this object's non-static, non-transient fields, including
        // inherited ones, into a tree that is then extended.
        JsonElement projectJsonBean = new Gson().toJsonTree(this);
        // The supplier is called even when coverResourseId is null. If it returns null, the
        // getResUrl call below throws NullPointerException.
        ResourseDbto coverResource = coverResourceSupplier.apply(coverResourseId);
        JsonElement coverUrlJsonBean = new Gson().toJsonTree(coverResource.getResUrl());
        JsonObject projectJsonObject = projectJsonBean.getAsJsonObject();
        // Adds the cover URL under the extra key "coverResourceUrl"; a null URL becomes a JSON
        // null.
        projectJsonObject.add("coverResourceUrl", coverUrlJsonBean);
        return projectJsonObject.toString();
    }

    public void vailIfNoLogistics() {
        // The checks apply when shipping is not needed or verification is needed. A null
        // requireExpress counts as needing shipping, so on its own it triggers nothing.
        if (!requireExpress() || requireVerification()) {
            // A null cart flag counts as false here, so the product fails this check unless
            // forbidShoppingCart is explicitly true.
            AssertUtil.assertNoBadReq(
                    Optional.ofNullable(
                            this.forbidShoppingCart
                    ).orElse(false),
                    Status.BadReq.noReq, "无需物流的商品应该不允许加入购物车"
            );
            // The check runs only after the cart check passes. Like that check, it fails unless
            // forbidTogetherOrder is explicitly true.
            AssertUtil.assertNoBadReq(
                    Optional.ofNullable(
                            this.forbidTogetherOrder
                    ).orElse(false),
                    Status.BadReq.noReq, "无需物流的商品应该不允许与其他的商品一起购买"
            );
        }
    }
}
