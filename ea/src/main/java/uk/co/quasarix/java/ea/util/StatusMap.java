/*
 * Copies every key and value from a properties stream into a new HashMap, logging the loaded
 * properties and the resulting map at debug level.
 */
package uk.co.quasarix.java.ea.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class StatusMap {
	
	static Logger log = Logger.getLogger(StatusMap.class);

	/**
	 * If load throws an IOException, the error is logged and an empty map is returned, since
	 * copying starts only after a successful load. The stream is not closed here, so the caller
	 * must close it.
	 */
	public static Map<String, String> loadStatusMap(InputStream is) {
		Map<String,String> statusMap = new HashMap<String,String>();

	    Properties properties = new Properties();
	    try {
	      properties.load(is);
	      log.debug("Properties:"+properties);
	      Enumeration<?> e = properties.propertyNames();
	      while(e.hasMoreElements()) {
	        String key = (String) e.nextElement();
	        String value = properties.getProperty(key);
	        statusMap.put(key, value);

	      }
	      log.debug("Color Map: "+statusMap);
	    } catch (IOException e) {
	      log.error("Could not load color property file for Advanced Search page: "+e);
	    }
	    return statusMap;
	}
}
