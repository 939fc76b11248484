/* Stand-in for the maker's framework: what a value must be. */
package com.braletor.framework.util.asserts;

public enum Require {
    notNull
}
