/*
 * Shared constant strings for image alt text and for fallback messages. The four alt-text
 * constants are empty, while each photo and chart fallback holds a fixed "No … available" message.
 */
package uk.co.quasarix.java.ea.util;

public class StaticPhotosAltTexts {

	//RBD
	public static final String	rbdAltText	= "";
	
	//OC
	public static final String	ocAltText	= "";
	
	//MC
	public static final String	mcAltText	= "";
	
	//WB
	public static final String	wbAltText	= "";
	
	//Photo not available
	public static final String	rdbNoPhotoAvailable	= "No photo available";
	public static final String	ocNoPhotoAvailable	= "No photo available";
	public static final String	mcNoPhotoAvailable	= "No photo available";
	public static final String	wbNoPhotoAvailable	= "No photo available";
	
	public static final String	noChart1TextAvailable	= "No chart available";
	public static final String	noChart2TextAvailable	= "No chart available";
}
