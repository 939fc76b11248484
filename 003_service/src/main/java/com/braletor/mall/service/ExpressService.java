/*
 * Reads the stored transport status record of one parcel by its id.
 */
package com.braletor.mall.service;

import com.braletor.mall.model.dbto.site.ExpressTransportStatusDbto;

/**
 * Parcels traced through Kuaidi100.
 */
public interface ExpressService {

    ExpressTransportStatusDbto getRecord(int transportId);
}
