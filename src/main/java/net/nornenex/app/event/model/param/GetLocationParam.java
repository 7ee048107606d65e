/*
 * Request for group members' positions in an event; it adds an event type string to the inherited
 * IDs.
 */
package net.nornenex.app.event.model.param;

/**
 * 获取组员位置请求参数
 */
public class GetLocationParam extends EventUserID {

    private String eventType;

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
