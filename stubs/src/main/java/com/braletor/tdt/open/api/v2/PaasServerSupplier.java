/*
 * Stand-in for the platform client (a sign-in service): the users' WeChat binding. The openid is
 * computed from the appid and the user id, the same for the same pair.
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

    public UserServer showUserServer() {
        return userServer;
    }

    public interface UserServer {

        Optional<WeixinBindDto> queryWeixinBind(String appid, int userId);
    }
}
