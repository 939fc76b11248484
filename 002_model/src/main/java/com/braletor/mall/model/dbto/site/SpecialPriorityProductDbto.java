/*
 * Holds one entry in a prioritised product list: the target product id, a Double sort priority and
 * a Boolean use status. These are exposed through setters and through the UseStatusOptional views
 * showUseStatus and showUseSorter. surePresentDefaultSorter supplies a sort value only when none
 * was set.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.function.Supplier;

@DatabaseTransformObject
public class SpecialPriorityProductDbto extends AbstractDbtoEntity implements UseStatusOptional {
    private static final long serialVersionUID = -316959765742897150L;
    @Updatable(suffice = "推荐商品id")
    @Insertable(require = "推荐商品id")
    @Desc("推荐商品id")
    private Integer targetId;
    /**
     * This is a boxed Double so that null marks an unset sort order, which
     * surePresentDefaultSorter can later fill in.
     */
    @Updatable(suffice = "使用优先顺序")
    @Insertable(require = "使用优先顺序")
    @Desc("使用优先顺序")
    private Double useSorter;
    @Updatable(suffice = "使用状态")
    @Insertable(require = "使用状态")
    @Desc("使用状态")
    private Boolean useStatus;

    public Integer getTargetId() {
        return targetId;
    }

    public void setTargetId(Integer targetId) {
        this.targetId = targetId;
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

    @Override
    public boolean showUseStatus() {
        return countUseStatus(useStatus);
    }

    /**
     * Passes the possibly null useSorter to countUseSorter from UseStatusOptional and returns the
     * primitive double that it yields.
     */
    @Override
    public double showUseSorter() {
        return countUseSorter(useSorter);
    }

    /**
     * The supplier runs only when useSorter is null, so an existing value such as 0.0 is kept
     * untouched. With useSorter null and a supplier returning 5.0, useSorter becomes 5.0, and a
     * supplier returning null leaves it null.
     */
    public void surePresentDefaultSorter(Supplier<Double> sorterSupplier) {
        if(useSorter==null){
            useSorter=sorterSupplier.get();
        }
    }

}
