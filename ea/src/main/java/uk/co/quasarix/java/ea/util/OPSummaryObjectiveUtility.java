/*
 * Subclass of SummaryObjectiveUtility whose constructor just passes the namespace upward.
 */
package uk.co.quasarix.java.ea.util;

public class OPSummaryObjectiveUtility extends SummaryObjectiveUtility {

	protected OPSummaryObjectiveUtility(String namespace) {
		super(namespace);
	}

	
}
