/*
 * Request to delete one message: adds a box name and a message ID to whatever UserId carries.
 */
package net.nornenex.app.event.model.param;

public class DeleteMessageParam extends UserId {
    private String box;

    public String getBox() {
        return box;
    }

    public void setBox(String box) {
        this.box = box;
    }

    private int msgID;

    public int getMsgID() {
        return msgID;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

}
