/*
 * Records one step of a refund return shipment. It ties a refund order id and a waybill number to
 * the refund-side status, the express stage reported for that waybill, and the id of a transport
 * status record. It is a plain persisted bean with no logic beyond its accessors.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.core.code.standard.style01.flag.CodeStandardVariableDeclareWordDbto;
import com.braletor.framework.core.code.standard.style01.flag.define.CodeStandardDefineDbto;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.third.express.model.ExpressTransportStage;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.type.ExpressRefundTransportStatusType;

/**
 * 退款退货流程记录
 *
 */

@DatabaseTransformObject

// 遵循的编码规范-定义
@CodeStandardDefineDbto

// 遵循的编码规范-创建变量声明
@CodeStandardVariableDeclareWordDbto

@Desc("退款退货流程记录")
public class ExpressRefoundTransportStatusDbto extends AbstractDbtoEntity {
    private static final long serialVersionUID = 3358579295413628316L;

    @Insertable(require = "退货状态")
    @Desc("退货状态")
    private ExpressRefundTransportStatusType status;

    /**
     * refundOrderId, number and transportStatusId carry an Updatable forbid marker. The two status
     * fields, status and operateStatus, have no Updatable marker at all, only Insertable require
     * and Desc.
     */
    @Insertable(require = "退款订单Id")
    @Updatable(forbid = "退款订单Id")
    @Desc("退款订单Id")
    private Integer refundOrderId;
    /**
     * 物流的运单号
     */
    @Insertable(require = "快递单号")
    @Updatable(forbid = "快递单号")
    @Desc("快递单号")
    private String number;

    /**
     * Holds the carrier-side stage in the shared ExpressTransportStage type, kept separate from
     * the refund-side status above.
     */
    @Insertable(require = "快递状态")
    @Desc("快递状态")
    private ExpressTransportStage operateStatus;

    @Insertable(require = "物流状态Id")
    @Updatable(forbid = "物流状态Id")
    @Desc("物流状态Id")
    private Integer transportStatusId;

    /**
     * Static accessor that only exposes the serialization constant and reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public ExpressRefundTransportStatusType getStatus() {
        return status;
    }

    public void setStatus(ExpressRefundTransportStatusType status) {
        this.status = status;
    }

    public Integer getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(Integer refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public ExpressTransportStage getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(ExpressTransportStage operateStatus) {
        this.operateStatus = operateStatus;
    }

    public Integer getTransportStatusId() {
        return transportStatusId;
    }

    public void setTransportStatusId(Integer transportStatusId) {
        this.transportStatusId = transportStatusId;
    }
}
