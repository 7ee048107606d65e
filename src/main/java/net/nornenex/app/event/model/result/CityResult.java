/*
 * Response wrapper carrying the city list in data next to the BaseResult fields; data stays null
 * until set.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 城市列表结果
 */
public class CityResult extends BaseResult {

    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public void setData(List<City> data) {
        this.data = data;
    }
}
