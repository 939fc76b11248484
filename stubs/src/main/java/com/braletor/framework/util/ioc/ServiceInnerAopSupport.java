/* Stand-in for the maker's framework: a service that reaches itself through its Spring proxy, so inner calls are advised. */
package com.braletor.framework.util.ioc;

public interface ServiceInnerAopSupport<T> {

    T showThisService();

    default T showThisBean() {
        return showThisService();
    }
}
