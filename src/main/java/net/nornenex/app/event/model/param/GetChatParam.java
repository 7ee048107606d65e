/*
 * Request for the private chat messages between the inherited userID and one friend.
 */
package net.nornenex.app.event.model.param;

/**
 * 获取私聊消息请求参数
 */
public class GetChatParam extends UserId {

    private int friendUserID;

    public void setFriendUserID(int friendUserID) {
        this.friendUserID = friendUserID;
    }
}
