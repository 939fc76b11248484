/*
 * Stand-in for the platform client (a sign-in service): the users' WeChat binding, and the goods the
 * mall shares with the platform. The openid is computed from the appid and the user id, the same for
 * the same pair. The goods are kept in memory: a sync stores a product's goods and answers its id, a
 * delete removes them.
 */
package com.braletor.tdt.open.api.v2;

import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.stereotype.Component;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.tdt.open.api.model.WeixinBindDto;

@Component
public class PaasServerSupplier {

    private final UserServer userServer = (appid, userId) -> Optional.of(new WeixinBindDto(appid, userId,
            "o" + UUID.nameUUIDFromBytes((appid + ":" + userId).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 27)));

    private final GoodsServer goodsServer = new GoodsServer() {

        private final AtomicInteger lastGoodsId = new AtomicInteger(100000);

        /** Goods id to the product id and title last synced. */
        private final Map<Integer, Map.Entry<Integer, String>> goodsBook = new ConcurrentHashMap<>();

        @Override
        public synchronized int syncGoods(int productId, String title) {
            int goodsId = goodsBook.entrySet().stream().filter(goods -> goods.getValue().getKey() == productId)
                    .map(Map.Entry::getKey).findFirst().orElseGet(lastGoodsId::incrementAndGet);
            goodsBook.put(goodsId, new AbstractMap.SimpleEntry<>(productId, title));
            return goodsId;
        }

        @Override
        public void delGoods(int goodsId) {
            if (goodsBook.remove(goodsId) == null) {
                throw new BadReqException(Status.BadReq.noData, "商品id:[%s]不存在", goodsId);
            }
        }
    };

    public UserServer showUserServer() {
        return userServer;
    }

    public GoodsServer showGoodsServer() {
        return goodsServer;
    }

    public interface UserServer {

        Optional<WeixinBindDto> queryWeixinBind(String appid, int userId);
    }

    public interface GoodsServer {

        /**
         * Creates or updates the platform's goods of the product; gives its goods id.
         */
        int syncGoods(int productId, String title);

        void delGoods(int goodsId);
    }
}
