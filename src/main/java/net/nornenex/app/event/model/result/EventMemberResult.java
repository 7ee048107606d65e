/*
 * Response wrapper for event members. total is a separate counter, and data bundles the current
 * user's role with the member list in one RoleAndMemberData.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 活动成员结果
 */
public class EventMemberResult extends BaseResult {

    private int total;

    private RoleAndMemberData data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public RoleAndMemberData getData() {
        return data;
    }

    public void setData(RoleAndMemberData data) {
        this.data = data;
    }
}
