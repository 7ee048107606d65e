package net.nornenex.app.event.model.param;

/**
 * 报名后补全个人信息时获取用户额外信息的请求参数
 */
public class GetUserExtraInfoOnlyCompleteInfoAfterRegisterParam extends UserId {
}
