package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 审核报名的结果
 */
public class EventMemberApplyResult extends BaseResult {
}
