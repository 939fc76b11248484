/*
 * Maps an express carrier row, declaring no fields beyond those of the base entity.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;

/**
 * An express carrier.
 */
@DatabaseTransformObject
public class ExpressOperateMarketDbto extends AbstractDbtoEntity {

    private static final long serialVersionUID = 707010209222883089L;
}
