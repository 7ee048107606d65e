package unnamed;

/**
 * Tells whether a scanned text is a plain e-mail address.
 */
final class EmailAddressValidator {

    private EmailAddressValidator() {
    }

    static boolean isValidEmailAddress(String address) {
        return address.matches("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]{2,}");
    }
}
