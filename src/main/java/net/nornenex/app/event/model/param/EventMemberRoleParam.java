/*
 * Request to change an event member's role. It holds the inherited event and user IDs, the target
 * member's ID, and the new role as an int.
 */
package net.nornenex.app.event.model.param;

/**
 * 修改成员角色请求参数
 */
public class EventMemberRoleParam extends EventUserID {

    private int memberUserID;

    private int role;

    public void setMemberUserID(int memberUserID) {
        this.memberUserID = memberUserID;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
