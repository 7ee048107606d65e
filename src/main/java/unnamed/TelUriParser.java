package unnamed;

import com.google.zxing.Result;
import com.google.zxing.client.result.TelParsedResult;

/**
 * Parses a "tel:" URI result, which specifies a phone number.
 *
 */
public final class TelUriParser {

	public static TelParsedResult parseTel(Result result) {
		String rawText = result.getText();
		if (rawText == null) {
			return null;
		}
		String telURI;
		if (rawText.startsWith("tel:")) {
			telURI = rawText;
		} else if (rawText.startsWith("TEL:")) {
			// Normalize "TEL:" to "tel:"
			telURI = "tel:" + rawText.substring(4); 
		} else {
			return null;
		}
		// Both prefixes are four characters, so the number starts at index 4. The search for '?'
		// starts there too: "tel:123?x=1" gives "123".
		int queryStart = rawText.indexOf('?', 4);
		String number = queryStart < 0 ? rawText.substring(4) : rawText.substring(4, queryStart);
		return new TelParsedResult(number, telURI, null);
	}

}
