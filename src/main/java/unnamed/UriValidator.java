package unnamed;

/**
 * Tells whether a scanned text can be opened as a link.
 */
final class UriValidator {

    private UriValidator() {
    }

    /**
     * A URI with a scheme ("http:...", "tel:...") or a bare host name with an optional port and
     * path ("example.com/a"); no spaces.
     */
    static boolean isValidUri(String uri) {
        return uri.indexOf(' ') < 0 && (uri.matches("[a-zA-Z][a-zA-Z0-9+.-]*:\\S+")
                || uri.matches("[\\w-]+(\\.[\\w-]+)+(:\\d+)?(/\\S*)?"));
    }
}
