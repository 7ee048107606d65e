package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 修改成员角色的结果
 */
public class EventMemberRoleResult extends BaseResult {
}
