/*
 * Integration tests for the pages and CSV exports of one operational catchment, run through Http
 * against the live application and its fixture data. Page tests read the JSON that views render in
 * pre elements, while CSV tests split the body on newlines and match quoted cells as plain text.
 * The csv helper fails with the path in its message unless the answer is 200. The items helper
 * counts one named array in a page's first JSON block, and the empty-result checks rely on it.
 */
package uk.co.quasarix.java.ea.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.JsonObject;

/**
 * Operational catchment page, summary, actions, protected areas, classification, objectives and
 * reasons.
 */
public class OperationalCatchmentIT {

	private static final String OC = "/OperationalCatchment/4001";
	/**
	 * Sets every reasons filter to all, and the reasons tests append item, measure, wb or format
	 * to it.
	 */
	private static final String ALL_FILTERS = "swmi=all&activity=all&category=all&business=all&pressure=all";

	private static String csv(String path) throws Exception {
		Http csv = Http.get(path);
		assertEquals(path, 200, csv.status);
		return csv.body;
	}

	private static int items(String path, String list) throws Exception {
		return Http.get(path).json(0).getAsJsonArray(list).size();
	}

	@Test
	public void pageListsItsWaterBodies() throws Exception {
		JsonObject json = Http.get(OC).json(0);
		assertEquals("Kennet Upper", json.get("label").getAsString());
		String contained = json.get("containing-entities").toString();
		// The quotes around Pang match only an entity labelled exactly Pang, so a longer label
		// that merely contains the word does not count.
		assertTrue(contained, contained.contains("Kennet Chalk") && contained.contains("Kennet Lake") && !contained.contains("\"Pang\""));
	}

	@Test
	public void summary() throws Exception {
		JsonObject json = Http.get(OC + "/Summary").json(0);
		assertEquals("Kennet and Pang", json.get("management-catchment-label").getAsString());
		JsonObject ground = json.getAsJsonObject("classificationstatus").getAsJsonObject("groundWrapper")
				.getAsJsonObject("chemical").getAsJsonObject("status").getAsJsonObject("2016 Cycle 2");
		assertEquals(1, ground.get("Poor").getAsInt());
	}

	@Test
	public void actionPageNamesTheLeadOrganisation() throws Exception {
		String items = Http.get(OC + "/Action").json(0).getAsJsonArray("items").toString();
		assertTrue(items, items.contains("\"label\":\"Reduce phosphate from Marlborough sewage works\"")
				&& items.contains("\"name\":\"Lead organisation\",\"label\":\"Kennet Water Ltd\"")
				&& items.contains("\"name\":\"Rff\",\"label\":\"2\"")
				&& items.contains("\"label\":\"Buffer strips along the Kennet \u2013 Ramsbury reach\""));
	}

	@Test
	public void actionCsvMergesRowsPerActionAndReferenceCode() throws Exception {
		// Four lines are the header and three rows. The row with reference code ME-1001-1 has its
		// water body ids and Rff values joined with a bar, and its lead organisation and sector
		// appear once as adjacent cells.
		String[] lines = csv(OC + "/Action?format=csv").trim().split("\n");
		assertEquals(4, lines.length);
		assertTrue(lines[0].contains("\"Lead organisation\",\"Sector of lead organisation\""));
		String merged = null;
		for (String line : lines) {
			if (line.contains("\"ME-1001-1\"")) {
				merged = line;
			}
		}
		assertTrue(merged, merged.contains("\"GB106039023170|GB30643011\"") && merged.contains("\"2|6\"")
				&& merged.contains("\"Kennet Water Ltd\",\"Water Industry\""));
	}

	@Test
	public void protectedAreasCsv() throws Exception {
		String[] lines = csv(OC + "/pa/csv").trim().split("\n");
		assertEquals(4, lines.length);
		assertTrue(lines[1].contains("\"GB106039023170\",\"Kennet Valley NVZ\",\"NVZ-K1\",\"Nitrate Vulnerable Zone\""));
	}

	@Test
	public void classificationPageAndCsv() throws Exception {
		Http page = Http.get(OC + "/classification?item=1&status=all");
		// With item=1 and status=all, the first JSON block lists four water bodies and the second
		// carries the status data.
		assertEquals(4, page.json(0).getAsJsonArray("Waterbody").size());
		assertTrue(page.json(1).has("status"));
		String csv = csv(OC + "/classification?item=1&status=good&format=csv");
		// Filtering to good drops moderate rows, and this CSV has no objective column.
		assertTrue(csv, csv.contains("\"Kennet Lake\"") && !csv.contains("\"moderate\"") && !csv.contains("objective"));
	}

