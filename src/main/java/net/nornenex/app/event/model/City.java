/*
 * Local city row for table e_city, which two static helpers convert to and from the result-package
 * City. Only the four annotated fields cross that conversion; slug_all and the two map package
 * URLs stay on this side.
 */
package net.nornenex.app.event.model;

import java.io.Serializable;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 城市
 */
@Table(name = "e_city")
public class City implements Serializable {

    /**
     * A fixed version id keeps serialized City objects readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    @Id
    @Column(lenght = 0, name = "cityID", type = "")
    private int cityID;

    @Column(lenght = 0, name = "name", type = "")
    private String name;

    @Column(lenght = 0, name = "slug", type = "")
    private String slug;

    @Column(lenght = 0, name = "type", type = "")
    private CityType type;

    private String slug_all;

    /**
     * 离线地图包（高清）地址
     */
    private String arHighUrl;

    /**
     * 离线地图包地址
     */
    private String arLowUrl;

    /**
     * Copies cityID, name, slug and type into a new result City; a null argument throws
     * NullPointerException at the first getter.
     */
    public static net.nornenex.app.event.model.result.City city2CityResult(City city) {
        net.nornenex.app.event.model.result.City c = new net.nornenex.app.event.model.result.City();
        c.setCityID(city.getCityID());
        c.setName(city.getName());
        c.setSlug(city.getSlug());
        c.setType(city.getType());
        return c;
    }

    /**
     * Copies the same four fields the other way, so a round trip through both helpers drops
     * slug_all, arHighUrl and arLowUrl.
     */
    public static City cityResult2City(net.nornenex.app.event.model.result.City c) {
        City city = new City();
        city.setCityID(c.getCityID());
        city.setName(c.getName());
        city.setSlug(c.getSlug());
        city.setType(c.getType());
        return city;
    }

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

    public String getSlug_all() {
        return slug_all;
    }

    public void setSlug_all(String slug_all) {
        this.slug_all = slug_all;
    }

    public String getArHighUrl() {
        return arHighUrl;
    }

    public void setArHighUrl(String arHighUrl) {
        this.arHighUrl = arHighUrl;
    }

    public String getArLowUrl() {
        return arLowUrl;
    }

    public void setArLowUrl(String arLowUrl) {
        this.arLowUrl = arLowUrl;
    }
}
