/*
 * Describes a page bound to a position type. It holds a preview photo resource id string, a
 * use-scope key string and a multimedia JSON key. It exposes its scope keys and preview resource
 * ids to the use-scope and multimedia-resource item reader interfaces. Unlike the neighbouring
 * records, its fields have no insert or update annotations.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.mall.model.dbto.able.item.MultiResourseItemReaderProvider;
import com.braletor.mall.model.dbto.able.item.UseScopeItemReaderProvider;
import com.braletor.mall.model.type.PagePostionType;

@DatabaseTransformObject
public class MultiPostionPageDbto extends AbstractDbtoEntity implements UseScopeItemReaderProvider,MultiResourseItemReaderProvider{
	private static final long serialVersionUID = 212536102982967730L;
	private PagePostionType postionType;
	private String previewPhotoResourseIds;
	private String useScopeKeys;
	private String mutliJsonKey;
	public PagePostionType getPostionType() {
		return postionType;
	}
	public void setPostionType(PagePostionType postionType) {
		this.postionType = postionType;
	}
	
	public String getPreviewPhotoResourseIds() {
		return previewPhotoResourseIds;
	}
	public void setPreviewPhotoResourseIds(String previewPhotoResourseIds) {
		this.previewPhotoResourseIds = previewPhotoResourseIds;
	}
	
	public String getUseScopeKeys() {
		return useScopeKeys;
	}
	public void setUseScopeKeys(String useScopeKeys) {
		this.useScopeKeys = useScopeKeys;
	}
	public String getMutliJsonKey() {
		return mutliJsonKey;
	}
	public void setMutliJsonKey(String mutliJsonKey) {
		this.mutliJsonKey = mutliJsonKey;
	}
	
	/**
	 * 显示使用的范围key们
	 */
	@Override
	public String showUseScopeKeys() {
		return this.useScopeKeys;
	}
	@Override
	public String[] showResourseIdsArray() {
		return new String[] {previewPhotoResourseIds};
	}
}
