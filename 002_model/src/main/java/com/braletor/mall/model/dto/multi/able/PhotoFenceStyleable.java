/*
 * Lets an implementing type hand out its PhotoFenceStyleBean through one method.
 */
package com.braletor.mall.model.dto.multi.able;

import com.braletor.mall.model.dto.multi.bean.PhotoFenceStyleBean;

public interface PhotoFenceStyleable {
    PhotoFenceStyleBean showPhotoFenceStyleaBean();
}
