package net.nornenex.app.event.model.param;

/**
 * 退出该约请求参数对象
 */
public class EventExitParam extends EventUserID {

}
