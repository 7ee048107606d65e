/*
 * Paged live-feed result made of a total count and a list of BigEventLive entries. The two are set
 * independently, so total need not match the list size.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 大活动直播列表结果
 */
public class BigEventLiveResult extends BaseResult {

    private int total;

    private List<BigEventLive> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BigEventLive> getData() {
        return data;
    }

    public void setData(List<BigEventLive> data) {
        this.data = data;
    }
}
