/*
 * Integration tests of one water body page, its CSV exports, its reasons for not achieving good,
 * and single reason and action pages. Page JSON comes from pre elements through Http.json: block 0
 * holds the water body and block 1 its classification table. The row helper walks that table,
 * whose rows each hold a classification and may nest a child_table. Some tests check that a link
 * built on one page works on another, such as the phosphate reasons URL for cycle 2.
 */
package uk.co.quasarix.java.ea.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import au.com.bytecode.opencsv.CSVReader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Water body page and CSVs, its reasons for not achieving good, the single reason and the action.
 */
public class WaterBodyIT {

	private static final String WB = "/WaterBody/GB106039023170";

	/**
	 * Returns the first row in data whose classification label equals label, and throws an
	 * AssertionError that prints the whole table when no row does.
	 */
	private static JsonObject row(JsonObject table, String label) {
		for (JsonElement row : table.getAsJsonArray("data")) {
			if (row.getAsJsonObject().getAsJsonObject("classification").get("label").getAsString().equals(label)) {
				return row.getAsJsonObject();
			}
		}
		throw new AssertionError(label + " not in " + table);
	}

	@Test
	public void pageShowsTheWaterBodyAndItsClassificationTree() throws Exception {
		Http page = Http.get(WB);
		assertEquals(200, page.status);
		JsonObject json = page.json(0);
		assertEquals("Kennet (Marlborough to Hungerford)", json.get("label").getAsString());
		assertTrue(json.get("downstream").toString().contains("\"stream-label\":\"Kennet Lake\""));
		assertTrue(page.body.contains("directive=Habitats Directive"));

		// Walks from Overall Water Body to Ecological, then from Physico-chemical quality elements
		// to Phosphate, taking each row's child_table in turn.
		JsonObject ecological = row(row(page.json(1), "Overall Water Body").getAsJsonObject("child_table"), "Ecological");
		JsonObject phosphate = row(row(ecological.getAsJsonObject("child_table"), "Physico-chemical quality elements")
				.getAsJsonObject("child_table"), "Phosphate");
		assertEquals("4", phosphate.getAsJsonObject("classification").get("level").getAsString());
		JsonObject status = phosphate.getAsJsonArray("status").get(0).getAsJsonObject();
		assertEquals("poor", status.get("label").getAsString());
		// This link, with element 110 and cycle 2, is the query that
		// reasonsWithElementAndCycleAndWithout expects to give two reasons.
		assertEquals("WaterBody/GB106039023170/ReasonsForNotAchievingGood?element=110&cycle=2", status.get("reasonsUrl").getAsString());
		assertEquals(3, ecological.getAsJsonArray("status").size());
	}

	@Test
	public void protectedAreasAreMarkedYesOrNo() throws Exception {
		JsonArray areas = Http.get(WB).json(0).getAsJsonArray("protected-areas");
		assertEquals(4, areas.size());
		String text = areas.toString();
		assertTrue(text, text.contains("{\"paType\":\"Special Area of Conservation\",\"yesNo\":\"yes\"}")
				&& text.contains("{\"paType\":\"Special Protection Area\",\"yesNo\":\"no\"}"));
		// A second water body has no protected area marked yes.
		assertTrue(Http.get("/WaterBody/GB106039023180").json(0).getAsJsonArray("protected-areas").toString().indexOf("\"yes\"") < 0);
	}

