package net.nornenex.app.core.service;

public class BaseService {

	protected String jsonData;

	/**
	 * <p>
	 * 验证消息，并返回验证信息.
	 * </p>
	 * 
	 * @param msgInfo
	 *            消息
	 * @return the boolean false:消息为空|true:消息不为空
	 */
	public boolean validateMessage(String msgInfo) {

		// Null and empty both count as invalid; whitespace-only text passes.
		if (msgInfo == null || "".equals(msgInfo)) {
			return false;
		}
		return true;
	}
}
