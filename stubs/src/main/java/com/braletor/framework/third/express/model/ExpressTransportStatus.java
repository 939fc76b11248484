/* Stand-in for the express tracking service's types: the trace of one parcel, stored as JSON. */
package com.braletor.framework.third.express.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import com.braletor.framework.util.string.GsonUtil;

import lombok.Data;

@Data
public class ExpressTransportStatus {

    private String number;

    private String operateMarketCode;

    private List<ExpressTransportStatusItem> items = new ArrayList<>();

    public static ExpressTransportStatus fromJson(String json) {
        return GsonUtil.buildMilliSecondDateGson().fromJson(json, ExpressTransportStatus.class);
    }

    public String toJson() {
        return GsonUtil.buildMilliSecondDateGson().toJson(this);
    }

    /** The latest date of the trace's lines. */
    public Optional<Date> lastItemDate() {
        return items == null ? Optional.empty()
                : items.stream().map(ExpressTransportStatusItem::getDate).filter(Objects::nonNull).max(Date::compareTo);
    }
}
