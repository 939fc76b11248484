/*
 * Holds one site notice row. It carries rolling text, tip text, a display title, a detail page id,
 * a description, a title, a from/to date window, a sort value and a use status. Most fields use
 * value= on their write annotations, while useSorter and useStatus use require on insert and
 * suffice on update. showUseStatus and showUseSorter resolve the nullable wrappers through
 * supertype helpers. surePresentDefaultSorter gives the useSorter getter and setter to
 * Judge.surePresentByFill, following the same pattern as the help-guide entity.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.framework.util.function.Judge;

import java.util.Date;
import java.util.Optional;
import java.util.function.Supplier;

@DatabaseTransformObject
public class HelpSiteNoticeDbto extends AbstractDbtoEntity implements UseStatusOptional {

    private static final long serialVersionUID = -7521079487454026142L;
    @Insertable(value = "滚动显示的内容")
    @Updatable(value = "滚动显示的内容")
    @Desc("滚动显示的内容")
    private String rollWords;

    @Insertable(value = "小提示文字")
    @Updatable(value = "小提示文字")
    @Desc("小提示文字")
    private String tipWords;

    @Insertable(value = "要显示给用户看的")
    @Updatable(value = "要显示给用户看的")
    @Desc("要显示给用户看的")
    private String showTitle;

    @Updatable(value = "详细介绍的MultiId")
    @Desc("详细介绍的MultiId")
    private Integer detailPageId;

    @Updatable(value = "描述性文字")
    @Desc("描述性文字")
    private String desc;

    @Insertable(value = "要显示的标题")
    @Updatable(value = "要显示的标题")
    @Desc("要显示的标题")
    private String title;

    /**
     * useFromDate and useToDate are independent Date fields; nothing in this class enforces any
     * order between them.
     */
    @Insertable(value = "开始使用的时间")
    @Updatable(value = "开始使用的时间")
    @Desc("开始使用的时间")
    private Date useFromDate;

    @Insertable(value = "结束使用的时间")
    @Updatable(value = "结束使用的时间")
    @Desc("结束使用的时间")
    private Date useToDate;

    @Updatable(suffice = "使用优先顺序")
    @Insertable(require = "使用优先顺序")
    @Desc("使用优先顺序")
    private Double useSorter;

    @Updatable(suffice = "使用状态")
    @Insertable(require = "使用状态")
    @Desc("使用状态")
    private Boolean useStatus;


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

    public String getRollWords() {
        return rollWords;
    }

    public void setRollWords(String rollWords) {
        this.rollWords = rollWords;
    }

    public String getTipWords() {
        return tipWords;
    }

    public void setTipWords(String tipWords) {
        this.tipWords = tipWords;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public Integer getDetailPageId() {
        return detailPageId;
    }

    public void setDetailPageId(Integer detailPageId) {
        this.detailPageId = detailPageId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The getter returns the stored Date reference itself, so a caller that mutates it changes
     * this entity's field; the same holds for getUseToDate.
     */
    public Date getUseFromDate() {
        return useFromDate;
    }

    public void setUseFromDate(Date useFromDate) {
        this.useFromDate = useFromDate;
    }

    public Date getUseToDate() {
        return useToDate;
    }

    public void setUseToDate(Date useToDate) {
        this.useToDate = useToDate;
    }

    /**
     * The Boolean-to-boolean conversion happens in countUseStatus, which is not defined here, so
     * any default for a null status comes from there.
     */
    public boolean showUseStatus() {
        return countUseStatus(useStatus);
    }

    public double showUseSorter() {
        return countUseSorter(useSorter);
    }

    /**
     * The method references tie the fill to useSorter only. Any supplied value reaches the entity
     * through setUseSorter, not by a direct field write.
     */
    public Optional<Double> surePresentDefaultSorter(Supplier<Double> elementSupplier) {
        return Judge.surePresentByFill(this, HelpSiteNoticeDbto::getUseSorter, HelpSiteNoticeDbto::setUseSorter,
                elementSupplier);
    }

}
