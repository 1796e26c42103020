/*
 * Subclass of SummaryClassificationUtility whose constructor just passes the namespace upward.
 */
package uk.co.quasarix.java.ea.util;

public class MCSummaryClassificationUtility extends SummaryClassificationUtility{

	protected MCSummaryClassificationUtility(String namespace) {
		super(namespace);
	}

}
