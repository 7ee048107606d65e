/*
 * Holds the text of one KML placemark: title, description, raw coordinate string and address. It
 * is filled in by NavigationSaxHandler, which sets all of these but the address.
 */
package net.nornenex.app.core.utils;

public class Placemark {
    // ===========================================================
    // Fields
    // ===========================================================

    String title;
    String description;
    /**
     * Written through setCoordinates and read back through getCoordinate, despite the differing
     * names.
     */
    String coordinate;
    String address;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinates(String coordinate) {
        // Stores the raw text unparsed, for example "116.3,39.9,0".
        this.coordinate = coordinate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
