package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Reads the fields of the "PREFIX:value;" codes (MEBKM:, MECARD:) and the query of a URI.
 */
abstract class FieldResultParser {

    /**
     * Every value that follows prefix up to the next ';' that is not escaped with '\', with the
     * escapes removed; null when there is none. trim drops spaces around each value.
     */
    static String[] matchPrefixedField(String prefix, String rawText, boolean trim) {
        List<String> matches = new ArrayList<String>();
        int i = rawText.indexOf(prefix);
        while (i >= 0) {
            i += prefix.length();
            StringBuilder value = new StringBuilder();
            while (i < rawText.length() && rawText.charAt(i) != ';') {
                char c = rawText.charAt(i++);
                if (c == '\\' && i < rawText.length()) {
                    c = rawText.charAt(i++);
                }
                value.append(c);
            }
            if (i >= rawText.length()) {
                // no closing ';': not a field
                break;
            }
            String v = trim ? value.toString().trim() : value.toString();
            if (v.length() > 0) {
                matches.add(v);
            }
            i = rawText.indexOf(prefix, i + 1);
        }
        return matches.isEmpty() ? null : matches.toArray(new String[matches.size()]);
    }

    /** The first such value, or null. */
    static String matchSinglePrefixedField(String prefix, String rawText, boolean trim) {
        String[] values = matchPrefixedField(prefix, rawText, trim);
        return values == null ? null : values[0];
    }

    /** The name=value pairs of uri's query, decoded; null when it has none. */
    static Hashtable parseNameValuePairs(String uri) {
        int queryStart = uri.indexOf('?');
        if (queryStart < 0) {
            return null;
        }
        Hashtable<String, String> result = new Hashtable<String, String>();
        for (String pair : uri.substring(queryStart + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // a pair that can't be decoded is left out
                }
            }
        }
        return result;
    }
}
