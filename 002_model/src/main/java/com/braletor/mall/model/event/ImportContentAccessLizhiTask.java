package com.braletor.mall.model.event;

import com.braletor.framework.third.lizhi.model.TicketDto;
import com.braletor.mall.model.dbto.site.MallSaleContentAccessLinkLizhiImportDbto;

import java.util.List;

/**
 * Published when a Lizhi ticket file has been read: the tickets and the import task they belong to.
 */
public class ImportContentAccessLizhiTask {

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
}
