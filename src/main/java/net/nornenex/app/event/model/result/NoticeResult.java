/*
 * Response wrapper for notices. total is a separate counter and may differ from the size of the
 * Notice list in data.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 通知列表结果
 */
public class NoticeResult extends BaseResult {

    private int total;

    private List<Notice> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Notice> getData() {
        return data;
    }

    public void setData(List<Notice> data) {
        this.data = data;
    }
}
