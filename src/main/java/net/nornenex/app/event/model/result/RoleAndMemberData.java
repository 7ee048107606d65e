/*
 * Pairs the current user's role in an event with that event's member list.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

/**
 * 当前用户在活动中的角色及成员列表
 */
public class RoleAndMemberData {

    /**
     * A separate int that is not looked up from members, so it can disagree with the role stored
     * on the user's own Member entry.
     */
    private int role;

    private List<Member> members;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }
}
