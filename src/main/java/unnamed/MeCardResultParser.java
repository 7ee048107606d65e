/*
 * Parses barcode text in the "MEBKM:" format into a URIParsedResult holding the first URL: field
 * value and the TITLE: field. It returns null when the prefix or URL field is missing or the URL
 * fails validation.
 */
package unnamed;

import com.google.zxing.Result;
import com.google.zxing.client.result.URIParsedResult;

public final class MeCardResultParser extends FieldResultParser {

	public static URIParsedResult parse(Result result) {

		String rawText = result.getText();

		// The prefix match is case-sensitive.
		if (rawText == null || !rawText.startsWith("MEBKM:")) {
			return null;
		}
		String title = matchSinglePrefixedField("TITLE:", rawText, true);

		String[] rawUri = matchPrefixedField("URL:", rawText, true);
		if (rawUri == null) {
			return null;
		}

		String uri = rawUri[0];
		if (UriValidator.isValidUri(uri)) {
			return new URIParsedResult(uri, title);
		}
		return null;
	}
}
