package org.dorvonex.template;

import org.dorvonex.context.DorvonexContext;

/**
 * Gives templates that run the named selects of one context.
 */
public class DorvonexTemplateFactory {

	private final DorvonexContext dorvonexContext;

	public DorvonexTemplateFactory(DorvonexContext dorvonexContext) {
		this.dorvonexContext = dorvonexContext;
	}

	/**
	 * Each call gives a new template, and all of them share this one context.
	 */
	public DorvonexTemplate getDorvonexTemplate() {
		return new DorvonexTemplate(dorvonexContext);
	}
}
