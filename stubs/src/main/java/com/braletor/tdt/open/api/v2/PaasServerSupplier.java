/*
 * Stand-in for the platform client (a sign-in service): the users' WeChat binding, and the goods the
 * mall shares with the platform. The openid is computed from the appid and the user id, the same for
 * the same pair; a product's goods id on the platform is computed from the product id.
 */
package com.braletor.tdt.open.api.v2;

import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.UUID;

import org.springframework.stereotype.Component;

import com.braletor.tdt.open.api.model.WeixinBindDto;

@Component
public class PaasServerSupplier {

    private final UserServer userServer = (appid, userId) -> Optional.of(new WeixinBindDto(appid, userId,
            "o" + UUID.nameUUIDFromBytes((appid + ":" + userId).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 27)));

    private final GoodsServer goodsServer = new GoodsServer() {

        @Override
        public int syncGoods(int productId, String title) {
            return 100000 + productId;
        }

        @Override
        public void delGoods(int goodsId) {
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
