/*
 * Looks up one delivery transport status record by its id through the DAO's have-data lookup and
 * returns it unchanged.
 */
package com.braletor.mall.service.impl;

import com.braletor.mall.dao.site.ExpressTransportStatusDao;
import com.braletor.mall.model.dbto.site.ExpressTransportStatusDbto;
import com.braletor.mall.service.ExpressService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExpressServiceImpl implements ExpressService {

    @Autowired
    private ExpressTransportStatusDao expressTransportStatusDao;

    @Override
    public ExpressTransportStatusDbto getRecord(int transportId) {
        // The message template has one %s slot and is given to the DAO with the transport id.
        return expressTransportStatusDao.selectHaveDataById(transportId, "物流记录id:[%s]不存在");
    }
}
