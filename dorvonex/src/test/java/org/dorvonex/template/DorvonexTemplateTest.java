/*
 * Starts an in-memory Fuseki server on a free port and loads three resources into it. It then
 * builds a template over the test sparqlMap files on the classpath and checks bean filling, the
 * single-row rules and lookup failures. All tests share the server, which is stopped after them.
 */
package org.dorvonex.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.List;

import org.apache.jena.fuseki.main.FusekiServer;
import org.apache.jena.query.DatasetFactory;
import org.apache.jena.riot.RDFParser;
import org.apache.jena.riot.Lang;
import org.apache.jena.query.Dataset;
import org.dorvonex.context.DorvonexContextFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DorvonexTemplateTest {

	/**
	 * setCOUNT checks that setter matching ignores case. note starts as unset so that a null
	 * written for an unbound variable can be told apart from no call.
	 */
	public static class Thing {
		private String thing, label, note = "unset";
		private int count;
		public void setThing(String thing) { this.thing = thing; }
		public void setLabel(String label) { this.label = label; }
		public void setNote(String note) { this.note = note; }
		public void setCOUNT(int count) { this.count = count; }
	}

	private static FusekiServer server;
	private static DorvonexTemplate template;

	@BeforeClass
	public static void start() throws Exception {
		Dataset dataset = DatasetFactory.createTxnMem();
		// ex:b has no note, so its row leaves note unbound; ex:b and ex:c share count 2, so a
		// select by count 2 gives two rows.
		RDFParser.fromString("@prefix ex: <http://example.org/> ."
				+ " ex:a ex:label \"A\" ; ex:count 7 ; ex:note \"noted\" ."
				+ " ex:b ex:label \"B\" ; ex:count 2 ."
				+ " ex:c ex:label \"C\" ; ex:count 2 .", Lang.TURTLE).parse(dataset);
		// Port 0 lets the system pick a free port, which getPort reads back.
		server = FusekiServer.create().port(0).add("/ds", dataset).build().start();
		String endpoint = "http://localhost:" + server.getPort() + "/ds/query";
		template = new DorvonexTemplateFactory(new DorvonexContextFactory(endpoint,
				"classpath:org/dorvonex/test/*ParamMaps.xml").getDorvonexContext()).getDorvonexTemplate();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void selectFillsBeanFromIriLiteralUnboundAndInt() {
		List<Thing> things = template.selectForList("testNS", "getThing", Collections.<String, Object>singletonMap("label", "A"), Thing.class);
		assertEquals(1, things.size());
		assertEquals("http://example.org/a", things.get(0).thing);
		assertEquals("A", things.get(0).label);
		assertEquals("noted", things.get(0).note);
		assertEquals(7, things.get(0).count);

		Thing b = template.selectForObject("testNS", "getThing", Collections.<String, Object>singletonMap("label", "B"), Thing.class);
		// The unbound note reached the String setter as null, replacing unset.
		assertNull(b.note);
	}

	@Test
	public void selectForObjectGivesNullForNoRowAndThrowsForTwo() {
		assertNull(template.selectForObject("testNS", "getByCount", Collections.<String, Object>singletonMap("count", 99), Thing.class));
		try {
			template.selectForObject("testNS", "getByCount", Collections.<String, Object>singletonMap("count", 2), Thing.class);
			throw new AssertionError("two rows gave no exception");
		} catch (TooManyResultsException expected) {
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownNamespaceFails() {
		// Null params are never read here, because getSelect throws before any placeholder is
		// filled.
		template.selectForList("otherNS", "getThing", null, Thing.class);
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownSelectFails() {
		template.selectForList("testNS", "getOther", null, Thing.class);
	}
}
