/*
 * Turns KML text delivered by a SAX parser into a NavigationDataSet of placemarks and route
 * coordinates. startElement and endElement set and clear one boolean flag per recognised element,
 * and characters() reads those flags to decide whether a text chunk is a placemark title, a
 * description, point coordinates or line coordinates. Placemarks are created lazily on their first
 * relevant text, and each is handed to the data set when its Placemark element closes. LineString
 * coordinates are buffered across chunks and handed over when the coordinates element closes. The
 * handler relies on startDocument running first, which is the SAX order.
 */
package net.nornenex.app.core.utils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class NavigationSaxHandler extends DefaultHandler {
    // ===========================================================
    // Fields
    // ===========================================================

    protected NavigationDataSet navigationDataSet; // Place holder for the
    // Navigation data
    protected boolean in_kmltag = false;
    /**
     * Each flag is set by the element's start tag and cleared by its end tag, matched only by
     * qName, so characters() can tell which element the text belongs to.
     */
    protected boolean in_placemarktag = false;
    protected boolean in_nametag = false;
    protected boolean in_descriptiontag = false;
    protected boolean in_geometrycollectiontag = false;
    protected boolean in_linestringtag = false;
    protected boolean in_pointtag = false;
    protected boolean in_coordinatestag = false;

    /**
     * Collects LineString coordinate text across characters() calls until the coordinates element
     * closes.
     */
    protected String coordinateBuffer = "";

    /** Name and description text collected across characters() calls of the open element. */
    private String titleBuffer = "";
    private String descriptionBuffer = "";

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public NavigationDataSet getParsedData() {
        // Returns null until a parse has started; after a parse it holds the set built during that
        // parse.
        return this.navigationDataSet;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void startDocument() {
        // A fresh set per document means reusing this handler for a second parse does not mix
        // results; every other callback dereferences this field, so it must run first.
        this.navigationDataSet = new NavigationDataSet();
    }

    @Override
    public void endDocument() {
        // Nothing to do
    }

    /**
     * Gets be called on opening tags like: <tag> Can provide attribute(s), when
     * xml was like: <tag attribute="attributeValue">
     */
    @Override
    public void startElement(final String namespaceURI, final String localName,
            final String qName, final Attributes atts) {
        // Names are compared case-sensitively against the qualified name, so a prefixed tag such
        // as kml:Placemark matches no branch and is ignored.
        if (qName.equals("kml")) {
            this.in_kmltag = true;
        } else if (qName.equals("Placemark")) {
            this.in_placemarktag = true;
        } else if (qName.equals("name")) {
            this.in_nametag = true;
            // Clearing here lets split text chunks of one name be joined while a later name
            // element starts from nothing.
            this.titleBuffer = "";
        } else if (qName.equals("description")) {
            this.in_descriptiontag = true;
            this.descriptionBuffer = "";
        } else if (qName.equals("MultiGeometry")) {
            this.in_geometrycollectiontag = true;
        } else if (qName.equals("LineString")) {
            this.in_linestringtag = true;
        } else if (qName.equals("Point")) {
            this.in_pointtag = true;
        } else if (qName.equals("coordinates")) {
            this.in_coordinatestag = true;
        }
    }

    /** Gets be called on closing tags like: </tag> */
    @Override
    public void endElement(final String namespaceURI, final String localName,
            final String qName) {
        if (qName.equals("kml")) {
            this.in_kmltag = false;
        } else if (qName.equals("Placemark")) {
            this.in_placemarktag = false;
            // The placemark filled in by characters() is passed to the data set only when its
            // element closes.
            this.navigationDataSet.addCurrentPlacemark();
        } else if (qName.equals("name")) {
            this.in_nametag = false;
        } else if (qName.equals("description")) {
            this.in_descriptiontag = false;
        } else if (qName.equals("MultiGeometry")) {
            in_geometrycollectiontag = false;
        } else if (qName.equals("LineString")) {
            in_linestringtag = false;
        } else if (qName.equals("Point")) {
            in_pointtag = false;
        } else if (qName.equals("coordinates")) {
            in_coordinatestag = false;
            // Only LineString coordinates are buffered here; Point coordinates were already
            // written to the placemark in characters().
            if (this.in_linestringtag) {
                this.navigationDataSet
                        .addCoordinates(this.coordinateBuffer);
                // Cleared so the next LineString does not append to this one's text.
                this.coordinateBuffer = "";
            }
        }
    }

    /** Gets be called on the following structure: <tag>characters</tag> */
    @Override
    public void characters(final char ch[], final int start, final int length) {

        // A parser may deliver one text node in several calls; for example "Ro" then "ute 1"
        // builds the title "Route 1" through titleBuffer. Text is ignored unless the element sits
        // inside a Placemark.
        if (this.in_nametag) {
            if (this.in_placemarktag) {
                // The placemark is created on its first title, description or point text, so an
                // element with none of these produces no placemark here.
                if (this.navigationDataSet.getCurrentPlacemark() == null) {
                    this.navigationDataSet.setCurrentPlacemark(new Placemark());
                }
                this.titleBuffer += new String(ch, start, length);
                // The whole buffer is written on every chunk, so after the last chunk the title
                // holds the complete text.
                this.navigationDataSet.getCurrentPlacemark().setTitle(
                        this.titleBuffer);
            }
        } else if (this.in_descriptiontag) {
            if (this.in_placemarktag) {
                if (this.navigationDataSet.getCurrentPlacemark() == null) {
                    this.navigationDataSet.setCurrentPlacemark(new Placemark());
                }
                this.descriptionBuffer += new String(ch, start, length);
                this.navigationDataSet.getCurrentPlacemark().setDescription(
                        this.descriptionBuffer);
            }
        } else if (this.in_coordinatestag) {
            if (in_linestringtag) {
                this.coordinateBuffer += new String(ch, start, length);
            } else if (in_pointtag) {
                if (this.navigationDataSet.getCurrentPlacemark() == null) {
                    this.navigationDataSet.setCurrentPlacemark(new Placemark());
                }
                // Each chunk replaces the previous point coordinate instead of appending, so only
                // the last chunk of a split node remains.
                this.navigationDataSet.getCurrentPlacemark().setCoordinates(
                        new String(ch, start, length));
            }
        }
    }
}
