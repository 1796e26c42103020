/*
 * Subclass of SummaryObjectiveUtility whose constructor just passes the namespace upward.
 */
package uk.co.quasarix.java.ea.util;

public class MCSummaryObjectiveUtility extends SummaryObjectiveUtility {

	protected MCSummaryObjectiveUtility(String namespace) {
		super(namespace);
	}


	
}
