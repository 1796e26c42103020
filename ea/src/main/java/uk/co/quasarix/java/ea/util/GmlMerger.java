/*
 * Holds the fixed opening and closing text of a GML FeatureCollection document, meant to wrap
 * feature content written to an output stream by merge.
 */
package uk.co.quasarix.java.ea.util;

import java.io.OutputStream;
import java.util.List;

public class GmlMerger {

	/**
	 * Declares the GML and schema namespaces and a fixed boundedBy box; COMMON_HEADER_END closes
	 * the element it opens.
	 */
	private static final String COMMON_HEADER_START = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>"
			+ "<FeatureCollection xmlns:gml=\"http://www.opengis.net/gml\" xmlns:gml2=\"http://www.safe.com/gml2\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:ns0=\"http://www.w3.org/2001/XMLSchema-instance\" ns0:schemaLocation=\"http://www.safe.com/gml2 EADEAEW00160024.xsd\" xmlns=\"http://www.safe.com/gml2\">"
			+ "<boundedBy xmlns=\"http://www.opengis.net/gml\">"
			+ "<Box sysName=\"_BritishNatGrid_0\"><coordinates>78154.3388999999,3294.35659999959 661075.6269,658868.0306</coordinates></Box>"
			+ "</boundedBy>";

	private static final String COMMON_HEADER_END = "</FeatureCollection>";

	public void merge(OutputStream out, List<String> gmls, List<String> types) {
		for (String string : gmls) {

		}
	}
}
