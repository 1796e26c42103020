/*
 * Integration tests of the river basin district and management catchment pages against the running
 * application. Http.get fetches a path, and each test reads the status, the body text or one of
 * the JSON documents in the body. They rely on fixed test data, such as district 1, Thames,
 * holding management catchments 3001, Kennet and Pang, and 3002, London. One test builds its own
 * template on the triple store at localhost:3030 to call BusinessHierarchyDAO directly.
 */
package uk.co.quasarix.java.ea.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.dorvonex.context.DorvonexContextFactory;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;
import org.junit.Test;

import com.google.gson.JsonObject;

import uk.co.quasarix.java.ea.util.BusinessHierarchyDAO;

/**
 * River basin district and management catchment pages, summaries and classification search.
 */
public class CatchmentIT {

	/**
	 * First line of every classification CSV; the empty-result tests compare against it alone.
	 */
	private static final String CSV_HEADER = "\"River basin district\",\"Management catchment\",\"Operational catchment\"";

	@Test
	public void riverBasinDistrictPageListsItsManagementCatchments() throws Exception {
		Http page = Http.get("/RiverBasinDistrict/1");
		assertEquals(200, page.status);
		JsonObject json = page.json(0);
		assertEquals("Thames", json.get("label").getAsString());
		// The contained entities are checked as JSON text, so a label from outside the district,
		// Severn Uplands, must not appear.
		String contained = json.get("containing-entities").toString();
		assertTrue(contained, contained.contains("\"label\":\"Kennet and Pang\"") && contained.contains("\"label\":\"London\"")
				&& !contained.contains("Severn Uplands"));
	}

	@Test
	public void riverBasinDistrictSummaryCountsItsWaterBodies() throws Exception {
		JsonObject json = Http.get("/RiverBasinDistrict/1/Summary").json(0);
		assertEquals("Thames", json.get("label").getAsString());
		// The sixth aggregation row, index 5, is the one read for the totals: 5 water bodies, 2 of
		// them artificial.
		JsonObject total = json.getAsJsonObject("wbagg").getAsJsonArray("aggregations").get(5).getAsJsonObject();
		assertEquals(5, total.get("Total").getAsInt());
		assertEquals(2, total.get("Artificial").getAsInt());

		JsonObject surface = json.getAsJsonObject("classificationstatus").getAsJsonObject("surfaceWrapper");
		JsonObject chemical2016 = surface.getAsJsonObject("chemical").getAsJsonObject("status").getAsJsonObject("2016 Cycle 2");
		assertEquals(3, chemical2016.get("Good").getAsInt());
		assertEquals(1, chemical2016.get("Fail").getAsInt());
		// Good 3 plus Fail 1 gives the surface total of 4 for that cycle, one less than the
		// district's 5 water bodies.
		assertEquals(4, surface.getAsJsonObject("total").getAsJsonObject("status").getAsJsonObject("2016 Cycle 2").get("total").getAsInt());
		// The ecological table leaves out cycle 1 of 2009.
		assertFalse("before YEAR_LIMIT", surface.getAsJsonObject("ecological").getAsJsonObject("status").has("2009 Cycle 1"));

		JsonObject ecologicalObjectives = json.getAsJsonObject("objectivestatus").getAsJsonObject("surfaceWrapper")
				.getAsJsonObject("tables").getAsJsonObject("Ecological status or potential").getAsJsonObject("status");
		assertEquals(1, ecologicalObjectives.getAsJsonObject("Beyond 2027").get("Moderate").getAsInt());
		assertEquals(4, ecologicalObjectives.getAsJsonObject("Total").get("Total").getAsInt());

		String measures = json.getAsJsonObject("measureRnagagg").toString();
		// The sector row has rfd 0 and rnag 2, total 2; the footer holds strings, where 1 and 4
		// sum to 5.
		assertTrue(measures, measures.contains("{\"sector\":\"Agriculture and rural land management\",\"rfd\":0,\"rnag\":2,\"total\":2,\"measureCount\":2}")
				&& measures.contains("\"rnagFooter\":[\"Grand Total\",\"1\",\"4\",\"5\"]"));
	}

	@Test
	public void overlappingSummariesKeepTheirOwnLevelAndTotals() throws Exception {
		Http.get("/");
		// Both DAOs below share this one template, built from the application's sparqlMap files on
		// the classpath.
		DorvonexTemplate template = new DorvonexTemplateFactory(new DorvonexContextFactory("http://localhost:3030/ds/query",
				"classpath:uk/co/quasarix/java/ea/dorvonex/*ParamMaps.xml").getDorvonexContext()).getDorvonexTemplate();
		BusinessHierarchyDAO district = new BusinessHierarchyDAO(template, "1", "rbd");
		BusinessHierarchyDAO catchment = new BusinessHierarchyDAO(template, "4001", "OperationalCatchment");
		BusinessHierarchyDAO.createTable(district, district.getOrderedRootElements(), 0);
		// Filling the catchment table after the district's must not change the district's figures:
		// 4 measures and 5 RNAG plus RFD, the same numbers as the summary footer above, while the
		// catchment has 2 measures.
		BusinessHierarchyDAO.createTable(catchment, catchment.getOrderedRootElements(), 0);
		assertEquals("4", district.getTotalMeasures());
		assertEquals("5", district.getTotalRNAGRFD());
		assertEquals("2", catchment.getTotalMeasures());
	}

