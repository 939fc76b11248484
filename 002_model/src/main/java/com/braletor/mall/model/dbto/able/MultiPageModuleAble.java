/*
 * Declares a single accessor returning a module's multi-page id as an Integer.
 */
package com.braletor.mall.model.dbto.able;

/**
 * 模块所对应得多页id
 * */
public interface MultiPageModuleAble {

    Integer showMultiPageId();

}
