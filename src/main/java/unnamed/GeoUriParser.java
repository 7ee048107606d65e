/*
 * Checks that scanned text is a geo URI with valid coordinates before handing it to zxing's
 * GeoResultParser; any failed check returns null.
 */
package unnamed;

import com.google.zxing.Result;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.GeoResultParser;

/**
 * Parses a "geo:" URI result, which specifies a location on the map.
 */
public final class GeoUriParser {

    public static GeoParsedResult parseGeoResult(Result result) {
        String rawText = result.getText();
        if (rawText == null) {
            return null;
        }
        // Only the all-lowercase or all-uppercase prefix passes; "Geo:" is rejected.
        if (!rawText.startsWith("geo:") && !rawText.startsWith("GEO:")) {
            return null;
        }

        // The search for '?' starts after the four-character prefix, and any text after '?' is
        // split off so only the coordinates are parsed below.
        int queryStart = rawText.indexOf('?', 4);
        String query;
        String geoURIString;
        if (queryStart < 0) {
            query = null;
            geoURIString = rawText.substring(4);
        } else {
            query = rawText.substring(queryStart + 1);
            geoURIString = rawText.substring(4, queryStart);
        }

        double latitude;
        double longitude;
        double altitude;
        try {
            int commaLoc1 = geoURIString.indexOf(',');
            if (commaLoc1 < 0) {
                // No comma?
                return null;
            }
            // For "geo:40.5,-73.9,10" the commas sit at 4 and 10, giving latitude 40.5, longitude
            // -73.9 and altitude 10. With only one comma, altitude defaults to 0.
            int commaLoc2 = geoURIString.indexOf(',', commaLoc1 + 1);
            latitude = Double.parseDouble(geoURIString.substring(0, commaLoc1));
            if (latitude > 90.0 || latitude < -90.0) {
                return null;
            }
            if (commaLoc2 < 0) {
                longitude = Double.parseDouble(geoURIString.substring(commaLoc1 + 1));
                altitude = 0.0;
            } else {
                longitude = Double.parseDouble(geoURIString.substring(commaLoc1 + 1, commaLoc2));
                altitude = Double.parseDouble(geoURIString.substring(commaLoc2 + 1));
            }
            if (longitude > 180.0 || longitude < -180.0) {
                return null;
            }
            // Latitude must lie within ±90, longitude within ±180, and altitude must not be
            // negative. A non-numeric part throws NumberFormatException, which also yields null.
            if (altitude < 0.0) {
                return null;
            }
        } catch (NumberFormatException nfe) {
            return null;
        }

        // zxing 3 builds its results only through its own parsers.
        return (GeoParsedResult) new GeoResultParser().parse(result);
    }

}
