/*
 * One entry of the message list, built by one of two constructors and then read through getters;
 * only the unread count can change afterwards. It is Serializable, so Data's notification map can
 * be serialized along with it.
 */
package net.nornenex.app.event.model;

import java.io.Serializable;

/**
 * 消息列表中的一项：私聊、群聊、留言或通知
 */
public class Notify implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 通知类型
     */
    public enum NotifyType {
        // 聊天消息
        CHAT_MSG,
        // 留言与私信
        MSG,
        // 通知
        NOTICE
    }

    private NotifyType type;
    private String userID;
    private String userName;
    private String face;
    private String time;
    private String msg;
    private int unReadCount;
    private int groupID;
    private String groupName;
    private String groupType;

    /**
     * The short form leaves time, msg, groupName and groupType null and unReadCount and groupID at
     * 0.
     */
    public Notify(NotifyType type, String userID, String userName, String face) {
        this.type = type;
        this.userID = userID;
        this.userName = userName;
        this.face = face;
    }

    public Notify(NotifyType type, String userID, String userName, String face, String time,
            String msg, int unReadCount, int groupID, String groupName, String groupType) {
        // Delegates the first four fields to the short constructor, so both forms set them the
        // same way.
        this(type, userID, userName, face);
        this.time = time;
        this.msg = msg;
        this.unReadCount = unReadCount;
        this.groupID = groupID;
        this.groupName = groupName;
        this.groupType = groupType;
    }

    public NotifyType getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * No range check: any int, including a negative one, is stored as given.
     */
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }
}
