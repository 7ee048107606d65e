package net.nornenex.app.core.model.param;

import net.nornenex.app.core.utils.JsonUtils;

/**
 * 接口请求参数基类
 */
public class BaseParam {

	/**
	 * <p>
	 * 将参数对象转换成json格式,用于向服务端提交请求
	 * </p>
	 * 
	 * @return String 转换为json格式的字符串
	 */
	public String toJsonStr() {
		// Passes this, so the subclass instance is what gets serialized.
		return JsonUtils.parseObj2Json(this);
	}

}
