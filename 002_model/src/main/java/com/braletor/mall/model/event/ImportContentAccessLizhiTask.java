package com.braletor.mall.model.event;

import com.braletor.framework.auth.util.SiteIdThreadHold;
import com.braletor.framework.third.lizhi.model.TicketDto;
import com.braletor.framework.util.thread.HaveCurrSiteable;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkLizhiImportDbto;

import java.util.List;

/**
 * Published when a Lizhi ticket file has been read: the tickets and the import task they belong to,
 * with the site of the thread that published it, so that the listener's thread works for that site.
 */
public class ImportContentAccessLizhiTask implements HaveCurrSiteable<Integer> {

    private final Integer currSiteId = new SiteIdThreadHold().queryInt().orElse(null);

    private final List<TicketDto> tickets;

    private final MallSaleContentAccessLinkLizhiImportDbto importResult;

    public ImportContentAccessLizhiTask(List<TicketDto> tickets, MallSaleContentAccessLinkLizhiImportDbto importTask) {
        this.tickets = tickets;
        this.importResult = importTask;
    }

    public List<TicketDto> getTickets() {
        return tickets;
    }

    public MallSaleContentAccessLinkLizhiImportDbto getImportResult() {
        return importResult;
    }

    @Override
    public Integer getCurrSiteId() {
        return currSiteId;
    }
}
