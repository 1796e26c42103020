/*
 * Configures log4j when the servlet starts by trying three sources in order: a properties file at
 * an init-parameter path under the web app root, then log4j.properties on the context class path,
 * and finally BasicConfigurator's console setup. The console setup is also used directly when the
 * init parameter is absent.
 */
package uk.co.quasarix.java.ea.web.servlet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class Log4JInitServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	static Logger log = Logger.getLogger(Log4JInitServlet.class);

	@Override
	public void init(ServletConfig config) throws ServletException {

		super.init(config);
		log.debug("Log4JInitServlet is initializing log4j");

		String log4jLocation = config
				.getInitParameter("log4j-properties-location");
		log.debug("@log4jLocation=" + log4jLocation);
		ServletContext sc = config.getServletContext();

		// With no parameter there is no file or class path lookup, and BasicConfigurator adds a
		// console appender to the root logger.
		if (log4jLocation == null) {
			System.err
					.println("*** No log4j-properties-location init param, so initializing log4j with BasicConfigurator");
			BasicConfigurator.configure();
		} else {
			String webAppPath = sc.getRealPath("/");
			if (!webAppPath.endsWith("/")) {
				webAppPath += "/";
			}

			String log4jProp = webAppPath + log4jLocation;
			InputStream is = null;
			File log4jPropFile = new File(log4jProp);
			
			
			// The class path stream is opened only when the file is missing, so the file branch
			// never holds an open stream.
			if (!log4jPropFile.exists()) {
				System.err
						.println("*** ERROR:  No dependenciesPropFile found ***");
				System.err
						.println("*** ERROR:  Trying alternative.. ***");
				ClassLoader classloader = Thread.currentThread()
						.getContextClassLoader();
				
				is = classloader.getResourceAsStream("log4j.properties");
				System.err
				.println("*** ERROR:  This is loaded:" + is);
			}
			
			// The file takes precedence, and the stream branch runs only when the file is missing
			// and the resource was found.
			if (log4jPropFile.exists()) {
				log.debug("Initializing log4j with: " + log4jProp);
				PropertyConfigurator.configure(log4jProp);
			}else if(!log4jPropFile.exists() && is != null){
				log.debug("Initializing log4j with: " + is);
				// The catch covers the IOException that closing the stream may throw.
				try (InputStream in = is) {
					PropertyConfigurator.configure(in);
				} catch (IOException e) {
					System.err.println("*** ERROR:  Could not close " + is + ": " + e);
				}
			} else {
				System.err.println("*** " + log4jProp
						+ " file not found, so initializing log4j with "
						+ "BasicConfigurator");
				BasicConfigurator.configure();
			}
		}

	}

}
