/* Stand-in for the express tracking service's types: one line of a parcel's trace. */
package com.braletor.framework.third.express.model;

import java.util.Date;

import lombok.Data;

@Data
public class ExpressTransportStatusItem {

    private Date date;

    private String context;

    private String phone;

    private ExpressTransportStage stage;
}
