/*
 * Shared string constants, namely the init parameter naming the deployment properties file, keys
 * looked up in properties files, and the context attribute name that stores the base directory.
 */
package uk.co.quasarix.java.ea.web.servlet;

public class InitParameters {
	
	public static final String BASE_WEBAPP_DIRECTORY = "BASEURL";
	public static final String BASE_WEBAPP_DIRECTORY_PROP_KEY = "webapp.basedir";
	public static final String BASE_WEBAPP_TRIPPLE_STORE_PROP_KEY = "webapp.triplestore";
	public static final String BASE_WEBAPP_INIT_PARAM = "dependencies-location";
	public static final String CLASSIFICATION_CONFIG = "classification.configuration";
	
	
	
}
