/*
 * At startup, reads a properties file and publishes one value from it as a servlet context
 * attribute for other code to read. The file path comes from an init parameter resolved against
 * the web app root, and if that file is absent, env.properties on the context class path is tried
 * instead. Load failures are logged rather than thrown, so startup goes on without the attribute.
 */
package uk.co.quasarix.java.ea.web.servlet;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Logger;

public class DeploymentInitServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	static Logger log = Logger.getLogger(DeploymentInitServlet.class);

	@Override
	public void init(ServletConfig config) throws ServletException {

		super.init(config);

		log.debug("DeploymentInitServlet is initializing deployment dependencies");

		String location = config
				.getInitParameter(InitParameters.BASE_WEBAPP_INIT_PARAM);

		ServletContext sc = config.getServletContext();

		// Without the init parameter nothing is loaded and the context attribute is never set.
		if (location == null) {
			System.err
					.println("*** ERROR:  No deployment dependencies init param ***");
		} else {
			// For example "/srv/app" becomes "/srv/app/", and a location of
			// "WEB-INF/env.properties" then gives "/srv/app/WEB-INF/env.properties".
			String webAppPath = sc.getRealPath("/");
			if (!webAppPath.endsWith("/")) {
				webAppPath += "/";
			}

			String dependenciesPropFile = webAppPath + location;
			InputStream is = null;

			if (!new File(dependenciesPropFile).exists()) {
				System.err
				.println("*** ERROR:  No dependenciesPropFile found ***");
				System.err
				.println("*** ERROR:  Trying alternative.. ***");
				ClassLoader classloader = Thread.currentThread()
						.getContextClassLoader();
				
				
				is = classloader.getResourceAsStream("env.properties");
				
				System.err
				.println("*** ERROR:  This is loaded:" + is);
			}

			Properties properties = new Properties();

			try {
				// A null stream means the file path is used, and a missing file then throws and is
				// logged as an error.
				if (is == null) {
					try (FileReader reader = new FileReader(dependenciesPropFile)) {
						properties.load(reader);
					}
				} else {
					// Try-with-resources closes the class path stream once loading ends, whether
					// or not it succeeds.
					try (InputStream in = is) {
						properties.load(in);
					}
				}
				
				log.debug("Properties for Deployment Configuration Servlet:"
						+ properties);

				log.debug("Setting BASEURL to: "
						+ properties
								.getProperty(InitParameters.BASE_WEBAPP_DIRECTORY_PROP_KEY));

	
				// If webapp.basedir is missing, getProperty yields null, and setAttribute with a
				// null value acts like removing the attribute.
				getServletContext()
						.setAttribute(
								InitParameters.BASE_WEBAPP_DIRECTORY,
								properties
										.getProperty(InitParameters.BASE_WEBAPP_DIRECTORY_PROP_KEY));

			} catch (IOException e) {
				log.error("Could not load Properties for Deployment Configuration Servlet: "
						+ e);
			}
		}

	}
}
