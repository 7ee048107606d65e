/*
 * Response wrapper for an event route; each string in data is one KML fragment, and this class
 * keeps it as raw text.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 活动路线结果，每项为一段KML
 */
public class EventKMLResult extends BaseResult {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
