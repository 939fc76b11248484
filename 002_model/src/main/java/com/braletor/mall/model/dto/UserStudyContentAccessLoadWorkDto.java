/*
 * Carries the state of one load of a user's content access between steps. It holds the old and new
 * access records, whether work was required, whether it succeeded, and a stock overview.
 * createEmptyByOld starts from an existing access with both flags false and leaves newAccess and
 * stockOverview null until a caller sets them.
 */
package com.braletor.mall.model.dto;

import com.braletor.mall.model.dbto.site.MallSaleContentAccessUserDbto;

public class UserStudyContentAccessLoadWorkDto {

    private MallSaleContentAccessUserDbto oldAccess;
    private MallSaleContentAccessUserDbto newAccess;
    /**
     * Both flags start false from createEmptyByOld but are null on an instance made with the plain
     * constructor.
     */
    private Boolean require;
    private Boolean success;
    private ContentAccessLinkOverviewDto stockOverview;

    public static UserStudyContentAccessLoadWorkDto createEmptyByOld(MallSaleContentAccessUserDbto oldAccess) {
        UserStudyContentAccessLoadWorkDto work = new UserStudyContentAccessLoadWorkDto();
        work.oldAccess = oldAccess;
        work.require = false;
        work.success = false;
        return work;
    }

    public MallSaleContentAccessUserDbto getOldAccess() {
        return oldAccess;
    }

    public void setOldAccess(MallSaleContentAccessUserDbto oldAccess) {
        this.oldAccess = oldAccess;
    }

    public MallSaleContentAccessUserDbto getNewAccess() {
        return newAccess;
    }

    public void setNewAccess(MallSaleContentAccessUserDbto newAccess) {
        this.newAccess = newAccess;
    }

    public Boolean getRequire() {
        return require;
    }

    public void setRequire(Boolean require) {
        this.require = require;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ContentAccessLinkOverviewDto getStockOverview() {
        return stockOverview;
    }

    public void setStockOverview(ContentAccessLinkOverviewDto stockOverview) {
        this.stockOverview = stockOverview;
    }
}
