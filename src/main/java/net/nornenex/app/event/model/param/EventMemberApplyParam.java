/*
 * Leader's review of one applicant. It holds the inherited event and user IDs, the applicant's ID,
 * and a reject flag that defaults to 0, meaning approve.
 */
package net.nornenex.app.event.model.param;

/**
 * 领队审核报名请求参数
 */
public class EventMemberApplyParam extends EventUserID {

    private int memberUserID;

    /**
     * 1：拒绝 0：通过
     */
    private int reject;

    public void setMemberUserID(int memberUserID) {
        this.memberUserID = memberUserID;
    }

    public void setReject(int reject) {
        this.reject = reject;
    }
}
