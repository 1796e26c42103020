/*
 * Serves the HTML pages and CSV downloads for an operational catchment, each looked up by a path
 * id. Each handler builds a query template from the application's shared context, runs one or more
 * named queries with the id in a parameter map, and copies the rows into JSON entity objects. The
 * HTML handlers serialise those entities with Gson and pass the text to a page template under the
 * key "json". The CSV handlers hand a list of entities to a CSV writer inside a StreamingOutput.
 * The one shared state is the colour properties file loaded at construction; every query template
 * is made per request.
 */
package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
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
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;
import org.glassfish.jersey.server.mvc.Viewable;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.java.ea.csv.CsvBeanWritterFacade;
import uk.co.quasarix.java.ea.dorvonex.ContainedEntitiesResult;
import uk.co.quasarix.java.ea.dorvonex.OPActionResult;
import uk.co.quasarix.java.ea.dorvonex.OcNameByIdResult;
import uk.co.quasarix.java.ea.dorvonex.OperationalCatchmentResult;
import uk.co.quasarix.java.ea.dorvonex.OperationalCatchmentSummaryResult;
import uk.co.quasarix.java.ea.dorvonex.WaterBodyResult;
import uk.co.quasarix.java.ea.dorvonex.WaterBodySummaryAggregateResult;
import uk.co.quasarix.java.ea.util.BusinessHierarchyDAO;
import uk.co.quasarix.java.ea.util.SummaryClassificationUtility;
import uk.co.quasarix.java.ea.util.SummaryObjectiveUtility;
import uk.co.quasarix.java.ea.web.exception.EntityNotFoundException;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.filter.LegendGeneratorFilter;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.BusinessTreeViewWrapper;
import uk.co.quasarix.java.ea.web.resource.json.ContainingEntityOperationalCatchment;
import uk.co.quasarix.java.ea.web.resource.json.GenericEntity;
import uk.co.quasarix.java.ea.web.resource.json.MeasureRNAGAggregateWrapper;
import uk.co.quasarix.java.ea.web.resource.json.OPActionEntity;
import uk.co.quasarix.java.ea.web.resource.json.OPActionEntityWrapper;
import uk.co.quasarix.java.ea.web.resource.json.OperationalCatchmentEntity;
import uk.co.quasarix.java.ea.web.resource.json.OperationalCatchmentSummaryEntity;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyAggregation;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyClassificationStatus;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyObjectiveStatus;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyPAEntityCSV;

