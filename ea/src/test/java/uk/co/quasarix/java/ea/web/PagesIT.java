/*
 * Integration tests of the fixed pages: the home search form, the help and links titles, the
 * contact form and its POST, the glossary terms, and the 404 page for an unknown path. Each test
 * fetches a page through Http, checks the status and looks for expected markup in the body.
 */
package uk.co.quasarix.java.ea.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PagesIT {

	@Test
	public void homeHasTheSearchForm() throws Exception {
		Http home = Http.get("/");
		assertEquals(200, home.status);
		assertTrue(home.body, home.body.contains("action=\"/search\"") && home.body.contains("value=\"postcode\""));
	}

	@Test
	public void helpAndLinks() throws Exception {
		Http help = Http.get("/help");
		assertEquals(200, help.status);
		assertTrue(help.body.contains("<title>Help</title>"));
		Http links = Http.get("/links");
		assertEquals(200, links.status);
		assertTrue(links.body.contains("<title>Links</title>"));
	}

	@Test
	public void contactFormAndItsPost() throws Exception {
		Http form = Http.get("/contact");
		assertEquals(200, form.status);
		assertTrue(form.body.contains("name=\"email\"") && form.body.contains("name=\"message\""));
		// Posting the contact form is expected to answer 404.
		assertEquals(404, Http.post("/contact", "email=a%40b.org&subject=Hello&message=Hi").status);
	}

	@Test
	public void glossaryListsItsTerms() throws Exception {
		Http glossary = Http.get("/glossary");
		assertEquals(200, glossary.status);
		// The accented term checks that the body was decoded as UTF-8.
		assertTrue(glossary.body, glossary.body.contains("Good status") && glossary.body.contains("Water body")
				&& glossary.body.contains("The area of land from which water drains") && glossary.body.contains("flow r\u00e9gime"));
	}

	@Test
	public void unknownPathGivesTheNotFoundPage() throws Exception {
		Http missing = Http.get("/no/such/page");
		assertEquals(404, missing.status);
		assertTrue(missing.body.contains("<title>Page not found</title>"));
	}
}
