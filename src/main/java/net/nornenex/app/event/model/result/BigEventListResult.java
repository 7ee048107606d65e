/*
 * Paged list of big events made of a total count and a list of BigEventList entries. The two are
 * set independently, so total need not match the list size.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 大活动列表结果
 */
public class BigEventListResult extends BaseResult {

    private int total;

    private List<BigEventList> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BigEventList> getData() {
        return data;
    }

    public void setData(List<BigEventList> data) {
        this.data = data;
    }
}
