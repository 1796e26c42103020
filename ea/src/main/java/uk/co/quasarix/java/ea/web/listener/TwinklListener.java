package uk.co.quasarix.java.ea.web.listener;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;
import org.dorvonex.context.DorvonexContextFactory;

/**
 * Builds the shared Dorvonex context factory when the web app starts. It also loads the
 * classification configuration named in the same properties file.
 */
public class TwinklListener implements ServletContextListener {

	private static DorvonexContextFactory dorvonexFactory = null;

	static Logger log = Logger.getLogger(TwinklListener.class);

	@Override
	public void contextDestroyed(ServletContextEvent event) {
		if (dorvonexFactory != null) {
			dorvonexFactory = null;
		}
	}

	/**
	 * Prints an error and returns null if startup did not build the factory, so callers must
	 * handle a null result.
	 */
	public static synchronized DorvonexContextFactory getInstance() {
		if (dorvonexFactory == null) {
			System.err.println("*** ERROR:  No TwinklListener dependencies context param ***");
		}

		return dorvonexFactory;
	}

	@Override
	public void contextInitialized(ServletContextEvent e) {
		log.debug("TwinklListener is initializing Triple Store dependencies");
		String location = e.getServletContext().getInitParameter("dependencies-location");
		
		ServletContext sc = e.getServletContext();
		String webAppPath = sc.getRealPath("/");

		// Without the context param, startup stops here and the factory stays null.
		if (location == null) {
			System.err.println("*** ERROR:  No TwinklListener dependencies context param ***");
			return;
		} else {
			if (!webAppPath.endsWith("/")) {
				webAppPath = webAppPath + "/";
			}
			// Example: real path /srv/app becomes /srv/app/; with location conf/deps.properties
			// this gives /srv/app/conf/deps.properties.
			String dependenciesPropFile = webAppPath + location;
			InputStream is = null;
			// If the file is missing, env.properties is tried from the classpath. If that is
			// absent too, the FileReader below throws, and an error log records the failure.
			if (!new File(dependenciesPropFile).exists()) {
				System.err.println("*** ERROR:  No dependenciesPropFile found ***");
				System.err.println("*** ERROR:  Trying alternative.. ***");
				ClassLoader classloader = Thread.currentThread().getContextClassLoader();
				is = classloader.getResourceAsStream("env.properties");
				System.err.println("*** ERROR:  This is loaded:" + is);
			}

			Properties properties = new Properties();
			try {				
				if (is == null) {
					try (FileReader reader = new FileReader(dependenciesPropFile)) {
						properties.load(reader);
					}
				} else {
					try (InputStream in = is) {
						properties.load(in);
					}
				}
				log.debug("Properties for TwinklListener:" + properties);
				log.debug("Setting Triple Store to: " + properties.getProperty("webapp.triplestore"));
				// Every *ParamMaps.xml file under the dorvonex package on the classpath is loaded
				// as a param map.
				dorvonexFactory = new DorvonexContextFactory(properties.getProperty("webapp.triplestore"),
						"classpath:uk/co/quasarix/java/ea/dorvonex/*ParamMaps.xml");
				
				// Load Classification configuration
				String classificationconfig = properties.getProperty("classification.configuration");
				String path = webAppPath + "/WEB-INF/" + classificationconfig;
				log.info("Classification configuration is loaded from :" + webAppPath + "/WEB-INF/" + classificationconfig);
				// An IOException while loading the properties skips both the factory and this
				// step, so the default colours stay in use.
				ClassificationConfiguration.loadConfig(path);
			} catch (IOException ex) {
				log.error("Could not load Properties for TwinklListener: " + ex);
			}
		}
	}
}
