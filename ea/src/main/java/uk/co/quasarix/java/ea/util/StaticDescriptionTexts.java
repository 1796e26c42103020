/*
 * Shared constant description strings; all three hold the same "No description available" text.
 */
package uk.co.quasarix.java.ea.util;

public class StaticDescriptionTexts {

	//RBD
	public static final String	rbdDescription	= "No description available";
	
	//OC
	public static final String	ocDescription	= "No description available";
	
	//MC
	public static final String	mcDescription	= "No description available";
	

}
