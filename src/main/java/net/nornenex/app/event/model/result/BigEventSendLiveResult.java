/*
 * Result of sending a big-event live post; its data field is a single int, not a list.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 发送大活动直播的结果，data为匿名ID
 */
public class BigEventSendLiveResult extends BaseResult {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
