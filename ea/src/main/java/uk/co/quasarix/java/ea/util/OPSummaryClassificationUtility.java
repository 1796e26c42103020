/*
 * Subclass of SummaryClassificationUtility whose constructor just passes the namespace upward.
 */
package uk.co.quasarix.java.ea.util;

public class OPSummaryClassificationUtility extends SummaryClassificationUtility {

	protected OPSummaryClassificationUtility(String namespace) {
		super(namespace);
	}
	
	
}
