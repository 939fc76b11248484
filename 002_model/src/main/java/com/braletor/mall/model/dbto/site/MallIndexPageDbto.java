/*
 * Holds one page record that a merchant places: its sort value, use and soft-delete flags, media
 * key, scope keys, title, note and login rules. Insert and update rules sit on each field as
 * annotations. fillDefaultValue fills null flags and runs from beforeValiInsert before insert
 * validation, and also on copies made by createBackup. currBeanSuitablePhonePageAuthStrategy picks
 * the login strategy: the page's own when authCoverParent is true, otherwise the one the caller's
 * supplier returns.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.Judge;
import com.braletor.framework.util.function.OptionalSpread;
import com.braletor.mall.model.dbto.able.HaveUnitMultiJsonAble;
import com.braletor.mall.model.dbto.able.RecordDescAble;
import com.braletor.mall.model.dbto.able.item.UseScopeItemReaderProvider;
import com.braletor.mall.model.dbto.paas.SitePhonePageAuthStrategyDbto;
import com.braletor.mall.model.type.UseScopeSubjectType;
import com.braletor.tdt.model.type.PhonePagePostionType;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * 商家摆放用的页面
 * 
 */

@DatabaseTransformObject
public class MallIndexPageDbto extends AbstractDbtoEntity
        implements RecordDescAble, UseStatusOptional, UseScopeItemReaderProvider, HaveUnitMultiJsonAble {

    private static final long serialVersionUID = -7578346930661863976L;

    /** 使用优先顺序 */
    @Updatable(suffice = "使用优先顺序")
    @Insertable(require = "使用优先顺序")
    @Desc("首页的排序值")
    private Double useSorter;

    /** 使用状态*/
    @Updatable(suffice = "使用状态")
    @Insertable(require = "使用状态")
    @Desc("首页的使用状态")
    private Boolean useStatus;

    /**是不是已弃用，这个用于做软删除*/
    @Updatable("是不是已弃用，这个用于做软删除")
    @Insertable("是不是已弃用，这个用于做软删除")
    @Desc("是否被删除")
    private Boolean deprecated;

    /** 对应的multiJsonKey */
    @Updatable(suffice = "对应的multiJsonKey", maxLength = 50)
    @Insertable(require = "对应的multiJsonKey", maxLength = 50)
    @Desc("首页对应的多媒体key")
    private String multiJsonKey;

    /**可以使用的范围*/
    @Updatable(suffice = "可以使用的范围", maxLength = 50)
    @Insertable(require = "可以使用的范围", maxLength = 50)
    @Desc("可以使用的范围")
    private String useScopeKeys;

    /** 说明性文字 */
    @Updatable(suffice = "说明性文字", maxLength = 200)
    @Insertable(require = "说明性文字", maxLength = 200)
    @Desc("说明性文字，用于商家备注信息")
    private String marker;

    /** 网页的标题 */
    @Updatable(suffice = "网页的标题", maxLength = 50)
    @Insertable(require = "网页的标题", maxLength = 50)
    @Desc("网页的标题")
    private String pageTitle;

    /**这条记录的名字*/
    @Updatable(suffice = "这条记录的名字", maxLength = 50)
    @Insertable(require = "这条记录的名字", maxLength = 50)
    @Desc("首页的名字")
    private String name;

    /**需要登录的等待时间*/
    @Updatable("需要登录的等待时间")
    @Desc("需要登录的等待时间")
    private Integer requireLoginWait;

    /**是否需要登录*/
    @Updatable("是否需要登录")
    @Insertable("是否需要登录")
    @Desc("是否需要登录")
    private Boolean requireLogin;

    /**权限策略是不是覆盖前者*/
    @Updatable("权限策略是不是覆盖前者")
    @Insertable("权限策略是不是覆盖前者")
    private Boolean authCoverParent;

    /**是不是要显示导航栏*/
    @Updatable("是不是要显示导航栏")
    @Insertable("是不是要显示导航栏")
    @Desc("是不是要显示导航栏")
    private Boolean showNavigation;

     /* fields process part */

    public MallIndexPageDbto() {
        super();
    }

    public Boolean getRequireLogin() {
        return requireLogin;
    }

    public void setRequireLogin(Boolean requireLogin) {
        this.requireLogin = requireLogin;
    }

    public Double getUseSorter() {
        return useSorter;
    }

    public void setUseSorter(Double useSorter) {
        this.useSorter = useSorter;
    }

    public Boolean getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(Boolean useStatus) {
        this.useStatus = useStatus;
    }

    public String getMultiJsonKey() {
        return multiJsonKey;
    }

    public void setMultiJsonKey(String multiJsonKey) {
        this.multiJsonKey = multiJsonKey;
    }

    public String getUseScopeKeys() {
        return useScopeKeys;
    }

    public void setUseScopeKeys(String useScopeKeys) {
        this.useScopeKeys = useScopeKeys;
    }

    public Boolean getDeprecated() {
        return deprecated;
    }

    public void setDeprecated(Boolean deprecated) {
        this.deprecated = deprecated;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRequireLoginWait() {
        return requireLoginWait;
    }

    public void setRequireLoginWait(Integer requireLoginWait) {
        this.requireLoginWait = requireLoginWait;
    }

    public Boolean getShowNavigation() {
        return showNavigation;
    }

    public void setShowNavigation(Boolean showNavigation) {
        this.showNavigation = showNavigation;
    }

    public Boolean getAuthCoverParent() {
        return authCoverParent;
    }

    public void setAuthCoverParent(Boolean authCoverParent) {
        this.authCoverParent = authCoverParent;
    }

    /**
     * A null deprecated counts as not deprecated, so only an explicit true marks the page as
     * soft-deleted.
     */
    public boolean ifDeprecated() {
        return this.deprecated != null && this.deprecated;
    }

    public boolean ifNotDeprecated() {
        return !ifDeprecated();
    }

    /* 相关的预处理 */

    public Optional<Double> surePresentDefaultSorter(Supplier<Double> elementSupplier) {
        // The getter, setter and supplier passed to Judge.surePresentByFill all refer to
        // useSorter.
        return Judge.surePresentByFill(this, MallIndexPageDbto::getUseSorter, MallIndexPageDbto::setUseSorter, elementSupplier);
    }

    @Override
    public String[] showRecordDesc() {
        // The page note is the only description element, so the array always has length one, with
        // a null element when marker is unset.
        return new String[] {this.marker};
    }

    public boolean showUseStatus() {
        return countUseStatus(this.useStatus);
    }

    public double showUseSorter() {
        return countUseSorter(this.useSorter);
    }

    @Override
    public String showUseScopeKeys() {
        return this.useScopeKeys;
    }

    @Override
    public String[] showMultiJsonKeys() {
        // The array always has one element, which is null if no media key was set.
        return new String[] {this.multiJsonKey};
    }

    public MallIndexPageDbto createBackup() {
        MallIndexPageDbto back = new MallIndexPageDbto();

        // A null name is treated as empty, so a source named "Home" gives "Home 复本" and a null
        // name gives " 复本". The marker follows the same rule.
        back.name = Optional.ofNullable(this.name).orElse("") + " 复本";
        back.pageTitle = this.pageTitle;
        back.multiJsonKey = this.multiJsonKey;
        back.marker = Optional.ofNullable(this.marker).orElse("") + " 复本";

        // The copy takes the login settings of the source and defaults for the flags and scope
        // keys; the source record is left as it is.
        back.requireLogin = this.requireLogin;
        back.authCoverParent = this.authCoverParent;
        // Defaults run only after the two login flags are copied. A source value of true is kept,
        // and only a null source value falls back to false. showNavigation, useStatus, deprecated
        // and useScopeKeys are still null on the new object, so they always take their defaults
        // here.
        back.fillDefaultValue();
        back.requireLoginWait = this.requireLoginWait;
        // The copy's sorter is 1.01 times the source's, and a null source counts as 1. For
        // example, 2.0 becomes 2.02 and null becomes 1.01.
        back.useSorter = Optional.ofNullable(this.useSorter).orElse(1D) * 1.01;

        return back;
    }

    public boolean ifAuthCoverParent() {
        // A null authCoverParent is read as false, which sends the strategy lookup to the parent
        // supplier.
        return Optional.ofNullable(this.authCoverParent).orElse(false);
    }

    public SitePhonePageAuthStrategyDbto currBeanSuitablePhonePageAuthStrategy(
            Supplier<SitePhonePageAuthStrategyDbto> parentStrategySupplier) {
        if(ifAuthCoverParent()) {
            // This branch runs only when authCoverParent is true, so that value is always true
            // here. The id argument is -1 and the position is index. requireLoginWait gets no
            // default anywhere in this class, so it can be null.
            return new SitePhonePageAuthStrategyDbto(Integer.valueOf(-1), this.authCoverParent,
                    PhonePagePostionType.index, this.requireLogin, this.requireLoginWait);
        } else {
            // The supplier is called only when the page does not override, so the parent strategy
            // is not built for pages with their own rule.
            return parentStrategySupplier.get();
        }
    }

    @Override
    public void beforeValiInsert() {
        // Null flags and scope keys get their defaults before insert validation runs, so useStatus
        // and useScopeKeys, which are marked as required for insert, are no longer null at that
        // point.
        this.fillDefaultValue();
    }

    public MallIndexPageDbto fillDefaultValue() {
        // Every field below that is still null gets the default written here. This method is also
        // called on the copy in createBackup.
        this.showNavigation = OptionalSpread.valueOnAbsent(showNavigation, false);
        this.useStatus = OptionalSpread.valueOnAbsent(useStatus, true);
        this.deprecated = OptionalSpread.valueOnAbsent(deprecated, false);
        this.useScopeKeys = OptionalSpread.valueOnAbsent(useScopeKeys, UseScopeSubjectType.floorsOption);
        this.requireLogin = OptionalSpread.valueOnAbsent(requireLogin, false);
        // useSorter, requireLoginWait, name, pageTitle, marker and multiJsonKey get no default
        // here and may stay null after this call.
        this.authCoverParent = OptionalSpread.valueOnAbsent(authCoverParent, false);
        return this;
    }
}