	@Test
	public void riverBasinDistrictClassificationCsv() throws Exception {
		Http csv = Http.get("/RiverBasinDistrict/1/classification?item=1&status=all&format=csv");
		assertEquals(200, csv.status);
		assertTrue(csv.body.startsWith(CSV_HEADER));
		// One data row: name, type, easting 419000, northing 169000, an empty column, designation,
		// year 2015, status moderate and 2.
		assertTrue(csv.body, csv.body.contains("\"Kennet (Marlborough to Hungerford)\",\"River\",\"419000\",\"169000\",\"\",\"not designated artificial or heavily modified\",\"2015\",\"moderate\",\"2\""));
		assertTrue(csv.body.contains("\"Lee Navigation\"") && !csv.body.contains("Vyrnwy"));
		// Without format=csv, this query answers 204.
		assertEquals(204, Http.get("/RiverBasinDistrict/1/classification?item=1&status=all").status);
	}

	@Test
	public void statusFilterWithTwoStatusesKeepsNotHighOut() throws Exception {
		String csv = Http.get("/RiverBasinDistrict/1/classification?item=100&status=high&status=moderate&format=csv").body;
		assertTrue(csv, csv.contains("\"high\""));
		// A row with status nothigh must not pass the filter high, though its text contains high.
		assertFalse(csv, csv.contains("nothigh"));
	}

	@Test
	public void managementCatchmentPageListsItsOperationalCatchments() throws Exception {
		JsonObject json = Http.get("/ManagementCatchment/3001").json(0);
		assertEquals("Kennet and Pang", json.get("label").getAsString());
		String contained = json.get("containing-entities").toString();
		assertTrue(contained, contained.contains("\"label\":\"Kennet Upper\"") && contained.contains("\"label\":\"Pang\""));
	}

	@Test
	public void managementCatchmentSummary() throws Exception {
		JsonObject json = Http.get("/ManagementCatchment/3002/Summary").json(0);
		assertEquals("London", json.get("label").getAsString());
		assertEquals("Thames", json.get("river-basin-district-label").getAsString());
		JsonObject ecological = json.getAsJsonObject("classificationstatus").getAsJsonObject("surfaceWrapper")
				.getAsJsonObject("ecological").getAsJsonObject("status").getAsJsonObject("2016 Cycle 2");
		assertEquals(1, ecological.get("Moderate").getAsInt());
	}

	@Test
	public void managementCatchmentClassificationPageAndCsv() throws Exception {
		Http page = Http.get("/ManagementCatchment/3001/classification?item=2&status=all");
		assertEquals(200, page.status);
		String waterBodies = page.json(0).getAsJsonArray("Waterbody").toString();
		assertTrue(waterBodies, waterBodies.contains("\"level2-value\":\"Fail\"") && waterBodies.contains("Kennet Lake"));
		assertFalse(waterBodies.contains("Lee Navigation"));
		// The second JSON document of the page lists the items, here holding Priority substances.
		assertTrue(page.json(1).toString().contains("\"label\":\"Priority substances\""));

		String csv = Http.get("/ManagementCatchment/3001/classification?item=all&status=fail&format=csv").body;
		assertTrue(csv, csv.contains("\"Pang\",\"River\"") && csv.contains("\"fail\""));
		assertFalse(csv.contains("\"good\""));
	}

	@Test
	public void unknownIdGivesTheEntityNotFoundPage() throws Exception {
		// An unknown id answers 200 with the Not found page, not 404; only the path with no id
		// gives 404.
		for (String path : new String[] { "/RiverBasinDistrict/99", "/RiverBasinDistrict/99/Summary", "/ManagementCatchment/99",
				"/ManagementCatchment/99/Summary" }) {
			Http page = Http.get(path);
			assertEquals(path, 200, page.status);
			assertTrue(path, page.body.contains("<title>Not found</title>"));
		}
		assertEquals(404, Http.get("/RiverBasinDistrict/").status);
	}

	@Test
	public void missingItemOrStatusGivesNoWaterBodies() throws Exception {
		// Without status the JSON list is empty, and without item or status the CSV is the header
		// alone, one line.
		assertEquals(0, Http.get("/ManagementCatchment/3001/classification?item=1").json(0).getAsJsonArray("Waterbody").size());
		for (String path : new String[] { "/RiverBasinDistrict/1/classification?status=all&format=csv",
				"/ManagementCatchment/3001/classification?item=1&format=csv" }) {
			assertEquals(CSV_HEADER, Http.get(path).body.trim().substring(0, CSV_HEADER.length()));
			assertEquals(1, Http.get(path).body.trim().split("\n").length);
		}
	}
}
