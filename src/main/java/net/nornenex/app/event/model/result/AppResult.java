/*
 * Result listing other apps: a BaseResult whose data is a list of App entries, null until setData
 * is called.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 其它应用列表结果
 */
public class AppResult extends BaseResult {

    private List<App> data;

    public List<App> getData() {
        return data;
    }

    public void setData(List<App> data) {
        this.data = data;
    }
}