	@Test
	public void csvAndProtectedAreasCsv() throws Exception {
		Http csv = Http.get(WB + "/csv");
		assertEquals(200, csv.status);
		// Columns without an order follow getDeclaredMethods, which is not fixed, so cells are read by header.
		List<String[]> rows = new CSVReader(new StringReader(csv.body)).readAll();
		List<String> header = Arrays.asList(rows.get(0));
		StringBuilder picked = new StringBuilder();
		// Every row, header included, becomes one line of the picked cells joined by semicolons
		// and ended by a newline after Status. A column missing from the header makes indexOf
		// return -1, and the lookup then throws.
		for (String[] row : rows) {
			for (String column : new String[] { "Downstreams", "Hydromorphological designation", "Easting", "Northing",
					"Protected Area Types", "Characteristics", "Year", "Status" }) {
				picked.append(row[header.indexOf(column)]).append(column.equals("Status") ? "\n" : ";");
			}
		}
		// Several protected area types, or several characteristics, are joined with a bar within
		// one cell.
		assertTrue(picked.toString(), picked.toString().contains("Kennet Lake;not designated artificial or heavily modified;419000;169000;"
				+ "Nitrate Vulnerable Zone|Special Area of Conservation;Catchment area: 180 km2|Length: 23.5 km;2016;poor\n"));
		String[] pa = Http.get(WB + "/pa/csv").body.trim().split("\n");
		// Three lines are the header and two protected areas.
		assertEquals(3, pa.length);
		assertTrue(pa[2].contains("\"Kennet and Lambourn Floodplain\",\"UK0030161\",\"Special Area of Conservation\""));
	}

	@Test
	public void reasonsWithElementAndCycleAndWithout() throws Exception {
		// Element 110 in cycle 2 gives two reasons and element 100 gives none, while no parameters
		// give all of the water body's reasons, again two.
		assertEquals(2, Http.get(WB + "/ReasonsForNotAchievingGood?element=110&cycle=2").json(0).getAsJsonArray("items").size());
		assertEquals(0, Http.get(WB + "/ReasonsForNotAchievingGood?element=100&cycle=2").json(0).getAsJsonArray("items").size());
		assertEquals(2, Http.get(WB + "/ReasonsForNotAchievingGood").json(0).getAsJsonArray("items").size());
		String csv = Http.get(WB + "/ReasonsForNotAchievingGood?format=csv").body;
		assertTrue(csv, csv.contains("\"Kennet (Marlborough to Hungerford)\",\"GB106039023170\",\"River\",\"2016\",\"2\",\"poor\","
				+ "\"Physico-chemical quality elements\",\"Phosphate\",\"Agriculture\""));
		// The header plus two reason rows.
		assertEquals(3, csv.trim().split("\n").length);
	}

	@Test
	public void singleReason() throws Exception {
		String json = Http.get("/ReasonsForNotAchievingGood/1").json(0).toString();
		assertTrue(json, json.contains("\"label\":\"Reasons for not achieving good 2016\"") && json.contains("\"label\":\"Arable farming\"")
				&& json.contains("Kennet (Marlborough to Hungerford)"));
	}

	@Test
	public void actionPage() throws Exception {
		String json = Http.get("/Action/1001").json(0).toString();
		assertTrue(json, json.contains("\"label\":\"Reduce phosphate from Marlborough sewage works\"")
				&& json.contains("\"label\":\"Storm overflow storage\"") && json.contains("GB30643011")
				&& json.contains("\"label\":\"Kennet Water Ltd\""));
		String accented = Http.get("/Action/1002").json(0).toString();
		assertTrue(accented, accented.contains("\"label\":\"Buffer strips along the Kennet \u2013 Ramsbury reach\""));
	}

	@Test
	public void errorPaths() throws Exception {
		// Unknown ids answer 200 with the Not found page, unlike an unknown path, which gets 404.
		for (String path : new String[] { "/WaterBody/XX", "/ReasonsForNotAchievingGood/999", "/Action/9999" }) {
			Http page = Http.get(path);
			assertEquals(path, 200, page.status);
			assertTrue(path, page.body.contains("<title>Not found</title>"));
		}
		// An element without a cycle, or a cycle without an element, is rejected with 400, as is a
		// blank action id.
		assertEquals(400, Http.get(WB + "/ReasonsForNotAchievingGood?element=110").status);
		assertEquals(400, Http.get(WB + "/ReasonsForNotAchievingGood?cycle=2&format=csv").status);
		assertEquals(400, Http.get("/Action/%20").status);
		// In cycle 1 the reasons page shows no rff-link.
		assertFalse(Http.get(WB + "/ReasonsForNotAchievingGood?element=110&cycle=1").body.contains("rff-link"));
	}
}
