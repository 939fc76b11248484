/*
 * Holds one help-guide entry as a database transform object. It stores a sort value, a use status,
 * scope keys, a single multimedia-JSON key, a title and a key. Besides the plain accessors, it
 * feeds its interfaces from these fields. showUseScopeKeys hands out the raw scope string,
 * showMultiJsonKeys wraps the detail key in an array, and showUseStatus and showUseSorter turn the
 * nullable fields into primitives through helpers from its supertypes. surePresentDefaultSorter
 * passes the useSorter getter and setter pair, together with a supplier, to
 * Judge.surePresentByFill.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.Judge;
import com.braletor.mall.model.dbto.able.HaveUnitMultiJsonAble;
import com.braletor.mall.model.dbto.able.item.UseScopeItemReaderProvider;

import java.util.Optional;
import java.util.function.Supplier;

@DatabaseTransformObject
public class HelpGuideIntroduceDbto extends AbstractDbtoEntity implements UseStatusOptional, HaveUnitMultiJsonAble,
        UseScopeItemReaderProvider {

    private static final long serialVersionUID = 3201261512415205891L;

    /**
     * useSorter is a nullable Double; the insert annotation lists it under require, while the
     * update annotation lists it under suffice.
     */
    @Insertable(require = "显示的排序")
    @Updatable(suffice = "显示的排序")
    @Desc("显示的排序")
    private Double useSorter;

    @Insertable(require = "使用状态")
    @Updatable(suffice = "使用状态")
    @Desc("使用状态")
    private Boolean useStatus;

    @Updatable(suffice = "可以使用的范围")
    @Desc("可以使用的范围")
    private String useScopeKeys;

    @Updatable(suffice = "详细介绍的多媒体key")
    @Desc("详细介绍的多媒体key")
    private String detailMultiJsonKey;

    @Insertable(require = "显示的标题")
    @Updatable(suffice = "显示的标题")
    @Desc("显示的标题")
    private String title;

    @Updatable(suffice = "对应的key")
    @Desc("对应的key")
    private String key;

    public String getUseScopeKeys() {
        return useScopeKeys;
    }

    public void setUseScopeKeys(String useScopeKeys) {
        this.useScopeKeys = useScopeKeys;
    }

    public String getDetailMultiJsonKey() {
        return detailMultiJsonKey;
    }

    public void setDetailMultiJsonKey(String detailMultiJsonKey) {
        this.detailMultiJsonKey = detailMultiJsonKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    /**
     * The nullable Boolean becomes a primitive through countUseStatus, which this class does not
     * define, so how null is treated is decided there.
     */
    public boolean showUseStatus() {
        return countUseStatus(useStatus);
    }

    public double showUseSorter() {
        return countUseSorter(useSorter);
    }

    @Override
    public String showUseScopeKeys() {
        // Returns the stored string unchanged, with no splitting or trimming here; it is null when
        // no scope was set.
        return useScopeKeys;
    }

    @Override
    public String[] showMultiJsonKeys() {
        // The array always has exactly one element. When detailMultiJsonKey is unset, that element
        // is null rather than the array being empty.
        return new String[]{detailMultiJsonKey};
    }

    /**
     * Only the useSorter field is reachable through the references passed here. This method does
     * not call the supplier; whether and when it runs is up to surePresentByFill.
     */
    public Optional<Double> surePresentDefaultSorter(Supplier<Double> elementSupplier) {
        return Judge.surePresentByFill(this, HelpGuideIntroduceDbto::getUseSorter,
                HelpGuideIntroduceDbto::setUseSorter, elementSupplier);
    }

}
