/* Stand-in for the maker's platform client: the kinds of page of the phone site. */
package com.braletor.tdt.model.type;

public enum PhonePagePostionType {
    index, subject, goodsList, oneGoods, other;

    public boolean matchPostion(PhonePagePostionType postion) {
        return this == postion;
    }
}
