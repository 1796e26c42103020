package uk.co.quasarix.java.ea.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a UK postcode in free text. A full postcode ("SW1A 1AA", "sw1a1aa") or an outward code
 * alone ("SW1A") gives its district, the outward code, in upper case.
 */
public class UkPostcodeParser {

	private static final Pattern POSTCODE = Pattern.compile(
			"\\b([A-Z]{1,2}[0-9][A-Z0-9]?)\\s*(?:[0-9][A-Z]{2})?\\b", Pattern.CASE_INSENSITIVE);

	/**
	 * Null when the text holds no postcode.
	 */
	public static String extractPostcodeDistrict(String text) {
		if (text == null) {
			return null;
		}
		Matcher matcher = POSTCODE.matcher(text);
		// Only the first match counts, and any word shaped like an outward code matches, so "near
		// the M25" gives "M25".
		return matcher.find() ? matcher.group(1).toUpperCase() : null;
	}
}
