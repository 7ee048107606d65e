package net.nornenex.app.event.model.param;

/**
 * 获取约消息列表请求参数
 */
public class GetMsgParam extends GetNoticeParam {

}
