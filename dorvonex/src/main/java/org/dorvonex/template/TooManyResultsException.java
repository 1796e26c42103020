package org.dorvonex.template;

/**
 * Thrown by selectForObject when the query gives more than one row.
 */
public class TooManyResultsException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers of selectForObject need not declare it.
	 */
	public TooManyResultsException(String message) {
		super(message);
	}
}
