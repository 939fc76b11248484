/*
 * Maps a page's multimedia content row, declaring no fields beyond those of the base entity.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;

/**
 * The multimedia content of a page.
 */
@DatabaseTransformObject
public class PageMultiContentDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 197913021800803678L;
}
