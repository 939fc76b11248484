/*
 * Stand-in for the Lizhi course platform's export reader. A ticket file is UTF-8 text, one ticket a
 * line, fields split by commas:
 *
 *     accessUrl,channel,targetUrl,priceInFen,used
 *
 * "used" is true/false or 1/0. Blank lines, lines starting with # and a header line starting with
 * "accessUrl" are skipped. A line that does not fit (a missing field, an empty channel, a price that
 * is no number) becomes a ticket with valid=false, which callers leave out.
 */
package com.braletor.framework.third.lizhi.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.braletor.framework.core.exception.HandleException;
import com.braletor.framework.third.lizhi.model.TicketDto;

public final class TicketFactory {

    private TicketFactory() {
    }

    public static List<TicketDto> readFromString(File file) {
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new HandleException(e, "读取荔枝文件:[%s]失败", file);
        }
        List<TicketDto> tickets = new ArrayList<>();
        for (String line : lines) {
            String text = line.trim();
            if (!text.isEmpty() && !text.startsWith("#") && !text.startsWith("accessUrl")) {
                tickets.add(read(text.split(",", -1)));
            }
        }
        return tickets;
    }

    private static TicketDto read(String[] fields) {
        TicketDto ticket = new TicketDto();
        if (fields.length != 5) {
            return ticket;
        }
        ticket.setAccessUrl(fields[0].trim());
        ticket.setChannel(fields[1].trim());
        ticket.setTargetUrl(fields[2].trim());
        String used = fields[4].trim();
        ticket.setUsed("true".equalsIgnoreCase(used) || "1".equals(used));
        try {
            ticket.setIntPrice(Integer.parseInt(fields[3].trim()));
        } catch (NumberFormatException e) {
            return ticket;
        }
        ticket.setValid(!ticket.getChannel().isEmpty());
        return ticket;
    }
}
