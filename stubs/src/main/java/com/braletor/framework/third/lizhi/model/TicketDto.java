/* Stand-in for the Lizhi course platform's types: one access ticket of an exported ticket file. */
package com.braletor.framework.third.lizhi.model;

import lombok.Data;

@Data
public class TicketDto {

    private String accessUrl;

    private String channel;

    private String targetUrl;

    /** fen */
    private int intPrice;

    private boolean used;

    private boolean valid;

    public boolean isNotUsed() {
        return !used;
    }
}