	@Test
	public void objectivesPageAndCsvWithReasonsForAlternativeObjectives() throws Exception {
		String items = Http.get(OC + "/outcome?item=2&status=all").json(0).getAsJsonArray("items").toString();
		// item=2 limits the objectives to the chemical ones.
		assertTrue(items, items.contains("\"label\":\"Chemical\"") && !items.contains("\"label\":\"Ecological\""));
		assertTrue(items, items.contains("\"web-url\":{\"name\":\"Web Url\",\"label\":\"\",\"url\":\"WaterBody/GB106039023170\""));
		String csv = csv(OC + "/outcome?item=all&status=all&format=csv");
		// Nine lines are the header and eight objective rows across all items, and alternative
		// objectives carry their reasons in brackets.
		assertEquals(9, csv.trim().split("\n").length);
		assertTrue(csv, csv.contains("\"Ecological\",\"Objective\",\"[Disproportionately expensive/Low objective]\"")
				&& csv.contains(",\"Predicted\","));
	}

	@Test
	public void reasonsPageAndCsv() throws Exception {
		Http page = Http.get(OC + "/ReasonsForNotAchievingGood?item=all&" + ALL_FILTERS);
		assertEquals(3, page.json(0).getAsJsonArray("items").size());
		assertTrue(page.json(2).toString().contains("\"label\":\"Barriers to fish migration\""));
		String csv = csv(OC + "/ReasonsForNotAchievingGood?item=all&" + ALL_FILTERS + "&format=csv");
		assertTrue(csv, csv.contains("\"Kennet Lake\",\"GB30643011\",\"Lake\",\"2016\",\"2\",\"good\""));
	}

	@Test
	public void reasonsFilters() throws Exception {
		String reasons = OC + "/ReasonsForNotAchievingGood?item=all&swmi=all&category=all&business=all&pressure=all&activity=2";
		String items = Http.get(reasons).json(0).getAsJsonArray("items").toString();
		// Each link is matched with its closing quote so that /1 cannot match /10 or /16, and
		// activity 2 keeps reasons 2 and 6 but drops 1.
		assertTrue(items, items.contains("ReasonsForNotAchievingGood/2\"") && items.contains("ReasonsForNotAchievingGood/6\"")
				&& !items.contains("ReasonsForNotAchievingGood/1\""));
		// Narrowing by item 110, by measure 1002 or by water body GB30643011 leaves two, one and
		// one reasons.
		assertEquals(2, items(OC + "/ReasonsForNotAchievingGood?item=110&" + ALL_FILTERS, "items"));
		assertEquals(1, items(OC + "/ReasonsForNotAchievingGood?item=all&" + ALL_FILTERS + "&measure=1002", "items"));
		assertEquals(1, items(OC + "/ReasonsForNotAchievingGood?item=all&" + ALL_FILTERS + "&wb=GB30643011", "items"));
	}

	@Test
	public void errorPaths() throws Exception {
		// An unknown catchment answers with the Not found page, and its status is not checked
		// here.
		assertTrue(Http.get("/OperationalCatchment/9999").body.contains("<title>Not found</title>"));
		// A missing status or item gives an empty list rather than an error, and the CSV then
		// holds only its header line.
		assertEquals(0, items(OC + "/classification?item=1", "Waterbody"));
		assertEquals(0, items(OC + "/outcome?status=all", "items"));
		assertEquals(0, items(OC + "/ReasonsForNotAchievingGood?" + ALL_FILTERS, "items"));
		assertEquals(1, csv(OC + "/classification?status=all&format=csv").trim().split("\n").length);
		// An encoded > in measure and an encoded } in pressure are each rejected with 400.
		assertEquals(400, Http.get(OC + "/ReasonsForNotAchievingGood?item=all&" + ALL_FILTERS + "&measure=a%3Eb").status);
		assertEquals(400, Http.get(OC + "/ReasonsForNotAchievingGood?item=all&swmi=all&activity=all&category=all&business=all&pressure=a%7Db").status);
		// Cover crops must not appear among this catchment's actions.
		assertFalse(Http.get(OC + "/Action").body.contains("Cover crops"));
	}
}
