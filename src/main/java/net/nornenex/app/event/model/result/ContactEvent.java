/*
 * Groups contacts under one event: the event's ID and name plus the ContactMembers belonging to
 * it, as listed inside EventContactResult.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.event.model.ContactMembers;

/**
 * 联系人分组（一个活动及其成员）
 */
public class ContactEvent {

    private int eventID;

    private String name;

    /**
     * Null until set; setMembers stores the given list reference itself, so later changes to that
     * list show up here.
     */
    private List<ContactMembers> members;

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ContactMembers> getMembers() {
        return members;
    }

    public void setMembers(List<ContactMembers> members) {
        this.members = members;
    }
}
