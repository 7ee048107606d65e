/*
 * Session-held state for the signed-in user: the user object, a login flag, the current chat
 * partner, the current event and unread notifications keyed by user ID. The class is Serializable,
 * which also requires the map's Notify values to be Serializable, as they are.
 */
package net.nornenex.app.event.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.nornenex.app.event.model.result.UserInfo;

/**
 * 会话中保存的其它数据
 */
public class Data implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserInfo user;

    private boolean isLogin;

    /**
     * 当前聊天对象，0为不在聊天页面
     */
    private int chatWith;

    /**
     * 当前活动Id
     */
    private int eventID;

    /**
     * 以用户ID为键的未读通知
     */
    private Map<String, Notify> notifys = new HashMap<String, Notify>();

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public int getChatWith() {
        return chatWith;
    }

    public void setChatWith(int chatWith) {
        this.chatWith = chatWith;
    }

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    /**
     * Returns the live map, not a copy, and there is no setter, so entries are added and removed
     * through this reference.
     */
    public Map<String, Notify> getNotifys() {
        return notifys;
    }
}
