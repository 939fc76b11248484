/*
 * Holds one multimedia JSON document together with values derived from it: an MD5 hex digest of
 * the text, the format version, a random lookup key and the content length. New instances are
 * meant to come from createByContentJson. That method parses the JSON, accepts only version "v4"
 * and fills every derived field. createByContent and createEmpty both reach it by stamping "v4" on
 * a bean and serializing it. All stored fields are marked forbid for update. toMultiBean,
 * ifContentEmpty and multiCompleteTest re-parse content each time, so they need content to still
 * be set.
 */
package com.braletor.mall.model.dbto.site;

import com.auth0.jwt.internal.org.apache.commons.codec.digest.DigestUtils;
import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.mall.model.dto.multi.MultiContent;
import com.braletor.mall.model.dto.multi.MultiFactory;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * 多媒体内容的模型
 */
@DatabaseTransformObject
public class MultiJsonContentDbto extends AbstractDbtoEntity{
	private static final long serialVersionUID = 4478498599968760745L;
	@Insertable(value="json内容")
	@Updatable(forbid="json内容")
	@Desc("json内容")
	private String content;
	@Insertable(value="对应这个json的唯一键")
	@Updatable(forbid="对应这个json的唯一键")
	@Desc("对应这个json的唯一键")
	private String key;
	@Insertable(value="对json内容的md5签名")
	@Updatable(forbid="对json内容的md5签名")
	@Desc("对json内容的md5签名")
	private String md5Key;
	@Insertable(value="格式的版本号")
	@Updatable(forbid="格式的版本号")
	@Desc("格式的版本号")
	private String formatVersion;
	@Insertable(value="内容的长度")
	@Updatable(forbid="内容的长度")
	@Desc("内容的长度")
	private Integer length;
	
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getMd5Key() {
		return md5Key;
	}
	public void setMd5Key(String md5Key) {
		this.md5Key = md5Key;
	}
	public String getFormatVersion() {
		return formatVersion;
	}
	public void setFormatVersion(String formatVersion) {
		this.formatVersion = formatVersion;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 根据json内容创建模型
	 * @param content json内容
	 * @return 需要的模型
	 */
	public static MultiJsonContentDbto createByContentJson(String content) {
		//检测
		AssertUtil.assertMethodRequire(content, "content");
		// The JSON is parsed before the version check, so malformed text fails inside MultiFactory
		// before the version rule is reached.
		MultiContent multiContent = MultiFactory.fromJson(content);
		// Only "v4" is accepted. A document that reports "v3" fails with illMulti, and the message
		// names both the allowed and the given version.
		AssertUtil.assertNoBadReq("v4".equals(multiContent.getVersion()), 
				Status.BadReq.illMulti, "当前系统支持的multi版本号是:[%s],不允许使用:[%s]", "v4",multiContent.getVersion());
		//创建
		MultiJsonContentDbto instance = new MultiJsonContentDbto();
		instance.content = content;
		// The digest covers the exact string. Two documents with the same meaning but different
		// whitespace get different md5Key values.
		instance.md5Key = DigestUtils.md5Hex(content);
		instance.formatVersion = "v4";
		// The key is 32 random alphanumeric characters and is not derived from the content.
		// Storing identical JSON twice gives two different keys.
		instance.key = RandomStringUtils.randomAlphanumeric(32);
		// The length comes from the parsed bean's length(), not from the JSON string's character
		// count.
		instance.length = multiContent.length();
		return instance;
	}

	public static MultiJsonContentDbto createByContent(MultiContent multiContent) {
		//检测
		AssertUtil.assertMethodRequire(multiContent, "multiContent");
		//设置
		multiContent.setVersion("v4");
		return createByContentJson(multiContent.toJson());
	}
	
	public static MultiJsonContentDbto createEmpty() {
		// An empty record is built from MultiFactory's basic content and goes through the same
		// validation path.
		return createByContent(MultiFactory.getBasic());
	}

	/**
	 * 将内容转成模型
	 */
	public MultiContent toMultiBean() {
		// Nothing is cached; every call parses content again.
		return MultiFactory.fromJson(content);
	}

	/**
	 * 转成bean之后检测是不是空
	 */
	public boolean ifContentEmpty() {
		return toMultiBean().ifContentEmpty();
	}

	/**
	 * 跳过json内容
	 */
	public MultiJsonContentDbto skipJsonContent() {
		// Returns this so it can be chained, for example before sending the record out. After this
		// call, the methods that parse content receive null.
		this.content = null;
		return this;
	}

	/**
	 * 多媒体检测
	 */
	public void multiCompleteTest() {
		MultiContent multiContent = MultiFactory.fromJson(content);
		// Each failure message from completeTest is wrapped by this factory into a BadReqException
		// with illMulti status and a "多媒体数据错误" prefix.
		multiContent.completeTest(msg->new BadReqException(Status.BadReq.illMulti,"多媒体数据错误:%s",msg));
	}
}
