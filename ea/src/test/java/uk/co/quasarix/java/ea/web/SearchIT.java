/*
 * Integration tests of search by name, coordinates, postcode and place name, plus the JSON
 * autocomplete. The search helper requires a 200 answer with the results title, so an empty result
 * is still a normal page. assertEmpty treats a body with no li element as having no hits. The
 * expected links come from the fixture data the application serves.
 */
package uk.co.quasarix.java.ea.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SearchIT {

	private static Http search(String query) throws Exception {
		Http page = Http.get("/search?" + query);
		assertEquals(200, page.status);
		assertTrue(page.body.contains("<title>Search results</title>"));
		return page;
	}

	private static void assertEmpty(Http page) {
		assertFalse(page.body, page.body.contains("<li>"));
	}

	@Test
	public void byNameFindsEveryEntityWithAllTheWords() throws Exception {
		String body = search("q=kennet&type=name").body;
		assertTrue(body, body.contains("href=\"/ManagementCatchment/3001\">Kennet and Pang<")
				&& body.contains("href=\"/OperationalCatchment/4001\">Kennet Upper<")
				&& body.contains("href=\"/WaterBody/GB30643011\">Kennet Lake<")
				&& body.contains("href=\"/WaterBody/GB40601G601200\">Kennet Chalk<"));
		// The plus decodes to a space, and word order does not matter, but every word must match,
		// so Kennet Chalk drops out.
		body = search("q=Lake+kennet&type=name").body;
		assertTrue(body.contains("Kennet Lake") && !body.contains("Kennet Chalk"));
	}

	@Test
	public void byCoordinatesFindsTheWaterBodiesNearThePointAndTheirCatchments() throws Exception {
		// The query is an easting and a northing separated by a comma, and the nearby water bodies
		// are listed with their catchment and river basin district.
		String body = search("q=419000,169000&type=coordinates").body;
		assertTrue(body, body.contains("/WaterBody/GB106039023170\"") && body.contains("/WaterBody/GB40601G601200\"")
				&& body.contains("/OperationalCatchment/4001\"") && body.contains("/RiverBasinDistrict/1\">Thames<"));
		assertFalse(body.contains("/WaterBody/GB30643011\""));
	}

	@Test
	public void byPostcodeUsesItsDistrict() throws Exception {
		String body = search("q=rg17+1aa&type=postcode").body;
		assertTrue(body, body.contains("/WaterBody/GB30643011\">Kennet Lake<"));
		assertFalse(body.contains("/WaterBody/GB106039023170\""));
	}

	@Test
	public void byPlaceName() throws Exception {
		String body = search("q=Hungerford&type=placename").body;
		assertTrue(body, body.contains("/WaterBody/GB106039023170\"") && body.contains("/WaterBody/GB30643011\""));
		assertEmpty(search("q=Nowhere&type=placename"));
	}

	@Test
	public void autocompleteGivesJson() throws Exception {
		Http json = Http.get("/search/autocomplete?q=kennet+up");
		assertEquals(200, json.status);
		// The whole body is compared, so key order and the absolute url must match exactly.
		assertEquals("{\"results\":[{\"url\":\"http://environment.data.gov.uk/catchment-planning/so/OperationalCatchment/4001\","
				+ "\"label\":\"Kennet Upper\",\"contextDistrict\":\"Thames\"}]}", json.body);
	}

	@Test
	public void missingOrUnusableInputGivesAnEmptyResult() throws Exception {
		// No query, no type, an unknown type, three coordinates or text without a postcode each
		// give an empty page, not an error.
		assertEmpty(search("type=name"));
		assertEmpty(search("q=kennet"));
		assertEmpty(search("q=kennet&type=river"));
		assertEmpty(search("q=1,2,3&type=coordinates"));
		assertEmpty(search("q=no+postcode+here&type=postcode"));
	}

	@Test
	public void coordinatesThatAreNotNumbersAreInvalid() throws Exception {
		// Coordinates that are not numbers, unlike unusable input, answer 400 with the invalid
		// parameters page.
		Http page = Http.get("/search?q=a,b&type=coordinates");
		assertEquals(400, page.status);
		assertTrue(page.body.contains("<title>Invalid parameters</title>"));
	}
}
