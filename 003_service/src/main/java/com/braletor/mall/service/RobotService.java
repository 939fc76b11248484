package com.braletor.mall.service;

import com.braletor.mall.model.dbto.site.TradeGoodsThirdUseRobotDbto;

/**
 * The robots that have third parties use the goods of an order.
 */
public interface RobotService {

    TradeGoodsThirdUseRobotDbto getTradeGoodsThirdUseRobotById(int robotId);
}
