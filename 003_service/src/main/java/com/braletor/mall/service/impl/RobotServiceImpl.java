/*
 * Looks up one third-party use robot record by its id through the robot DAO's have-data lookup.
 */
package com.braletor.mall.service.impl;

import com.braletor.mall.dao.site.TradeGoodsThirdUseRobotDao;
import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseRobotDbto;
import com.braletor.mall.service.RobotService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RobotServiceImpl implements RobotService {

    @Autowired
    private TradeGoodsThirdUseRobotDao tradeGoodsThirdUseRobotDao;

    @Override
    public TradeGoodsThirdUseRobotDbto getTradeGoodsThirdUseRobotById(int robotId) {
        // The message template has a %s slot for the robot id.
        return tradeGoodsThirdUseRobotDao.selectHaveDataById(robotId, "第三方使用机器人id:[%s]不存在");
    }
}
