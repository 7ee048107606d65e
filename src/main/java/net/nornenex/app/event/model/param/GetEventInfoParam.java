package net.nornenex.app.event.model.param;

/**
 * 获取约信息请求参数对象
 */
public class GetEventInfoParam extends EventUserID {

}
