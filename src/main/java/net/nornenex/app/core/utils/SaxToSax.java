/*
 * Parses a KML route string once, in the constructor, and keeps its line coordinates as a list of
 * Location points. parseNavigationData runs a SAX parse with NavigationSaxHandler.
 * buildRoutePoints then splits the first collected coordinates string into longitude/latitude
 * pairs, which getRoutePointsList returns.
 */
package net.nornenex.app.core.utils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.nornenex.app.event.model.result.Location;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * process routes
 */
public class SaxToSax {
    /**
     * Scratch reference reused for each point while the list is built.
     */
    private Location currentLocation;
    private String routeText = "";
    private List<Location> routePoints = null;
    private NavigationDataSet dataSet ;
    public SaxToSax(String route){
        this.routeText = route;
        // Parsing must finish before the points are built, because buildRoutePoints reads the
        // parsed set.
        dataSet = parseNavigationData(routeText);
        buildRoutePoints(dataSet);
    }
    private NavigationDataSet parseNavigationData(String routeText) {
        NavigationDataSet result = null;
        try {
            // /* Get a SAXParser from the SAXPArserFactory. */
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            // /* Get the XMLReader of the SAXParser we created. */
            XMLReader xr = sp.getXMLReader();
            // do not resolve external entities; ignored where the parser lacks the features
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }
            // /* Create a new ContentHandler and apply it to the XML-Reader*/
            NavigationSaxHandler navigationSaxHandler = new NavigationSaxHandler();
            xr.setContentHandler(navigationSaxHandler);
            xr.parse(new InputSource(new StringReader(routeText)));
            // If the parse throws, this line is skipped and the method returns null.
            result = navigationSaxHandler.getParsedData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 转换为坐标点
     * @param dataSet
     */
    private void buildRoutePoints(NavigationDataSet dataSet) {
        if (dataSet != null){
            // Only the first coordinates string is used. Points are separated by newlines, and
            // each point's values are separated by commas.
            String[] points = dataSet.getCoordinates().get(0).split("\n");
            routePoints = new ArrayList<Location>();
            for (String point : points) {
                String[] lng_lat = point.split(",");
                // Lines with fewer than two values, such as blank lines, are skipped. For
                // "116.3,39.9,0" the longitude is 116.3, the latitude is 39.9, and the third value
                // is ignored.
                if (lng_lat.length >= 2) {
                    currentLocation = new Location();
                    currentLocation.setLongitude(Double.valueOf(lng_lat[0]));
                    currentLocation.setLatitude(Double.valueOf(lng_lat[1]));
                    routePoints.add(currentLocation);
                }
            }
        }
    }
    public List<Location> getRoutePointsList(){

        // Null when parsing failed, because buildRoutePoints then never creates the list.
        return routePoints;
    }
}
