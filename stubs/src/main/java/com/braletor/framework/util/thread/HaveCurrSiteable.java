/* Stand-in for the maker's framework: a message that carries the id of the site it belongs to. */
package com.braletor.framework.util.thread;

public interface HaveCurrSiteable<T> {

    T getCurrSiteId();
}