@Path("OperationalCatchment")
@Singleton
@Template
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OperationalCatchment {

	/**
	 * Shared by every instance and by the anonymous StreamingOutput classes below.
	 */
	final static Logger log = Logger.getLogger(OperationalCatchment.class);

	/**
	 * A plain Gson with no exclusions, used by the summary and main pages so that every entity
	 * field reaches the JSON.
	 */
	protected Gson gson;

	/**
	 * Built once for the whole class and used only by runAction, so that page's JSON leaves out
	 * fields declared by GenericEntity or SearchResult.
	 */
	private static Gson gsonAction = GsonFactory.build(null, null);

	/**
	 * Colour lookups keyed by strings such as "oc", "wb-rl", or "oc" plus a sub-type code. If the
	 * file fails to load with an IOException, the object stays empty and every lookup returns
	 * null.
	 */
	private Properties properties;

	/**
	 * Builds the Gson used by runAction, with the same exclusion rule for writing and for reading
	 * JSON.
	 */
	public static class GsonFactory {
		/**
		 * The exclusion rule is fixed inside the method and does not depend on the two list
		 * arguments, so build(null, null) behaves like any other call.
		 */
		public static Gson build(List<String> fieldExclusions,
				List<Class<?>> classExclusions) {
			GsonBuilder b = new GsonBuilder();

			// Skips a field only when it is declared directly on GenericEntity or SearchResult.
			// Fields that subclasses declare themselves are still serialised.
			b.addSerializationExclusionStrategy(new ExclusionStrategy() {
				public boolean shouldSkipField(FieldAttributes f) {
					return (f.getDeclaringClass().equals(GenericEntity.class) ||

					f.getDeclaringClass().equals(SearchResult.class));
				}

				// Whole classes are never skipped; filtering is done only per field by declaring
				// class.
				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			});

			// Mirrors the serialization rule, so the excluded fields would also be ignored if this
			// Gson read JSON back.
			b.addDeserializationExclusionStrategy(new ExclusionStrategy() {
				public boolean shouldSkipField(FieldAttributes f) {
					return (f.getDeclaringClass().equals(GenericEntity.class) ||

					f.getDeclaringClass().equals(SearchResult.class));
				}

				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			});

			return b.create();
		}

	}

	/**
	 * Percent-encodes the characters that cannot stand inside an IRI written in angle brackets:
	 * every character up to and including space (0x20), plus < > " { } | ^ ` and backslash. All
	 * other characters, non-ASCII included, pass through unchanged. Example: "a b>c" becomes
	 * "a%20b%3Ec". A null value throws NullPointerException at value.length().
	 */
	private static String encodeIriComponent(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Testing c <= 0x20 covers tab, newline, the other control characters and the space in
			// one comparison.
			if (c <= 0x20 || c == '<' || c == '>' || c == '"' || c == '{'
					|| c == '}' || c == '|' || c == '^' || c == '`' || c == '\\') {
				// The format gives '%' followed by two uppercase hex digits of the char code, for
				// example '"' (0x22) gives "%22". Every character that reaches this line is at
				// most 0x7C, so two digits are always enough.
				sb.append(String.format("%%%02X", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Jersey injects the ServletContext, so the properties can be read from the web application's
	 * WEB-INF directory when the single instance is created.
	 */
	public OperationalCatchment(@Context ServletContext servletContext) {
		gson = new GsonBuilder().create();

		InputStream is = servletContext
				.getResourceAsStream("/WEB-INF/search.properties");

		// Tries the same resource again without the leading slash when the first lookup finds
		// nothing.
		if (is == null) {
			is = servletContext
					.getResourceAsStream("WEB-INF/search.properties");
		}

		log.debug("InputStream for color props: " + is);

		// Try-with-resources closes the stream once loading ends, whether or not it succeeds.
		properties = new Properties();
		try (InputStream in = is) {
			properties.load(in);
			log.debug("Properties for OC page:" + properties);
		} catch (IOException e) {
			log.error("Could not load color property file for Search page: " + e);
		}

	}

	/**
	 * Builds the summary page. It runs the summary row query, then the water-body aggregate query,
	 * then the classification and objective calculations, then the business hierarchy table, and
	 * fills one OperationalCatchmentSummaryEntity from all of them. The "qs=5" quality factor
	 * weights this HTML representation in Jersey's content negotiation.
	 */
	@GET
	@Produces({ MediaType.TEXT_HTML + ";qs=5" })
	@Path("/{id}/Summary")
	public Response runSummary(@PathParam("id") String id) {

		log.debug("GET: OperationalCatchment/" + id + "/Summary");

		DorvonexTemplate template = null;
		try {

			// The template is created before the id is checked, so a failure to build it gives
			// GenericFatalException even when the id is null.
			template = new DorvonexTemplateFactory(TwinklListener.getInstance()
					.getDorvonexContext()).getDorvonexTemplate();

		} catch (Exception e) {
			log.error(e);
			throw new GenericFatalException(
					"Dorvonex could not create template");
		}

		// The raw id is passed as "queryParam"; every query in this method receives the same map.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("queryParam", id);

		// if id is null
		if (id == null) {
			// A null id does not raise an error. It renders the summary page with an empty entity
			// serialised as its JSON.
			log.error("parameter id is null, id:" + id);

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("json", gson.toJson(new OperationalCatchmentSummaryEntity()));

			return Response
					.ok(new Viewable(
							"/uk/co/quasarix/java/ea/web/resource/page/OperationalCatchmentSummary/index",
									map))
									.build();

		}

		OperationalCatchmentSummaryEntity jsonAsObject = new OperationalCatchmentSummaryEntity();

		List<OperationalCatchmentSummaryResult> list = null;

		try {

			// Any query failure is reported to the caller as InvalidParametersException, and the
			// cause is only logged.
			list = template.selectForList("operationalCatchmentNS",
					"getOperationalCatchmentSummaryResult", params,
					OperationalCatchmentSummaryResult.class);

		} catch (Exception ex) {

			log.error("Error at Twinckle getOperationaltCatchmentSummaryResult()", ex);
			throw new InvalidParametersException();

		}
		// Extra summary rows are only logged; processing continues and the first row is used
		// further down.
		if ( list.size() > 1 )
			log.error("getOperationaltCatchmentSummaryResult() has more than 1 result!");

		// The code reads list.size() without a null check, so this step relies on the template
		// returning a list, possibly empty, for this query.
		if (list.size() == 0 ) {

			log.debug("RdbPage - No result returned from triple store for id: " + id+ ", result: " +list);
			throw new EntityNotFoundException("Operation Catchment");

		} else {

			log.debug(list);

			// Now need to do aggregation
			List<WaterBodySummaryAggregateResult> agglist = null;
			try {

				// The aggregate query takes the same bare id as the summary query.
				agglist = template.selectForList("operationalCatchmentNS",
						"getWaterBodySummaryAggregateResult", params,
						WaterBodySummaryAggregateResult.class);

			} catch (Exception ex) {
				log.error(ex);
				throw new InvalidParametersException();
			}

			// Null and empty are treated alike. The not-found message names the management
			// catchment, even though this page is for an operational catchment.
			if ((agglist == null)
					|| (agglist != null && (agglist != null && agglist.size() == 0)))
			{
				log.debug("MC page - No result returned from triple store for id: " + id+ ", result: " +agglist);
				throw new EntityNotFoundException("Management Catchment");

			} else {

				// putAggregate receives the whole aggregate list; the entity does not read
				// individual rows here.
				WaterBodyAggregation aggs = new WaterBodyAggregation();
				aggs.putAggregate(agglist);

				WaterBodyClassificationStatus classificationStatus = new WaterBodyClassificationStatus();
				try{
					SummaryClassificationUtility ocUtility =
							SummaryClassificationUtility.getInstance("operationalCatchmentNS");
					// The utility comes from getInstance keyed by the query namespace.
					// calculateWBClassificationStatus must run before the getters, because they
					// read what that call computed. Any failure in this block becomes
					// InvalidParametersException.
					ocUtility.calculateWBClassificationStatus(template, id);
					classificationStatus.setSurfaceWrapper(ocUtility.getSurfaceWapper());
					classificationStatus.setGroundWrapper(ocUtility.getGroundWapper());
					classificationStatus.setYearandcycles(ocUtility.getYearandcycles());
				}catch(Exception e){
					e.printStackTrace();
					throw new InvalidParametersException();
				}

				WaterBodyObjectiveStatus objectiveStatus = new WaterBodyObjectiveStatus();
				try{
					SummaryObjectiveUtility ocUtility =
							SummaryObjectiveUtility.getInstance("operationalCatchmentNS");
					// As with classification, the objective calculation must come before the
					// surface, ground and by-year getters read its results.
					ocUtility.calculateWBObjectiveStatus(template, id);
					objectiveStatus.setSurfaceWrapper(ocUtility.getSurfaceWapper());
					objectiveStatus.setGroundWrapper(ocUtility.getGroundWapper());
					// Arrays.asList wraps the returned array in a fixed-size list backed by that
					// array rather than making a separate copy.
					objectiveStatus.setByyears(Arrays.asList(ocUtility.getByYears()));
				}catch(Exception e){
					e.printStackTrace();
					throw new InvalidParametersException();
				}

				jsonAsObject.setWbagg(aggs);
				jsonAsObject.setClassificationstatus(classificationStatus);
				jsonAsObject.setObjectivestatus(objectiveStatus);

				// only the first result is used
				Iterator<OperationalCatchmentSummaryResult> iterator = list.iterator();
				// Only the first row is read. The list is known to be non-empty here, so this
				// branch always runs.
				if (iterator.hasNext()) {

					OperationalCatchmentSummaryResult result = iterator.next();


					jsonAsObject.setId(id);
					jsonAsObject.setRbd(result.getRdb());
					jsonAsObject.setRbdLabel(result.getRdbLabel());
					jsonAsObject.setManagementCatchment(result.getManCatchment());
					jsonAsObject.setManagementCatchmentLabel(result
							.getManCatchmentLabel());
					jsonAsObject.setType("Operational Catchment");
					jsonAsObject.setLabel(result.getLabel());
					jsonAsObject.setDescription(result.getDescription());
					jsonAsObject.setRBDhyperlink(result.getRBDhyperlink());

					// Both null and the empty string fall back to the fixed text "No photo
					// available".
					if (result.getPhotoAltText() != null && !result.getPhotoAltText().equals(""))
						jsonAsObject.setPhotoAltText(result.getPhotoAltText());

					else
						jsonAsObject.setPhotoAltText("No photo available");

					jsonAsObject.setPhotoCredit(result.getPhotoCredit());

				}

				//Init the Business Hierarchy
				BusinessHierarchyDAO dao =
						new BusinessHierarchyDAO(template, id,"OperationalCatchment");

				// The business hierarchy is built from the same template and the raw id, with
				// "OperationalCatchment" as the level name.
				log.debug("@@ID: "+jsonAsObject.getId() );


				// The ordered root elements give the starting rows for the measure table built on
				// the next lines.
				Set<String> rootClassificationElements =
						dao.getOrderedRootElements();

				// createTable starts from the root elements at level 0. The wrapper then computes
				// its footer from the same DAO, so the table and the footer both come from one
				// hierarchy.
				BusinessTreeViewWrapper datawrapper =
						BusinessHierarchyDAO.createTable(dao, rootClassificationElements,0);
				MeasureRNAGAggregateWrapper wrapper = new MeasureRNAGAggregateWrapper();
				wrapper.setMeasureRNAGdata(datawrapper);
				wrapper.updateMeasureRNAGFooter(dao);

				jsonAsObject.setMeasureRnagagg(wrapper);

				// The plain gson is used here, so no fields are excluded from the summary JSON.
				String json = gson.toJson(jsonAsObject);

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("json", json);

				// The page template receives the serialised JSON under the key "json", the same
				// key used by the null-id branch above.
				return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/OperationalCatchmentSummary/index", map)).build();
			} // else result for aggregate function

		}

	}

	/**
	 * Builds the main operational catchment page in two stages. The first query fills the
	 * catchment's own fields from the bare id. The second query fills the list of contained water
	 * bodies using a full IRI built from the id.
	 */
	@GET
	@Produces({ MediaType.TEXT_HTML + ";qs=5" })
	@Path("/{id}")
	public Response run(@PathParam("id") String id) {

		DorvonexTemplate template = null;
		try {

			template = new DorvonexTemplateFactory(TwinklListener.getInstance()
					.getDorvonexContext()).getDorvonexTemplate();

		} catch (Exception e) {
			log.error(e);
			throw new GenericFatalException(
					"Dorvonex could not create template");
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("queryParam", id);


		// Unlike runSummary, a null id here fails with EntityNotFoundException instead of an empty
		// page.
		if (id == null) {
			log.debug("OC page, id: " + id);
			throw new EntityNotFoundException("Operational Catchment");
		}

		List<OperationalCatchmentResult> list = null;
		try {

			list = template.selectForList("operationalCatchmentNS",
					"getOperationalCatchmentResult", params,
					OperationalCatchmentResult.class);

		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}

		log.debug(list);

		// Both a null list and an empty list give the not-found error.
		if ( list == null || ( list != null && list.size() == 0) ) {
			log.debug("OC page - No result returned from triple store for id: " + id + ", result: " +list);
			throw new EntityNotFoundException("Operational Catchment");
		} else {

			OperationalCatchmentEntity jsonAsObject = new OperationalCatchmentEntity();

			// Each row overwrites every field that the previous row set, so with several rows the
			// entity ends up holding the last row's values.
			for (OperationalCatchmentResult result : list) {
				log.debug("Operational Catchment result: " + result);
				jsonAsObject.setLabel(result.getLabel());
				jsonAsObject.setUrl("http://environment.data.gov.uk/catchment-planning/so/OperationalCatchment/"+id);
				// The colour key is "oc" joined to whatever LegendGeneratorFilter.ManOpTypesMap
				// gives for the sub-type. If the map has no entry, string concatenation makes the
				// key end in "null", and the colour is then whatever that key holds, usually null.
				jsonAsObject.setColor(properties.getProperty("oc"+LegendGeneratorFilter.ManOpTypesMap.get(result.getSubType())));

				jsonAsObject.setSubType(result.getSubType());
				jsonAsObject.setManagementCatchment(result.getManCatchment());
				jsonAsObject.setManagementCatchmentLabel(result
						.getManCatchmentLabel());
				jsonAsObject.setRiverBasinDistrict(result.getRdb());
				jsonAsObject.setRiverBasinDistrictLabel(result.getRdbLabel());


				if (result.getPhotoAltText() != null && !result.getPhotoAltText().equals(""))
					jsonAsObject.setPhotoAltText(result.getPhotoAltText());
				else
					jsonAsObject.setPhotoAltText("No photo available");

				// A missing or empty description is replaced with fixed text and the replacement
				// is logged; the photo alt text above follows the same rule.
				if (result.getDescription() != null && !result.getDescription().equals(""))
					jsonAsObject.setDescription(result.getDescription());
				else {
					log.debug("OC description is: " + result.getDescription() + ", using default..");
					jsonAsObject.setDescription("No description available");
				}

			}

			// The map is cleared because the contained-entities query takes a different value
			// under the same "queryParam" key.
			params.clear();
			// The id is put inside angle brackets as a full IRI. encodeIriComponent stops a space,
			// a '>' or a similar character in the id from ending or breaking that IRI.
			params.put("queryParam", String.format(
					"<http://environment.data.gov.uk/catchment-planning/so/OperationalCatchment/%s>",encodeIriComponent(id)));

			List<ContainedEntitiesResult> containingEntities = null;
			try {

				containingEntities = template.selectForList(
						"operationalCatchmentNS",
						"getOperationalCatchmentContainedEntities", params,
						ContainedEntitiesResult.class);

			} catch (Exception ex) {
				log.error(ex);
				throw new InvalidParametersException();
			}

			log.debug(containingEntities);

			ArrayList<ContainingEntityOperationalCatchment> containingEntitiesList = new ArrayList<ContainingEntityOperationalCatchment>();
			// One ContainingEntityOperationalCatchment is made per row, in query order. There is
			// no null check here, so the loop relies on the query returning a list.
			for (ContainedEntitiesResult result : containingEntities) {
				ContainingEntityOperationalCatchment containedEntity = new ContainingEntityOperationalCatchment();
				containedEntity.setLabel(result.getLabel());
				containedEntity.setUrl(result.getNotation());
				containedEntity.setTypeWb(result.getTypeWb());
				// The fill colour is looked up from the shared properties by water-body type. The
				// river-line colour on the next line is the single "wb-rl" entry for every entity.
				containedEntity.setColor(properties, result.getTypeWb());
				containedEntity.setColorRiverLine(properties.getProperty("wb-rl"));

				// The river-line file name is the last path segment of the notation. For example,
				// a notation ending in "/W1" gives "gml/waterbody/riverline/W1.gml". A null
				// notation gives "gml/waterbody/riverline/.gml".
				containedEntity.setGmlRiverline("gml/waterbody/riverline/"+(result.getNotation() != null?FilenameUtils.getName(result.getNotation()):"")+".gml");

				containingEntitiesList.add(containedEntity);

				log.debug(containedEntity);
			}
			// The entity list replaces the entity's contained list in one call, after all rows
			// have been converted.
			jsonAsObject.setContainingEntities(containingEntitiesList);

			String json = gson.toJson(jsonAsObject);

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("json", json);

			return Response
					.ok(new Viewable(
							"/uk/co/quasarix/java/ea/web/resource/page/OperationalCatchmentPage/index",
							map)).build();
		}
	}

	/**
	 * Builds the HTML list of actions for a catchment. It resolves the catchment name with one
	 * query, then turns each action row into an OPActionEntity with named, ordered cells. The same
	 * path with a format query parameter of "csv" is handed to runCsv instead.
	 */
	@GET
	@Produces({ MediaType.TEXT_HTML + ";qs=5" })
	@Path("/{id}/Action")
	public Response runAction(@PathParam("id") String id,
			@QueryParam("format") String format) {

		log.debug("/id/Action [id="+id+", format="+format+"]");

		// The csv check runs before any template is made, because runCsv creates its own template.
		if ( format != null && format.equals("csv")) {
			//delegate to the "runCsv" method
			return runCsv(id);
		}
		DorvonexTemplate template = null;
		try {

			template = new DorvonexTemplateFactory(TwinklListener.getInstance()
					.getDorvonexContext()).getDorvonexTemplate();

		} catch (Exception e) {
			log.error(e);
			throw new GenericFatalException(
					"Dorvonex could not create template");
		}


		// Here an empty id counts as invalid as well as a null one.
		if (id == null || (id != null && id.equals(""))) {

			log.error("Invalid id: "+id);
			throw new InvalidParametersException();

		} else {

			// Looking for operational catchment name label
			Map<String, Object> params = new HashMap<String, Object>();
			// The name lookup uses the key "param" in another query namespace, not the
			// "queryParam" key used by the other queries.
			params.put("param", id);
			log.debug(params);

			List<OcNameByIdResult> resultName = null;
			try {
				resultName = template.selectForList("advancedSearchNS",
						"getOcNameById", params, OcNameByIdResult.class);

			} catch (Exception ex) {
				log.error("Error at Twinckle getOcNameById()", ex);
				throw new InvalidParametersException();
			}

			log.debug("getOcNameById:" + resultName);

			String nameOfOperationalCatchment = "";

			// The last row's label wins. If there are no rows, the name stays the empty string.
			for (OcNameByIdResult body : resultName) {
				log.debug("SearchResultComplete: " + body);
				nameOfOperationalCatchment = body.getOpCatchLabel();
			}
			log.debug("Name of OC: " + nameOfOperationalCatchment);

			// The error description is set to the empty string before any rows are read.
			OPActionEntityWrapper jsonAsObject = new OPActionEntityWrapper();
			jsonAsObject.setErrorDescription("");
			jsonAsObject.setLabelNode(nameOfOperationalCatchment);
			jsonAsObject
					.setUrlNode("http://environment.data.gov.uk/catchment-planning/so/OperationalCatchment/"+id);
			// The node colour is the bare "oc" property, unlike run, which adds a sub-type code to
			// the key.
			jsonAsObject.setColorNode(properties.getProperty("oc"));


			// A new map is used here, so the "param" entry from the name lookup is not passed to
			// the action query.
			params = new HashMap<String, Object>();
			params.put("queryParam", id);


			List<OPActionResult> list = null;

			try {

				list = template
						.selectForList("operationalCatchmentNS", "getOPActionResult", params,
								OPActionResult.class);

			} catch (Exception ex) {
				log.error(ex);
				throw new InvalidParametersException();
			}

			log.debug("@@@@@@@@@@@@@@@@@@getOPActionResult:" + list);
			// Each row gives one action with seven cells. Each cell has a display name and an
			// order string from "6" to "13", with the RFF cell last.
			for (OPActionResult body : list) {

				OPActionEntity action = new OPActionEntity();
				action.getAction().setName("ID");
				action.getAction().setLabel(body.getAction());
				// The action link is relative, "Action/" followed by the action id, and so
				// resolves against the page's own address.
				action.getAction().setUrl("Action/" + body.getAction());
				action.getAction().setOrder("6");

				action.getActionTitle().setName("Title");
				action.getActionTitle().setLabel(body.getActionTitle());
				action.getActionTitle().setOrder("8");

				action.getLeadOrganisationPartyName().setName("Lead organisation");
				action.getLeadOrganisationPartyName().setLabel(body.getLeadOrganisationPartyName());
				action.getLeadOrganisationPartyName().setOrder("9");

				action.getFundingStream().setName("Funding stream");
				action.getFundingStream().setLabel(body.getActionFunding());
				action.getFundingStream().setOrder("10");

				action.getActionStatus().setName("Status");
				action.getActionStatus().setLabel(body.getActionStatusLabel());
				action.getActionStatus().setUrl("");
				action.getActionStatus().setOrder("11");

				action.getPlannedStartDate().setName("Estimated start date");
				action.getPlannedStartDate().setLabel(body.getPlannedStartDateLabel());
				action.getPlannedStartDate().setUrl("");
				action.getPlannedStartDate().setOrder("12");

				action.getRffWeb().setName("Rff");
				action.getRffWeb().setLabel(Integer.toString(body.getRffCount()));
				// The RFF link opens this catchment's reasons page with every filter set to "all"
				// except measure, which is set to this action's id. The label shows the RFF count
				// as text.
				action.getRffWeb().setUrl("OperationalCatchment/"+ id + "/ReasonsForNotAchievingGood?item=all&pressure=all&swmi=all&activity=all&category=all&measure="+body.getAction());

				action.getRffWeb().setOrder("13");

				// A row whose action is the empty string replaces items with a new empty list,
				// dropping any actions added from earlier rows. Later rows with an action are
				// still appended after it. A null action would throw here.
				if (!body.getAction().equals("")) {
					jsonAsObject.getItems().add(action);
				} else {
					List<OPActionEntity> emptyList = new ArrayList<OPActionEntity>();
					jsonAsObject.setItems(emptyList);
				}
			}

			// Uses gsonAction, so fields declared on GenericEntity and SearchResult are left out
			// of this page's JSON.
			String json = gsonAction.toJson(jsonAsObject);
			byte[] utf8Bytes = null;
			try {
				// The JSON is encoded as UTF-8 and decoded as UTF-8, so accented letters and other
				// characters are kept. Only a U+FFFD already in the data is turned into the HTML
				// entity for the pound sign by the replace below.
				utf8Bytes = json.getBytes("UTF8");
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}
			String jsonUTF8 = null;
			try {
				jsonUTF8 = new String(utf8Bytes, "UTF8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			// If either encoding step above had failed, jsonUTF8 would still be null at this line.
			jsonUTF8 = jsonUTF8.replace("\ufffd", "&#163;");

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("json", jsonUTF8);

			return Response
					.ok(new Viewable(
							"/uk/co/quasarix/java/ea/web/resource/page/OCActionPage/index",
							map)).build();

		}
	}

	/**
	 * Shares the path and GET method with runAction but produces application/octet-stream, so
	 * Jersey chooses between the two by the request's Accept header. runAction also calls it
	 * directly when format=csv. It groups action rows into one entity per action and reference
	 * code, then streams them as a CSV download.
	 */
	@Produces({ MediaType.APPLICATION_OCTET_STREAM})
	@Path("/{id}/Action")
	@GET
	public Response runCsv(@PathParam("id") String id) throws GenericFatalException {

		log.debug("/id/Action runCsv [id="+id+"]");

		DorvonexTemplate template = null;
		try {

			template = new DorvonexTemplateFactory(TwinklListener.getInstance()
					.getDorvonexContext()).getDorvonexTemplate();

		} catch (Exception e) {
			log.error(e);
			throw new GenericFatalException(
					"Dorvonex could not create template");
		}


		// The id checks and the catchment name lookup repeat those in runAction. Here the name is
		// only logged and never reaches the output.
		if (id == null || (id != null && id.equals(""))) {

			log.error("Invalid id: "+id);
			throw new InvalidParametersException();

		} else {

			// Looking for operational catchment name label
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("param", id);
			log.debug(params);

			List<OcNameByIdResult> resultName = null;
			try {
				// A failure of the name query stops the download with InvalidParametersException,
				// even though the name is not written out.
				resultName = template.selectForList("advancedSearchNS",
						"getOcNameById", params, OcNameByIdResult.class);

			} catch (Exception ex) {
				log.error("Error at Twinckle getOcNameById()", ex);
				throw new InvalidParametersException();
			}

			log.debug("getOcNameById:" + resultName);

			String nameOfOperationalCatchment = "";

			for (OcNameByIdResult body : resultName) {
				log.debug("SearchResultComplete: " + body);
				nameOfOperationalCatchment = body.getOpCatchLabel();
			}
			log.debug("Name of OC: " + nameOfOperationalCatchment);

			// Despite its name, this list holds the entities that will be written as CSV rows; it
			// is filled from the grouping map after the loop.
			List<OPActionEntity> jsonAsObject = new ArrayList<OPActionEntity>();

			params = new HashMap<String, Object>();
			params.put("queryParam", id);


			List<OPActionResult> list = null;

			try {

				// The CSV query returns one row per combination of action, reference code, water
				// body and RFF, which the loop below merges.
				list = template
						.selectForList("operationalCatchmentNS", "getOPActionResultCSV", params,
								OPActionResult.class);

			} catch (Exception ex) {
				log.error(ex);
				throw new InvalidParametersException();
			}

			log.debug("getOPActionResultCSV:" + list);
			//The following hashmap holds the actions together with
			// its generated entity.

			Map<String,OPActionEntity> map =
					new HashMap<String, OPActionEntity>();

			// Every row builds a full entity, but that entity is kept only when its action and
			// reference-code key is new. Otherwise only the row's RFF and water body are merged
			// into the entity already stored.
			for (OPActionResult body : list) {

				OPActionEntity action = new OPActionEntity();
				log.debug("Action ID: "+body.getAction()+"->RFF: "+body.getRff()+"for "+body.getWaterbody()+"("+body.getWaterbodyLAbel()+")");
				log.debug("Action ID: "+body.getAction()+"->Code: "+body.getReferenceCode());
				action.getAction().setName("Action");
				action.getAction().setLabel(body.getAction());
				action.getAction().setUrl(body.getAction());
				action.getAction().setOrder("6");

				//RBD
				action.getRbdCatchmentLabel().setName("RBD");
				action.getRbdCatchmentLabel().setLabel(body.getRbdLabel());

				//MANCATCH
				action.getManCatchmentLabel().setName("ManCatch");
				action.getManCatchmentLabel().setLabel(body.getManCatchmentLabel());

				//OPCATCH
				action.getOpCatchmentLabel().setName("OpCatch");
				action.getOpCatchmentLabel().setLabel(body.getOpCatchmentLabel());

				//REFCODE
				action.getReferenceCode().setName("RefCode");
				action.getReferenceCode().setLabel(body.getReferenceCode());

				//MT1
				action.getMeasureTier1().setName("Mt1");
				action.getMeasureTier1().setLabel(body.getMeasureTier1());

				//MT2
				action.getMeasureTier2().setName("Mt2");
				action.getMeasureTier2().setLabel(body.getMeasureTier2());

				//MT3
				action.getMeasureTier3().setName("Mt3");
				action.getMeasureTier3().setLabel(body.getMeasureTier3());

				action.getActionTitle().setName("Title");
				action.getActionTitle().setLabel(body.getActionTitle());
				action.getActionTitle().setUrl("Action/" + body.getAction());


				action.getActionTitle().setOrder("28");

				action.getActionStatus().setName("Status");
				action.getActionStatus().setLabel(body.getActionStatusLabel());
				action.getActionStatus().setUrl("");
				action.getActionStatus().setOrder("13");

				//RFF
				action.getRffWeb().setName("Rff");
				action.getRffWeb().setLabel(body.getRff());
				action.getRffWeb().setUrl(body.getRff());

				action.getRffWeb().setOrder("17");

				action.getPlannedStartDate().setName("Planned Start Date");
				action.getPlannedStartDate().setLabel(body.getPlannedStartDateLabel());
				action.getPlannedStartDate().setUrl("");
				action.getPlannedStartDate().setOrder("23");

				action.getFundingStream().setName("Funding Stream");
				action.getFundingStream().setLabel(body.getActionFunding());
				action.getFundingStream().setUrl("");
				action.getFundingStream().setOrder("32");

				action.getLeadOrganisationPartyName().setName("Lead organisation");
				action.getLeadOrganisationPartyName().setLabel(body.getLeadOrganisationPartyName());
				action.getLeadOrganisationPartyName().setOrder("33");

				action.getLeadOrganisationSector().setName("Sector of lead organisation");
				action.getLeadOrganisationSector().setLabel(body.getLeadOrganisationSector());
				action.getLeadOrganisationSector().setOrder("34");

				action.getActionType().setName("Action Type");
				action.getActionType().setLabel(body.getActionType());
				action.getActionType().setOrder("35");

				// The waterbodies list is set to null; the water bodies are carried as a
				// pipe-joined label in wbId.
				action.setWaterbodies(null);

				// group RFFs and water bodies by action and reference code
				if ( map.containsKey(body.getAction()+"|"+body.getReferenceCode())) {
					log.debug("Existing entry in map for action-> "+body.getAction()+"|"+body.getReferenceCode());
					// Example: rows (A1, R1, W1, F1), (A1, R1, W2, F2) and (A1, R1, W1, F3) give
					// one entity with RFFs [F1, F2, F3] and wbId label "W1|W2". RFFs are always
					// appended, repeats included, and the other fields come from the first row.
					map.get(body.getAction()+"|"+body.getReferenceCode()).getRffList().add(body.getRff());

					String label = map.get(body.getAction()+"|"+body.getReferenceCode()).getWbId().getLabel();

					//APPEND only "new" water bodies
					log.debug("Appending: "+body.getWaterbody()+"to existing: "+label);
					// A water body is appended only when its id does not already appear anywhere
					// in the joined label text.
					if ( !label.contains(body.getWaterbody()) ) {
						map.get(body.getAction()+"|"+body.getReferenceCode()).getWbId().setLabel(label+"|"+body.getWaterbody());
						log.debug("WB added is -> "+label+"|"+body.getWaterbody());
					}


				}
				else {
					log.debug("No entry in map for action-> "+body.getAction()+"|"+body.getReferenceCode());
					// The first row for a key starts the RFF list and sets the wbId cell, whose
					// name is "wbId" and whose label is this water body.
					action.getRffList().add(body.getRff());
					action.getWbId().setName("wbId");
					action.getWbId().setLabel(body.getWaterbody());
					log.debug("WB first entry is -> "+body.getWaterbody());
					map.put(body.getAction()+"|"+body.getReferenceCode(),action);
				}

			}

			// HashMap iteration order decides the CSV row order, so rows are not in the query's
			// order.
			for (Map.Entry<String, OPActionEntity> entry : map.entrySet())
			{
			    log.debug("MAP: " + entry.getKey() + "/" + entry.getValue().getRffList().size());
			    jsonAsObject.add(entry.getValue());

			}

			// write runs when Jersey sends the response, after this method has returned, so the
			// entity list is captured by the anonymous class and must not change afterwards.
			StreamingOutput stream = new StreamingOutput() {
				@Override
				public void write(OutputStream output) throws IOException, WebApplicationException {

					try {

						// Exclusions are given as fully qualified names: classes by name, and
						// getters as the class name plus the method name.
						List<String> classesExcluded = new ArrayList<String>();
						classesExcluded.add("uk.co.quasarix.java.ea.web.resource.SearchResult");

						List<String> methodsExcluded = new ArrayList<String>();
						methodsExcluded.add("uk.co.quasarix.java.ea.web.resource.json.GenericNodeEntity.getTypeNode");
						methodsExcluded.add("uk.co.quasarix.java.ea.web.resource.json.GenericNodeEntity.getLabelNode");
						methodsExcluded.add("uk.co.quasarix.java.ea.web.resource.json.ActionEntity.getWbType");


						// mind we don't close this, the output isn't ours to close or handle
						CsvBeanWritterFacade facade = new CsvBeanWritterFacade.Builder(jsonAsObject,
								OPActionEntity.class, new PrintWriter(output))
								.inheritance(true).separator(",")
								.listSeparator("|")
								.classesExcluded(classesExcluded)
								.methodsExcluded(methodsExcluded).build();
						// List-valued properties, such as the RFF list, are joined with "|" inside
						// a field, while fields are separated by ",".
						facade.convertToCsv();
						output.flush();

					} catch (Exception e) {
						throw new WebApplicationException(e);

					}

				}

			};


			// The Content-Disposition header makes the browser save the body as a file named
			// measures.csv instead of showing it.
			return Response
	                .ok(stream, MediaType.APPLICATION_OCTET_STREAM)
	                .header("Content-Disposition","attachment; filename=\"measures.csv\"" )
	                .build();

		}
	}


	@Path("/{id}/pa/csv")
	@GET
	public Response runCsvPAs(@PathParam("id") String id) throws GenericFatalException {



		// Built up before the template is made, and read later by the StreamingOutput below.
		List<WaterBodyPAEntityCSV> list2Csv = new ArrayList<WaterBodyPAEntityCSV>();

		DorvonexTemplate template = null;
		try {

			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();

		} catch (Exception e) {
			log.error(e);
			throw new GenericFatalException("Dorvonex could not create template");
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("queryParam", id);

		// A null id gives not-found with the label "Water Body", and so does an empty result.
		if (id == null) {
			log.debug("WB page - id: " + id);
			throw new EntityNotFoundException("Water Body");

		}else {
			List<WaterBodyResult> result = null;
			try {

				// Each row pairs one water body with one protected area, so a water body with
				// several protected areas appears in several rows.
				result = template.selectForList("operationalCatchmentNS", "getWaterBodyPAsListOpCatchment", params, WaterBodyResult.class);
			} catch (Exception ex) {
				log.error("Error at Twinckle getAdvancedSearchResult()", ex);
				throw new InvalidParametersException();
			}

			if ( result == null || ( result != null && result.size() == 0) ) {
				log.debug("WB page - No result returned from triple store for id: " + id+ ", result: " +result);
				throw new EntityNotFoundException("Water Body");

			} else {

				log.debug("RESULT: "+result);
				// Collect the protected area rows for the CSV.
				for (WaterBodyResult body : result) {

					WaterBodyPAEntityCSV jsonAsObject = new WaterBodyPAEntityCSV();

					log.debug("WaterBodyResult: "+body);
					jsonAsObject.setWbId(body.getNotation());
					jsonAsObject.setManCatchmentLabel(body.getManCatchmentLabel());
					jsonAsObject.setOpCatchmentLabel(body.getOpCatchmentLabel());
					jsonAsObject.setRdbLabel(body.getRdbLabel());

					jsonAsObject.setPaLabel(body.getPaLabel());
					jsonAsObject.setPaCode(body.getPaCode());
					jsonAsObject.setPaType(body.getPaType());
					jsonAsObject.setPaSeeAlso(body.getSeeAlso());

					// A row is kept when at least one of label, code or type is non-null. Rows
					// where all three are null are dropped, so a water body with no protected area
					// gives no line.
					if (! (body.getPaLabel() == null && body.getPaCode() == null && body.getPaType() == null ) ) {
						//In that case, add the WB
						list2Csv.add(jsonAsObject);
					}

				}

				// Runs after the method returns. Only the SearchResult class is excluded, and no
				// getters are excluded.
				StreamingOutput stream = new StreamingOutput() {
					@Override
					public void write(OutputStream output) throws IOException, WebApplicationException {

						try {

							List<String> classesExcluded = new ArrayList<String>();
							classesExcluded.add("uk.co.quasarix.java.ea.web.resource.SearchResult");

							// mind we don't close this, the output isn't ours to close or handle
							CsvBeanWritterFacade facade = new CsvBeanWritterFacade.Builder(list2Csv,
									WaterBodyPAEntityCSV.class, new PrintWriter(output))
									.inheritance(true).separator(",")
									.listSeparator(",")
									.classesExcluded(classesExcluded)
									.build();
							// Unlike runCsv, list-valued properties here are joined with ",", the
							// same character as the field separator.
							facade.convertToCsv();
							output.flush();

						} catch (Exception e) {
							throw new WebApplicationException(e);

						}

					}

				};


				// Sent as a download named protected_areas.csv. An empty list still returns this
				// response, because emptiness is checked only on the query result, before the
				// filter.
				return Response
		                .ok(stream, MediaType.APPLICATION_OCTET_STREAM)
		                .header("Content-Disposition","attachment; filename=\"protected_areas.csv\"" )
		                .build();

			}
		}
	}



}
