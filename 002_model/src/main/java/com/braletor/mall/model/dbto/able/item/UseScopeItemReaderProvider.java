/*
 * Exposes use-scope keys as one comma-separated string and wraps them in a string item reader. The
 * reader reads the provider's current value on each call, so a scope holding the all key matches
 * any item.
 */
package com.braletor.mall.model.dbto.able.item;

public interface UseScopeItemReaderProvider {

    String showUseScopeKeys();

    default StringItemSplitStringReader provideUseScopeReader() {
        return new StringItemSplitStringReader() {
            @Override
            public String showItems() {
                return UseScopeItemReaderProvider.this.showUseScopeKeys();
            }
        };
    }

}
