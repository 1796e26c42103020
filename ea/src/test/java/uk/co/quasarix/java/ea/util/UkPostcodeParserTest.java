/*
 * Checks the district UkPostcodeParser gives for full, outward-only and unspaced postcodes, and
 * null for text without one.
 */
package uk.co.quasarix.java.ea.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UkPostcodeParserTest {

	@Test
	public void districtIsTheOutwardCode() {
		assertEquals("SW1A", UkPostcodeParser.extractPostcodeDistrict("SW1A 1AA"));
		assertEquals("RG1", UkPostcodeParser.extractPostcodeDistrict("RG1"));
		assertEquals("SW1A", UkPostcodeParser.extractPostcodeDistrict("sw1a1aa"));
		// The optional fourth character first takes 1, giving M11, but no word boundary follows;
		// backtracking gives M1 with inward code 1aa.
		assertEquals("M1", UkPostcodeParser.extractPostcodeDistrict("m11aa"));
	}

	@Test
	public void textWithoutPostcodeGivesNull() {
		assertNull(UkPostcodeParser.extractPostcodeDistrict("River Thames at Reading"));
	}
}
