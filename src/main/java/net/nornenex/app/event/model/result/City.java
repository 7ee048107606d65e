/*
 * Serializable city record with a numeric ID, display name, slug and CityType. All four fields
 * have plain getters and setters with no validation, so any of them may be null or zero as
 * received.
 */
package net.nornenex.app.event.model.result;

import java.io.Serializable;

import net.nornenex.app.event.model.CityType;

/**
 * 服务端返回的城市
 */
public class City implements Serializable {

    /**
     * Explicit version ID, so serialized City objects stay readable after compatible field
     * changes; change it when a field change is incompatible.
     */
    private static final long serialVersionUID = 1L;

    private int cityID;

    private String name;

    private String slug;

    private CityType type;

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public CityType getType() {
        return type;
    }

    public void setType(CityType type) {
        this.type = type;
    }
}
