/*
 * Response wrapper holding member Location entries; the map screen draws a teammate overlay only
 * when this list is non-null and non-empty.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 位置列表结果
 */
public class EventLocationResult extends BaseResult {

    private List<Location> data;

    public List<Location> getData() {
        return data;
    }

    public void setData(List<Location> data) {
        this.data = data;
    }
}
