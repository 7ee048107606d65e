/*
 * Paged news result made of a total count and a list of BigEventInfo entries. The two are set
 * independently, so nothing here keeps total equal to data.size().
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 大活动资讯列表结果
 */
public class BigEventInfoResult extends BaseResult {

    private int total;

    private List<BigEventInfo> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BigEventInfo> getData() {
        return data;
    }

    public void setData(List<BigEventInfo> data) {
        this.data = data;
    }
}
