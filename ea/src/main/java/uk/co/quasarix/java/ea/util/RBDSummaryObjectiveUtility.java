/*
 * Subclass of SummaryObjectiveUtility whose constructor just passes the namespace upward.
 */
package uk.co.quasarix.java.ea.util;

public class RBDSummaryObjectiveUtility extends SummaryObjectiveUtility {

	protected RBDSummaryObjectiveUtility(String namespace) {
		super(namespace);
	}


	
}
