/*
 * Checked exception that scan throws when two annotated getters share one order value.
 */
package uk.co.quasarix.java.ea.csv.annotation;

public class CSVAnnotationException extends Exception {

	private static final long serialVersionUID = 1L;

	public CSVAnnotationException(String msg) {
		super(msg);
	}

}
