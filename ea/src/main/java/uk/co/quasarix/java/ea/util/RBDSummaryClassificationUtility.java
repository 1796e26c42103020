/*
 * Subclass of SummaryClassificationUtility whose constructor just passes the namespace upward.
 */
package uk.co.quasarix.java.ea.util;

public class RBDSummaryClassificationUtility extends SummaryClassificationUtility {

	protected RBDSummaryClassificationUtility(String namespace) {
		super(namespace);
	}

}
