/*
 * Turns a scanned barcode result into an SMSParsedResult holding a number and an optional body.
 * Only text starting with smsto:, SMSTO:, mmsto: or MMSTO: is accepted; any other text, or null
 * text, gives null.
 */
package unnamed;

import com.google.zxing.Result;
import com.google.zxing.client.result.SMSParsedResult;

public final class SmsResultParser {

  public static SMSParsedResult parse(Result result) {
    String rawText = result.getText();
    if (rawText == null) {
      return null;
    }
    // Mixed-case prefixes such as "Smsto:" are rejected.
    if (!rawText.startsWith("smsto:") &&
        !rawText.startsWith("SMSTO:") &&
        !rawText.startsWith("mmsto:") &&
        !rawText.startsWith("MMSTO:")) {
      return null;
    }
    // supports smsto:number:body URIs
    String number = rawText.substring(6);
    String body = null;
    // All four prefixes are six characters long, so substring(6) removes the prefix together with
    // its colon. The first colon after that splits number from body; for example, "smsto:123:hi"
    // gives number 123 and body hi.
    int bodyStart = number.indexOf(':');
    if (bodyStart >= 0) {
      body = number.substring(bodyStart + 1);
      number = number.substring(0, bodyStart);
    }
    return new SMSParsedResult(number, null, null, body);
  }

}
