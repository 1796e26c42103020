package uk.co.quasarix.java.ea.web.resource.page;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.server.mvc.Template;

/**
 * The application's root: its index template is the home page, and it hands out the help and
 * links pages.
 */
@Path("/")
@Template
@Produces(MediaType.TEXT_HTML + ";qs=5")
public class EnvironmentalAgencyRoot {

	/**
	 * The home page, the index template, which the root path does not reach implicitly.
	 */
	@GET
	@Template(name = "index")
	public EnvironmentalAgencyRoot getHome() {
		// Returning itself makes the resource the model of the index template.
		return this;
	}

	/**
	 * With no HTTP method annotation these are sub-resource locators: Jersey sends the rest of the
	 * request to the page returned.
	 */
	@Path("help")
	public HelpPage getHelp() {
		return new HelpPage();
	}

	@Path("links")
	public LinksPage getLinks() {
		return new LinksPage();
	}
}
