/*
 * Serves the outcome data for one operational catchment, taken from the path id, either as an HTML
 * page or as a CSV download. The constructor loads a status-to-colour map from
 * advancedSearch.properties. runHtml builds a DorvonexTemplate per request, looks up the catchment
 * name, runs the outcome query and turns each row into a colour-coded OutcomeEntity tree, which
 * the shared static Gson serialises into the view model. runCsv runs two queries: it first gathers
 * reasons for alternative objectives by key signature, then attaches them to matching "Objective"
 * rows before streaming the rows as CSV. A format=csv query parameter sends an HTML request down
 * the CSV path.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import uk.co.quasarix.java.ea.dorvonex.AlternativeObjectiveResult;
import uk.co.quasarix.java.ea.dorvonex.OcNameByIdResult;
import uk.co.quasarix.java.ea.dorvonex.OutcomeResult;
import uk.co.quasarix.java.ea.util.HierarchyJSON;
import uk.co.quasarix.java.ea.util.StatusMap;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.GenericEntity;
import uk.co.quasarix.java.ea.web.resource.json.OutcomeEntity;
import uk.co.quasarix.java.ea.web.resource.json.OutcomeEntityCsv;
import uk.co.quasarix.java.ea.web.resource.json.OutcomeEntityWrapper;

@Path("OperationalCatchment/{id}/outcome")
@Singleton
@Template
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Outcome {

	/**
	 * Maps status labels, plus the special key "oc" used for the catchment node, to colour
	 * strings; the constructor replaces the initial empty map.
	 */
	private Map<String, String> statusMap = new HashMap<String, String>();
	/**
	 * Colour used whenever a status is null or has no entry in statusMap.
	 */
	private static String defaultColor = "#000066";

	static Logger log = Logger.getLogger(Outcome.class);

	/**
	 * One Gson instance, built once at class load and shared by all requests to this resource.
	 */
	static Gson gson = null;
	static {
		gson = GsonFactory.build(null, null);
	}

	/**
	 * Builds a Gson whose serialisation and deserialisation both skip every field whose declaring
	 * class is GenericEntity or SearchResult. The test uses the declaring class, so a field
	 * declared in GenericEntity is skipped even on a subclass instance, while fields the subclass
	 * declares itself are kept. No class is skipped as a whole.
	 */
	public static class GsonFactory {
		public static Gson build(List<String> fieldExclusions, List<Class<?>> classExclusions) {
			GsonBuilder b = new GsonBuilder();
			b.addSerializationExclusionStrategy(new ExclusionStrategy() {
				public boolean shouldSkipField(FieldAttributes f) {
					return ((f.getDeclaringClass().equals(GenericEntity.class)) || ((f.getDeclaringClass().equals(SearchResult.class))));

				}

				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			});

			b.addDeserializationExclusionStrategy(new ExclusionStrategy() {
				public boolean shouldSkipField(FieldAttributes f) {
					return ((f.getDeclaringClass().equals(GenericEntity.class)) || ((f.getDeclaringClass().equals(SearchResult.class))));
				}

				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			});

			return b.create();
		}
	}

	public Outcome(@Context ServletContext servletContext) {
		InputStream is = servletContext.getResourceAsStream("/WEB-INF/advancedSearch.properties");
		if (is == null)
			is = servletContext.getResourceAsStream("WEB-INF/advancedSearch.properties");
		log.debug("InputStream for color props: " + is);

		statusMap = StatusMap.loadStatusMap(is);
	}

	/**
	 * Checks that both parameters are != null and not empty.
	 * 
	 * @param item
	 * @param status
	 * @return false if one of the two parameters is null or empty
	 */
	private boolean validate(List<String> item, List<String> status) {
		log.debug("Validate [level2=" + item + ", status=" + status);
		// Null is checked first so the size() calls below never run on a null list.
		if ((item == null) || (status == null)) {
			log.debug("No null values allowed [item=" + item + ", status=" + status + ", cycle=");
			return false;
		}

		if (item.size() == 0) {
			log.debug("No empty values allowed [item=" + item + ", status=" + status);
			return false;
		}

		if (status.size() == 0) {
			log.debug("No empty values allowed [item=" + item + ", status=" + status);
			return false;
		}

		return true;
	}

	/**
	 * Checks that an identifier taken from the request can be placed into a
	 * query template: it must not contain characters that are not allowed
	 * inside a SPARQL IRI, quote characters or a comment marker.
	 * 
	 * @param id
	 * @return false if the identifier contains such a character
	 */
	private boolean isValidIdentifier(String id) {
		if (id == null)
			return true;
		for (int i = 0; i < id.length(); i++) {
			char c = id.charAt(i);
			// Rejects any character at or below 0x20 (space and control characters) and each
			// listed IRI, quote or comment character. For example "3199" passes, while "a b" fails
			// at the space and "x>y" fails at '>'. A null id skips the loop and passes.
			if ((c <= 0x20) || ("<>\"'{}|^`\\#".indexOf(c) >= 0))
				return false;
		}
		return true;
	}

	/**
	 * Null and unknown statuses both fall back to defaultColor. For example a status with no entry
	 * in the properties file yields "#000066".
	 */
	private String getColorOfStatus(String status) {
		if (status == null)
			return defaultColor;
		String color = statusMap.get(status);
		if (color != null)
			return color;
		else
			return defaultColor;
	}

	/**
	 * The qs=5 source quality makes Jersey prefer this method over runCsv when the client's Accept
	 * header allows both types on this GET path.
	 */
	@Produces({ MediaType.TEXT_HTML + ";qs=5", "application/x-ms-application" })
	@GET
	public Response runHtml(@QueryParam("item") List<String> element, @QueryParam("status") List<String> status, @PathParam("id") String operationalCatchment,
			@QueryParam("format") String format) throws GenericFatalException {

		log.debug("/classification [element=" + element + ", status=" + status + ", operational-catchment=" + operationalCatchment);
		// format=csv overrides content negotiation and returns the CSV download for the same
		// parameters.
		if ((format != null) && (format.equals("csv")))
			return runCsv(element, status, operationalCatchment);

		DorvonexTemplate template;
		try {
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
		} catch (Exception e) {
			throw new GenericFatalException("Dorvonex could not create template");
		}
		// An empty id is rejected here. The identifier check then runs before the id is used in a
		// query parameter or a URL.
		if ((operationalCatchment != null) && (operationalCatchment.equals("")))
			throw new InvalidParametersException();
		if (!isValidIdentifier(operationalCatchment))
			throw new InvalidParametersException();

		// The name lookup runs before the filters are validated, so even the empty page shows the
		// catchment label.
		String nameOfOperationalCatchment = getOpCatchmentName(operationalCatchment, template);
		log.debug("Name of OC: " + nameOfOperationalCatchment);

		OutcomeEntityWrapper jsonAsObject = new OutcomeEntityWrapper();
		jsonAsObject.setErrorDescription("");
		jsonAsObject.setLabelNode(nameOfOperationalCatchment);
		jsonAsObject.setUrlNode("http://environment.data.gov.uk/catchment-planning/so/OperationalCatchment/" + operationalCatchment);
		// Read with a plain get rather than getColorOfStatus, so this is null when the map has no
		// "oc" entry.
		jsonAsObject.setColorNode(statusMap.get("oc"));

		// With a missing or empty item or status list, no outcome query runs and the page shows
		// only the catchment node with an empty item list.
		if (!validate(element, status)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("json", gson.toJson(jsonAsObject));
			map.put("jsonHierarchy", HierarchyJSON.create(template));
			return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/OutcomePage/index", map)).build();
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("level2", HierarchyJSON.constructClassificationItemFilter(element));
		params.put("status", HierarchyJSON.constructStatusFilter(status));
		params.put("opCatch", operationalCatchment);
		log.debug(params);

		List<OutcomeResult> result = null;
		try {
			// Any query failure is logged and reported to the client as invalid parameters.
			result = template.selectForList("outcomeNS", "getOutcomeResult", params, OutcomeResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getOutcomeResult()", ex);
			throw new InvalidParametersException();
		}
		log.debug(result);

		// Each result row becomes one OutcomeEntity, and every node in it takes the colour of the
		// row's status. Each node's order value is passed as a string.
		for (Iterator<OutcomeResult> it = result.iterator(); it.hasNext();) {
			OutcomeResult body = it.next();
			log.debug("OutcomeResult: " + body);

			OutcomeEntity waterbody = new OutcomeEntity();
			waterbody.setLabel(body.getWaterbodyLabel());
			waterbody.setUrl("http://environment.data.gov.uk/catchment-planning/so/WaterBody/" + body.getWaterbody());
			waterbody.setColor(getColorOfStatus(body.getStatus()));

			waterbody.setDataUrlNode(body.getWaterbody(), "", "1");
			waterbody.setLabelNode(body.getWaterbodyLabel(), "Water body", "", "0");

			waterbody.getTypeWb().setColor(getColorOfStatus(body.getStatus()));
			waterbody.getTypeWb().setName("Water body type");
			waterbody.getTypeWb().setLabel(body.getTypeWb());
			waterbody.getTypeWb().setUrl("");
			waterbody.getTypeWb().setOrder("3");

			waterbody.setWebUrlNode(getColorOfStatus(body.getStatus()), "5");
			waterbody.setGmlNode(getColorOfStatus(body.getStatus()), "4");
			waterbody.setIdNode(getColorOfStatus(body.getStatus()), "2");
			waterbody.setTypeNode(getColorOfStatus(body.getStatus()), "6");

			waterbody.makeNonSerialzableParentElements();

			waterbody.getLevel().setColor(getColorOfStatus(body.getStatus()));
			waterbody.getLevel().setName("Classification Level");
			waterbody.getLevel().setLabel(body.getLevel());
			waterbody.getLevel().setUrl("");
			waterbody.getLevel().setOrder("7");

			waterbody.getElement().setColor(getColorOfStatus(body.getStatus()));
			waterbody.getElement().setName("Classification Item");
			waterbody.getElement().setLabel(body.getLevel2Label());
			waterbody.getElement().setUrl("");
			waterbody.getElement().setOrder("8");

			waterbody.getOutcomeType().setColor(getColorOfStatus(body.getStatus()));
			waterbody.getOutcomeType().setName("Objective Type");
			waterbody.getOutcomeType().setLabel(body.getOutcomeType());
			waterbody.getOutcomeType().setUrl("");
			waterbody.getOutcomeType().setOrder("9");

			waterbody.getStatus().setColor(getColorOfStatus(body.getStatus()));
			waterbody.getStatus().setName("Status");
			waterbody.getStatus().setLabel(body.getStatus());
			waterbody.getStatus().setUrl("");
			waterbody.getStatus().setOrder("10");

			waterbody.getYear().setColor(getColorOfStatus(body.getStatus()));
			waterbody.getYear().setName("Year");
			waterbody.getYear().setLabel(body.getYear());
			waterbody.getYear().setUrl("");
			waterbody.getYear().setOrder("11");

			waterbody.getGmlRlNode().setColor(getColorOfStatus(body.getStatus()));
			waterbody.getGmlRlNode().setName("");
			// Builds a path from the last segment of the water body URI. For example
			// ".../WaterBody/GB123" gives "gml/waterbody/riverline/GB123.gml", and a null URI
			// gives "gml/waterbody/riverline/.gml".
			waterbody.getGmlRlNode().setLabel("gml/waterbody/riverline/" + (body.getWaterbody() != null ? FilenameUtils.getName(body.getWaterbody()) : "") + ".gml");
			waterbody.getGmlRlNode().setUrl("");
			waterbody.getGmlRlNode().setOrder("14");

			jsonAsObject.getItems().add(waterbody);
		}

		// Serialised with the shared Gson, so fields declared on GenericEntity or SearchResult are
		// left out of the page JSON.
		String json = gson.toJson(jsonAsObject);
		String jsonHierarchy = HierarchyJSON.create(template);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("json", json);
		map.put("jsonHierarchy", jsonHierarchy);
		return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/OutcomePage/index", map)).build();
	}

	/**
	 * Two queries share one parameter map holding only the catchment id and the item filter; the
	 * status list is logged but not put into the map. The reasons query must run first, because
	 * its table is consulted while the outcome rows are converted.
	 */
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	@GET
	public Response runCsv(@QueryParam("item") List<String> element, @QueryParam("status") List<String> status, @PathParam("id") String operationalCatchment)
			throws GenericFatalException {
		log.debug("/classification [element=" + element + ", status=" + status + ", operational-catchment=" + operationalCatchment);

		DorvonexTemplate template;
		try {
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
		} catch (Exception e) {
			throw new GenericFatalException("Dorvonex could not create template");
		}
		if ((operationalCatchment != null) && (operationalCatchment.equals("")))
			throw new InvalidParametersException();
		if (!isValidIdentifier(operationalCatchment))
			throw new InvalidParametersException();

		final List<OutcomeEntity> outcomeList = new ArrayList<OutcomeEntity>();

		Map<String, Object> params = new HashMap<String, Object>();

		params.put("opCatch", operationalCatchment);
		params.put("level2", HierarchyJSON.constructClassificationItemFilter(element));

		log.debug(params);

		List<OutcomeResult> result = null;
		List<AlternativeObjectiveResult> alternativeRS = null;

		try {
			alternativeRS = template.selectForList("outcomeNS", "getReasonForAlternativeObjectOC", params, AlternativeObjectiveResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getReasonForAlternativeObjectOC()", ex);
			throw new InvalidParametersException();
		}
		log.debug(alternativeRS);

		// Reasons are grouped by the int key signature, and repeated keys are joined with "|". For
		// example two rows with the same key and reason/parent R1/P1 then R2/P2 give
		// "[R1/P1]|[R2/P2]".
		Hashtable<Integer, String> altTable = new Hashtable<Integer, String>();
		// Iterate over reasons for alternative objectives
		for (Iterator<AlternativeObjectiveResult> it2 = alternativeRS.iterator(); it2.hasNext();) {
			AlternativeObjectiveResult rs = it2.next();
			int key = rs.getKeySignature();
			if (altTable.containsKey(key)) {
				altTable.put(key, altTable.get(key) + "|[" + rs.getReason() + "/" + rs.getParent() + "]");
			} else {
				altTable.put(key, "[" + rs.getReason() + "/" + rs.getParent() + "]");
			}
		}

		try {
			result = template.selectForList("outcomeNS", "getOutcomeResultCSV", params, OutcomeResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getOutcomeResult()", ex);
			throw new InvalidParametersException();
		}
		log.debug(result);

		for (Iterator<OutcomeResult> it = result.iterator(); it.hasNext();) {
			OutcomeResult body = it.next();
			log.debug("OutcomeResult: " + body);

			OutcomeEntityCsv waterbody = new OutcomeEntityCsv();
			waterbody.getRbd().setLabel(body.getLabelRbd());
			waterbody.getRbdURI().setLabel(body.getRbd());
			waterbody.getManCatchment().setLabel(body.getLabelMan());
			waterbody.getManCatchmentURI().setLabel(body.getManCatchment());
			waterbody.getOpCatchment().setLabel(body.getLabelOp());
			waterbody.getOpCatchmentURI().setLabel("http://environment.data.gov.uk/catchment-planning/so/OperationalCatchment/" + operationalCatchment);
			waterbody.getWbId().setLabel(body.getWbId());
			waterbody.setLabelNode(body.getWaterbodyLabel(), "Water body", "", "0");
			waterbody.getTypeWb().setLabel(body.getTypeWb());
			waterbody.getEasting().setLabel(body.getEasting());
			waterbody.getNorthing().setLabel(body.getNorthing());
			waterbody.getNgr().setLabel(body.getNgr());
			waterbody.getWbhd().setLabel(body.getWbhdLabel());
			waterbody.getElement().setLabel(body.getLevel2Label());
			waterbody.getYear().setLabel(body.getYear());
			waterbody.getCycle().setLabel(body.getCycle());
			waterbody.getStatus().setLabel(body.getStatus());
			waterbody.getOutcomeType().setLabel(body.getOutcomeType());
			waterbody.getLevel().setLabel(body.getLevel());

			// This object is built only to compute the same key signature from the row's water
			// body id, status, year, cycle and item label, so it can be matched against altTable.
			AlternativeObjectiveResult newrs = new AlternativeObjectiveResult(body.getWbId(), body.getStatus(), body.getYear(), body.getCycle(),
					body.getLevel2Label());
			// Reasons are attached only to rows whose outcome type equals "Objective", ignoring
			// case; other outcome types get none even when the key matches.
			if (altTable.containsKey(newrs.getKeySignature()) && body.getOutcomeType().equalsIgnoreCase("Objective")) {
				waterbody.getReaonsStr().add(altTable.get(newrs.getKeySignature()));
			}

			outcomeList.add(waterbody);
		}

		// The body is written later, when Jersey sends the response, so outcomeList is captured as
		// a final list. Any failure while writing is rethrown as a WebApplicationException.
		StreamingOutput stream = new StreamingOutput() {
			@Override
			public void write(OutputStream output) throws IOException, WebApplicationException {
				try {
					// The CSV writer is given the fully qualified names of SearchResult and
					// GenericNodeEntity.getTypeNode as exclusions, along with the inheritance
					// option and a comma separator.
					List<String> classesExcluded = new ArrayList<String>();
					classesExcluded.add("uk.co.quasarix.java.ea.web.resource.SearchResult");
					List<String> methodsExcluded = new ArrayList<String>();
					methodsExcluded.add("uk.co.quasarix.java.ea.web.resource.json.GenericNodeEntity.getTypeNode");

					CsvBeanWritterFacade facade = new CsvBeanWritterFacade.Builder<>(outcomeList, OutcomeEntityCsv.class, new PrintWriter(output))
							.inheritance(true).separator(",")
							.classesExcluded(classesExcluded)
							.methodsExcluded(methodsExcluded).build();
					facade.convertToCsv();

					output.flush();
				} catch (Exception e) {
					throw new WebApplicationException(e);
				}

			}
		};

		String filename = "";
		if (element.contains("all"))
			filename = "objectives.csv";
		else
			filename = "objectives.csv";

		// The response carries a Content-Disposition header so the browser saves the stream as an
		// attachment named objectives.csv.
		return Response.ok(stream, MediaType.APPLICATION_OCTET_STREAM).header("Content-Disposition", "attachment; filename=\"" + filename + "\"").build();
	}

	/**
	 * Runs the getOcNameById query with the id as "param". If several rows come back, the last
	 * row's label wins; with no rows the name is "". A query failure is logged and reported as
	 * invalid parameters.
	 */
	private String getOpCatchmentName(String operationalCatchment, DorvonexTemplate template) {
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("param", operationalCatchment);
		log.debug(params1);

		List<OcNameByIdResult> resultName = null;
		try {
			resultName = template.selectForList("advancedSearchNS", "getOcNameById", params1, OcNameByIdResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getOcNameById()", ex);
			throw new InvalidParametersException();
		}
		log.debug(resultName);

		String nameOfOperationalCatchment = "";

		for (Iterator<OcNameByIdResult> it2 = resultName.iterator(); it2.hasNext();) {
			OcNameByIdResult body = it2.next();
			log.debug("SearchResultComplete: " + body);
			nameOfOperationalCatchment = body.getOpCatchLabel();
		}
		log.debug("Name of OC: " + nameOfOperationalCatchment);
		return nameOfOperationalCatchment;
	}

}
