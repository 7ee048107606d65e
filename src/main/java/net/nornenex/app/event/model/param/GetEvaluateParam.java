package net.nornenex.app.event.model.param;

/**
 * 获取评论的参数
 */
public class GetEvaluateParam extends GetTopicParam {

}
