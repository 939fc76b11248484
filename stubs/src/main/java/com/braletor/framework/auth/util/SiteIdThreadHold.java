/*
 * Stand-in for the maker's framework: the id of the site the current thread works for. The web
 * layer (not in this project) sets it per request; callers and the @ThreadAutoFollowMsg aspect set it
 * here with set and clear.
 */
package com.braletor.framework.auth.util;

import java.util.Optional;

import org.springframework.stereotype.Component;

import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.status.Status;

@Component
public class SiteIdThreadHold {

    private static final ThreadLocal<Integer> SITE_ID = new ThreadLocal<>();

    public int getInt() {
        return queryInt().orElseThrow(() -> new ServerException(Status.Server.dataConfigSite, "当前线程没有商家id"));
    }

    public Optional<Integer> queryInt() {
        return Optional.ofNullable(SITE_ID.get());
    }

    public void set(int siteId) {
        SITE_ID.set(siteId);
    }

    public void clear() {
        SITE_ID.remove();
    }
}
