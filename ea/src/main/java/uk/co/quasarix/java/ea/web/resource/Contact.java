/*
 * Serves the contact page. GET renders the ContactPage template with an empty model. POST only
 * logs the submitted email, message and subject and answers 404. Because the class is a singleton,
 * the constructor loads the email properties once per application, trying a fixed file path and
 * then two servlet-context resource paths.
 */
package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.inject.Singleton;
import javax.servlet.ServletContext;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;
import org.glassfish.jersey.server.mvc.Viewable;

@Path("contact")
@Singleton @Template
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Contact {
	static Logger log = Logger.getLogger(Contact.class);

	private Properties properties;
	
	Gson gson = Action.GsonFactory.build(null, null);

	/**
	 * Built with instance-initialiser blocks in an anonymous HashMap subclass, and every key maps
	 * to null.
	 */
	private static final Map<String, String> subjectMap = new HashMap<String, String>() {
		{put("A map feature (such as a water body) is not in the right place", null);}
		{put("One or more inaccuracies in the information or data values shown", null);}
		{put("The data explorer does not display properly on my device", null);}
		{put("Suggestion to improve the explorer", null);}
		{put("Something else (please explain clearly in the message)", null);}
	};
	
	
	/**
	 * Each source is tried only when the one before gave no stream. A missing file leaves is null
	 * because the exception is swallowed, and getResourceAsStream returns null for an absent
	 * resource.
	 */
	public Contact(@Context ServletContext servletContext) {
		InputStream is = null;
		try {
			is = new FileInputStream("/etc/cde/email.properties");
		} catch (IOException e) {}
		if (is==null)
			is = servletContext.getResourceAsStream("/WEB-INF/classes/email.properties");
		if (is==null)	
			is = servletContext.getResourceAsStream("WEB-INF/classes/email.properties");
		
		// If all three lookups fail, load is given null and throws, and the outer catch only logs
		// this, so properties stays empty instead of the constructor failing.
		properties = new Properties();
		try {
			properties.load(is);
			log.debug("Properties for Contact page:" + properties);
			try {
				is.close();
			} catch (IOException e) {}
			
		} catch (Exception e) {
			log.error("Could not load email property file for Contact page: "+e);
		}
	}

	
	@GET
	@Path("/")
	@Produces("text/html;qs=5")
	public Response run() {
		log.debug("/Contact accessed");
				
		Map<String, Object> map = new HashMap<String, Object>();
		
		
		// The Content-Type header is set on the response itself, in addition to the type the
		// method declares it produces.
		return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ContactPage/index", map)).header("Content-Type", "text/html").build();
	}
	
	@POST
	@Path("/")
	@Produces("text/html;qs=5")
	@Consumes("application/x-www-form-urlencoded")
	public Response post(
			@FormParam("email") String emailAddress,
			@FormParam("message") String message,
			@FormParam("subject") String subject) {
		// The form values are only written to the debug log, and this method neither stores nor
		// sends them.
		log.debug("/contact [ emailAddress: " + emailAddress + ", message: "+message+", subject: "+ subject+"]");
		
		return Response.status(404).build();
		
	}
	
	
	
}
