package net.nornenex.app.event.model.param;

/**
 * 获取联系人详细信息请求参数
 */
public class GetContactInfoParam extends UserId {
}
