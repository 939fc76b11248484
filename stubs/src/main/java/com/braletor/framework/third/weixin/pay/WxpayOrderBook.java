/*
 * Stand-in for the WeChat Pay billing service (v2 and v3 share it): the orders it was asked to
 * prepay and their refunds, kept in memory. An order stays NOTPAY (unpaid): only code under src/test
 * may mark it paid, through markPaid, which is package-private. A refund is refused unless the order
 * was seen paid and enough of it is left.
 */
package com.braletor.framework.third.weixin.pay;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.braletor.framework.core.exception.ThirdException;
import com.braletor.framework.core.status.Status;

public final class WxpayOrderBook {

    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();

    private WxpayOrderBook() {
    }

    /** Records a prepay; the same order number gives the same prepay id. */
    public static String prepay(String orderId, Integer amount) {
        return ORDERS.computeIfAbsent(orderId, id -> new Order(amount)).prepayId;
    }

    /** NOTPAY for an order it does not know. */
    public static String tradeState(String orderId) {
        Order order = ORDERS.get(orderId);
        return order == null ? "NOTPAY" : order.state;
    }

    public static String transactionId(String orderId) {
        Order order = ORDERS.get(orderId);
        return order == null ? null : order.transactionId;
    }

    /** Refunds part of a paid order; the same refund number gives the same refund id. */
    public static synchronized String refund(String orderId, String siteRefundNo, int refundMoney) {
        Order order = ORDERS.get(orderId);
        if (order == null || !"SUCCESS".equals(order.state)) {
            throw new ThirdException(Status.Third.refundOverOrderLimit, "订单:[%s]没有支付,不能退款", orderId);
        }
        String known = order.refunds.get(siteRefundNo);
        if (known != null) {
            return known;
        }
        if (order.refunded >= order.amount) {
            throw new ThirdException(Status.Third.refundFullOfOrder, "订单:[%s]已经全额退款", orderId);
        }
        if (refundMoney <= 0 || refundMoney > order.amount - order.refunded) {
            throw new ThirdException(Status.Third.refundOverOrderLimit, "订单:[%s]退款:[%s]超过可退金额:[%s]", orderId, refundMoney,
                    order.amount - order.refunded);
        }
        order.refunded += refundMoney;
        String refundId = "50" + Math.abs(UUID.randomUUID().getMostSignificantBits());
        order.refunds.put(siteRefundNo, refundId);
        return refundId;
    }

    /** Only for tests: the buyer paid the order. */
    static void markPaid(String orderId) {
        Order order = ORDERS.get(orderId);
        order.state = "SUCCESS";
        order.transactionId = "42" + Math.abs(UUID.randomUUID().getMostSignificantBits());
    }

    private static final class Order {

        private final String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");

        private final int amount;

        private final Map<String, String> refunds = new ConcurrentHashMap<>();

        private volatile String state = "NOTPAY";

        private volatile String transactionId;

        private int refunded;

        private Order(int amount) {
            this.amount = amount;
        }
    }
}
