/*
 * Serves the HTML page for one action. runHtml builds a Dorvonex template from the factory
 * TwinklListener created at startup and queries the triple store for the action's rows. It folds
 * those rows into one ActionEntity with its waterbodies and measure references, turns that into
 * JSON with a shared Gson, and passes the string to the ActionPage JSP. Failures become the custom
 * exceptions, so the caller sees the fatal, invalid-parameters or entity-not-found pages.
 */
package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.inject.Singleton;
import javax.servlet.ServletContext;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;
import org.glassfish.jersey.server.mvc.Viewable;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.java.ea.dorvonex.OPActionResult;
import uk.co.quasarix.java.ea.web.exception.EntityNotFoundException;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.ActionEntity;
import uk.co.quasarix.java.ea.web.resource.json.GenericEntity;
import uk.co.quasarix.java.ea.web.resource.json.MeasureReference;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyEntity;

@Path("Action/{id}/")
@Singleton
@Template
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Action {

	static Logger log = Logger.getLogger(Action.class);

	public static class GsonFactory {

		/**
		 * In both directions the Gson skips every field declared on GenericEntity or SearchResult
		 * and skips no class. The test is on the declaring class, so fields that ActionEntity
		 * inherits from GenericEntity are dropped while fields it declares itself are written.
		 */
		public static Gson build(List<String> fieldExclusions, List<Class<?>> classExclusions) {
			GsonBuilder b = new GsonBuilder();
			b.addSerializationExclusionStrategy(new ExclusionStrategy() {
				@Override
				public boolean shouldSkipField(FieldAttributes f) {
					return (f.getDeclaringClass().equals(GenericEntity.class)
							|| (f.getDeclaringClass().equals(SearchResult.class)));
				}

				@Override
				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			});

			b.addDeserializationExclusionStrategy(new ExclusionStrategy() {
				@Override
				public boolean shouldSkipField(FieldAttributes f) {
					return (f.getDeclaringClass().equals(GenericEntity.class)
							|| (f.getDeclaringClass().equals(SearchResult.class)));
				}

				@Override
				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			});

			return b.create();
		}
	}

	/**
	 * Built once when the class loads and shared by every request; Gson instances are thread-safe,
	 * so the singleton resource can use it concurrently.
	 */
	static Gson gson = null;
	static {
		gson = GsonFactory.build(null, null);
	}

	Properties properties = new Properties();

	/**
	 * As a singleton this runs once. The file is looked up first with a leading slash and then
	 * without one, and an IOException while reading is only logged.
	 */
	public Action(@Context ServletContext servletContext) {
		InputStream is = servletContext.getResourceAsStream("/WEB-INF/search.properties");
		if (is == null) {
			is = servletContext.getResourceAsStream("WEB-INF/search.properties");
		}
		log.debug("InputStream for color props: " + is);

		this.properties = new Properties();
		try (InputStream in = is) {
			this.properties.load(in);
			log.debug("Properties for WB page:" + this.properties);
		} catch (IOException e) {
			log.error("Could not load color property file for WB page: " + e);
		}
	}

	/**
	 * qs=5 gives HTML a higher source quality than the default of 1, so Jersey picks HTML when a
	 * client accepts both types equally.
	 */
	@Produces({ "text/html;qs=5", "application/x-ms-application" })
	@GET
	public Response runHtml(@PathParam("id") String actionId) throws GenericFatalException {
		log.debug("/action [id=" + actionId);

		DorvonexTemplate template = null;
		// If TwinklListener never built its factory, getInstance returns null and the resulting
		// NullPointerException is caught here as well. This check runs before the id check, so
		// even an empty id gets the 500 page in that case.
		try {
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
		} catch (Exception e) {
			throw new GenericFatalException("Dorvonex could not create template");
		}

		// Only an empty id is rejected here; a null id goes on to the query.
		if ((actionId != null) && (actionId.equals(""))) {
			throw new InvalidParametersException();
		}

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("param", actionId);
		log.debug(params);
		List<OPActionResult> result = null;
		// Runs the getActionResult query from the actionNS param map with the id under "param";
		// any query failure is logged and reported as a 400 invalid-parameters page, not as a
		// server error.
		try {
			result = template.selectForList("actionNS", "getActionResult", params, OPActionResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getActionResult()", ex);
			throw new InvalidParametersException();
		}
		log.debug("ActionResults: " + result);
		// No rows gives the 200 entity-not-found page; more than one row is only logged, and every
		// row is still processed below.
		if ((result == null) || ((result != null) && (result.size() == 0))) {
			log.debug("Action/<id> page - No result returned from triple store for id: " + actionId + ", result: "
					+ result);
			throw new EntityNotFoundException("Action");
		} else if (result.size() > 1) {
			log.error("getActionResult(): result.size() > 1");
		}

		ActionEntity action = null;

		Set<WaterBodyEntity> waterbodies = new HashSet<WaterBodyEntity>();
		Map<String, WaterBodyEntity> waterbodiesMap = new HashMap<String, WaterBodyEntity>();
		Set<MeasureReference> measureReferences = new HashSet<MeasureReference>();
		Map<String, MeasureReference> measureReferencesMap = new HashMap<String, MeasureReference>();
		// Each row makes a fresh ActionEntity, so with several rows the action fields come from
		// the last row while measure references and waterbodies gather across all rows. For
		// example, three rows with reference codes A, A and B give the third row's action and two
		// measure references.
		for (OPActionResult body : result) {
			log.debug("OPActionResult: " + body);

			action = new ActionEntity();

			// Appending an empty string turns a null id into the text "null" rather than null.
			action.setDataUrlNode(actionId + "",
					"http://environment.data.gov.uk/catchment-planning/data/action/" + actionId, "", "1");

			action.setIdNode("", "4");

			action.makeNotSerializable(action.getTypeNode());

			action.getActionType().setName("Type");
			action.getActionType().setLabel(body.getActionType());
			action.getActionType().setOrder("7");

			action.getActionTitle().setName("Title");
			action.getActionTitle().setLabel(body.getActionTitle());
			action.getActionTitle().setOrder("8");

			action.getPlannedStartDate().setName("Planned Start Date");
			action.getPlannedStartDate().setLabel(body.getPlannedStartDateLabel());
			action.getPlannedStartDate().setOrder("10");

			action.getActionStatus().setName("Status");
			action.getActionStatus().setLabel(body.getActionStatusLabel());
			action.getActionStatus().setOrder("19");

			action.getFundingStream().setName("Funding stream");
			action.getFundingStream().setLabel(body.getActionFunding());
			action.getFundingStream().setOrder("20");

			action.getLeadOrganisationPartyName().setName("Lead organisation");
			action.getLeadOrganisationPartyName().setLabel(body.getLeadOrganisationPartyName());
			action.getLeadOrganisationPartyName().setOrder("21");

			action.getLeadOrganisationSector().setName("Sector of lead organisation");
			action.getLeadOrganisationSector().setLabel(body.getLeadOrganisationSector());
			action.getLeadOrganisationSector().setOrder("22");

			MeasureReference mr = new MeasureReference();
			mr.getReferenceCode().setName("Measure reference code");
			mr.getReferenceCode().setLabel(body.getReferenceCode());
			mr.getReferenceCode().setOrder("50");
			mr.getMeasureTier1().setName("Measure category 1");
			mr.getMeasureTier1().setLabel(body.getMeasureTier1());
			mr.getMeasureTier1().setOrder("51");
			mr.getMeasureTier2().setName("Measure category 2");
			mr.getMeasureTier2().setLabel(body.getMeasureTier2());
			mr.getMeasureTier2().setOrder("52");
			mr.getMeasureTier3().setName("Measure category 3");
			mr.getMeasureTier3().setLabel(body.getMeasureTier3());
			mr.getMeasureTier3().setOrder("53");
			// Keyed by reference code, so a later row with the same code replaces the earlier
			// MeasureReference instead of adding another.
			measureReferencesMap.put(body.getReferenceCode(), mr);

			action.setRbdCatchmentLabel(null);
			action.setManCatchmentLabel(null);
			action.setOpCatchmentLabel(null);

			action.getRffWeb().setName("Rff");
			// The count becomes the label text, so 3 gives "3".
			action.getRffWeb().setLabel(Integer.toString(body.getRffCount()));
			action.getRffWeb().setUrl("ReasonsForNotAchievingGood/" + body.getRff());
			action.getRffWeb().setOrder("64");

			WaterBodyEntity wbEntity = new WaterBodyEntity();

			// A row with no waterbody still puts an entity with its default values into the map
			// below.
			if (body.getWaterbody() != null) {
				wbEntity.setWbhdLabel(body.getWaterbodyLAbel());
				wbEntity.setTypeWb(body.getWaterbodyType());
				wbEntity.setWbId(body.getWaterbody());
				wbEntity.setRffCount(body.getRffCount());
				wbEntity.setOperationalCatchmentId(body.getOpCatchmentId());
				// getRffLink is given the catchment and waterbody ids set just above, so those
				// setters must run first.
				wbEntity.setRffLink(wbEntity.getRffLink(wbEntity.getOperationalCatchmentId(), actionId, wbEntity.getWbId()));
			}
			// Keyed by waterbody id so each waterbody appears once
			waterbodiesMap.put(wbEntity.getWbId(), wbEntity);
		}

		// Set action.MeasureReferences
		for (Map.Entry<String, MeasureReference> entry : measureReferencesMap.entrySet()) {
			measureReferences.add(entry.getValue());
		}

		log.debug("measureReferencesMap.size()->" + measureReferencesMap.size());
		log.debug("measureReferences.size()->" + measureReferences.size());
		log.debug("measureReferences:" + measureReferences);

		// Set action.Waterbodies
		for (Map.Entry<String, WaterBodyEntity> entry : waterbodiesMap.entrySet()) {
			waterbodies.add(entry.getValue());
		}

		log.debug("waterbodiesMap.size()->" + waterbodiesMap.size());
		log.debug("waterbodies.size()->" + waterbodies.size());
		log.debug("waterbodies:" + waterbodies);

		// action is non-null here because the query returned at least one row. Both lists are
		// copied from a HashSet, whose iteration order is unspecified, so the order of waterbodies
		// and measure references in the JSON can vary between runs.
		action.setWaterbodies(new ArrayList<WaterBodyEntity>(waterbodies));

		action.setMeasureReferenceCodes(new ArrayList<MeasureReference>(measureReferences));

		// Convert to JSON
		String json = gson.toJson(action);

		// Round trip through UTF-8 bytes, which keeps every character as it is
		byte[] utf8Bytes = null;
		// Every Java platform supports UTF-8, so neither catch below is expected to run.
		try {
			// The JSON's UTF-8 bytes are read back as UTF-8, so accented letters survive. Only a
			// U+FFFD already in the data is left for the replace below.
			utf8Bytes = json.getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String jsonUTF8 = null;
		try {
			jsonUTF8 = new String(utf8Bytes, "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A U+FFFD that came with the data is shown as &#163;.
		jsonUTF8 = jsonUTF8.replace("\uFFFD", "&#163;");

		// The JSP gets the JSON string as model entry "json", and the response status is 200.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("json", jsonUTF8);
		return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ActionPage/index", map)).build();
	}
}
