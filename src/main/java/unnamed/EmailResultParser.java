/*
 * Turns a scanned zxing Result into an EmailAddressParsedResult. It returns null when the text is
 * null, or when text without a mailto prefix fails EmailAddressValidator. Both accepted paths
 * return what zxing's own EmailAddressResultParser builds from the same Result.
 */
package unnamed;

import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.EmailAddressResultParser;

import java.util.Hashtable;

/**
 * Parses an email address -- a single String starting with "mailto:" or even just an email address
 * -- into an {@link EmailAddressParsedResult}.
 */
public final class EmailResultParser extends FieldResultParser {

  public static EmailAddressParsedResult parseEmail(Result result) {
    String rawText = result.getText();
    if (rawText == null) {
      return null;
    }
    String emailAddress;
    // Only these two spellings match; mixed case such as "Mailto:" falls through to the validator
    // branch.
    if (rawText.startsWith("mailto:") || rawText.startsWith("MAILTO:")) {
      emailAddress = rawText.substring(7);
      int queryStart = emailAddress.indexOf('?');
      if (queryStart >= 0) {
        emailAddress = emailAddress.substring(0, queryStart);
      }
      Hashtable nameValues = parseNameValuePairs(rawText);
      String subject = null;
      String body = null;
      if (nameValues != null) {
        if (emailAddress.length() == 0) {
          emailAddress = (String) nameValues.get("to");
        }
        subject = (String) nameValues.get("subject");
        body = (String) nameValues.get("body");
      }
      // zxing 3 builds its results only through its own parsers.
      return (EmailAddressParsedResult) new EmailAddressResultParser().parse(result);
    } else {
      if (!EmailAddressValidator.isValidEmailAddress(rawText)) {
        return null;
      }
      emailAddress = rawText;
      return (EmailAddressParsedResult) new EmailAddressResultParser().parse(result);
    }
  }

}
