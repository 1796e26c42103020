/*
 * Serves an HTML page for one reason-for-not-achieving-good record, chosen by the path id. Each
 * GET obtains a template from the context held by TwinklListener and runs a named select with the
 * id. It maps the returned rows onto display nodes, each carrying a name, label, url, colour and
 * order string. The entity is serialised to JSON with the shared Gson instance and passed to a
 * page template. Colours come from search.properties, which is loaded once when the singleton
 * resource is built.
 */
package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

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

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;
import org.glassfish.jersey.server.mvc.Viewable;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.java.ea.dorvonex.ReasonsForNotAchievingGoodResult;
import uk.co.quasarix.java.ea.web.exception.EntityNotFoundException;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.GenericEntity;
import uk.co.quasarix.java.ea.web.resource.json.ReasonForNotAchievingGoodSingleViewEntity;
import uk.co.quasarix.java.ea.web.resource.json.ReasonsForNotAchievingGoodNode;

/**
 * Singleton scope means the constructor, and with it the properties load, runs once; after that,
 * concurrent requests only read the properties object.
 */
@Path("ReasonsForNotAchievingGood/{id}/")
@Singleton
@Template
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ReasonForNotAchievingGoodSingleView {

	static Logger log = Logger.getLogger(ReasonForNotAchievingGoodSingleView.class);
	/**
	 * Built once in the static initializer and shared by every request; Gson instances are
	 * thread-safe, so no locking is needed.
	 */
	static Gson gson = null;
	Properties properties = new Properties();

	static {
		gson = GsonFactory.build(null, null);
	}

	public static class GsonFactory {

		// The exclusion lists are accepted but not applied; only GenericEntity and SearchResult fields are skipped.
		public static Gson build(List<String> fieldExclusions, List<Class<?>> classExclusions) {

			GsonBuilder builder = new GsonBuilder();

			builder.addSerializationExclusionStrategy(new ExclusionStrategy() {

				// The check is on the declaring class, so only fields declared in GenericEntity or
				// SearchResult themselves are dropped; fields a subclass declares are still
				// written.
				public boolean shouldSkipField(FieldAttributes f) {
					return f.getDeclaringClass().equals(GenericEntity.class)
							|| f.getDeclaringClass().equals(SearchResult.class);
				}

				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			});

			// The same rule applies when reading, so this instance treats fields the same way in
			// fromJson as in toJson.
			builder.addDeserializationExclusionStrategy(new ExclusionStrategy() {

				public boolean shouldSkipField(FieldAttributes f) {
					return f.getDeclaringClass().equals(GenericEntity.class)
							|| f.getDeclaringClass().equals(SearchResult.class);
				}

				public boolean shouldSkipClass(Class<?> clazz) {
					return false;
				}
			});
			return builder.create();
		}
	}

	public ReasonForNotAchievingGoodSingleView(@Context ServletContext servletContext) {

		// Tries the absolute resource path first and falls back to the form without the leading
		// slash.
		InputStream is = servletContext.getResourceAsStream("/WEB-INF/search.properties");
		if (is == null) {
			is = servletContext.getResourceAsStream("WEB-INF/search.properties");
		}
		log.debug("InputStream for color props: " + is);

		this.properties = new Properties();
		// Try-with-resources closes the stream after loading. Only IOException is caught, so on a
		// read error the properties stay empty and every later lookup of "wb" or "wb-rl" returns
		// null.
		try (InputStream in = is) {
			properties.load(in);
			log.debug("Properties for ReasonForNotAchievingGoodSingleView page:" + properties);
		} catch (IOException e) {
			log.error("Could not load color property file for ReasonForNotAchievingGoodSingleView page: " + e);
		}
	}

	/**
	 * The qs parameter gives this HTML representation a source-quality weight in Jersey's content
	 * negotiation when a request accepts several media types.
	 */
	@Produces("text/html;qs=5")
	@GET
	public Response runHtml(@PathParam("id") String id) throws GenericFatalException {

		log.debug("/ReasonsForNotAchievingGood [id=" + id);
		DorvonexTemplate template = null;

		try {
			// Any failure while building the template, including a missing context, is turned into
			// GenericFatalException.
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
		} catch (Exception e) {
			log.error("Dorvonex could not create template");
			throw new GenericFatalException("Dorvonex could not create template");
		}

		// This check runs only after template creation, so a failing Dorvonex context gives
		// GenericFatalException even when id is null.
		if (id == null) {
			log.error("id of ReasonForNotAchievingGoodSingleView cannot be null");
			throw new InvalidParametersException();
		}

		// Get search result
		Map<String, Object> params = new HashMap<String, Object>();
		// The named query reads the id under the key "param".
		params.put("param", id);
		log.debug("params: " + params);

		List<ReasonsForNotAchievingGoodResult> result = null;
		try {
			result = template.selectForList("ReasonsForNotAchievingGoodNS",
					"getReasonsForNotAchievingGoodSingleViewResult", params, ReasonsForNotAchievingGoodResult.class);
		} catch (Exception ex) {
			log.error("Error executing getReasonsForNotAchievingGoodSingleViewResult(): ", ex);
			// Every query failure reaches the caller as InvalidParametersException, whatever its
			// cause.
			throw new InvalidParametersException();
		}
		log.debug("getReasonsForNotAchievingGoodSingleViewResult Result: " + result);

		// A null or empty result ends the request with EntityNotFoundException; this also
		// guarantees the loop below runs at least once, so rfnag is non-null where the measures
		// are attached.
		if (result == null || (result != null && result.size() == 0)) {
			log.debug("ReasonsForNotAchievingGood/<id> page - No result returned from triple store for id: " + id
					+ ", result: " + result);
			throw new EntityNotFoundException("Reason For Not Achieving Good");
		}

		ReasonForNotAchievingGoodSingleViewEntity rfnag = null;
		List<ReasonsForNotAchievingGoodNode> measureList = new ArrayList<ReasonsForNotAchievingGoodNode>();
		
		// Each row replaces rfnag with a fresh entity, so after the loop the entity holds only the
		// last row's fields, while measureList gathers one Measure node from every row. For
		// example, three rows with measures "A", "B" and "" give the last row's fields plus three
		// measure nodes, the third with no url.
		for (ReasonsForNotAchievingGoodResult body : result) {

			log.debug("SearchResultComplete: " + body);

			rfnag = new ReasonForNotAchievingGoodSingleViewEntity();
			rfnag.getWaterbodyId().setColor("");
			rfnag.getWaterbodyId().setName("Water body Id");
			// FilenameUtils.getName keeps only the text after the last slash or backslash, so
			// "x/y/ABC" becomes "ABC". A null water body gives "" here and in each path derived
			// from it below.
			rfnag.getWaterbodyId().setLabel(body.getWaterbody() != null ? FilenameUtils.getName(body.getWaterbody()) : "");
			rfnag.getWaterbodyId().setUrl("");
			rfnag.getWaterbodyId().setOrder("1");
			// The data url is a fixed base followed by the raw path id, and it uses the "wb"
			// colour like the other water body nodes.
			rfnag.setDataUrlNode(id+ "", "http://environment.data.gov.uk/catchment-planning/data/reason-for-failure/" + id, properties.getProperty("wb"), "2");
			rfnag.setLabelNode(body.getWaterbody() != null ? "WaterBody/" + FilenameUtils.getName(body.getWaterbody()) : "",
					body.getWaterbodyLabel(), "Water body", properties.getProperty("wb"), "0");
			rfnag.setWebUrlNode(body.getWaterbody() != null ? "WaterBody/" + FilenameUtils.getName(body.getWaterbody()) : "",
					properties.getProperty("wb"), "2");
			rfnag.setGmlNode(body.getWaterbody() != null ? "gml/waterbody/catchment/" + FilenameUtils.getName(body.getWaterbody()) + ".gml" : "",
					properties.getProperty("wb"), "3");
			rfnag.setIdNode(properties.getProperty("wb"), "4");
			// The riverline node takes its colour from "wb-rl", while the label, web, gml, id and
			// type nodes use "wb".
			rfnag.getGmlRl().setColor(properties.getProperty("wb-rl"));
			rfnag.getGmlRl().setName("Gml Riverline");
			rfnag.getGmlRl().setUrl(body.getWaterbody() != null ? "gml/waterbody/riverline/" + FilenameUtils.getName(body.getWaterbody()) + ".gml" : "");
			rfnag.getGmlRl().setLabel("");
			rfnag.getGmlRl().setOrder("5");
			rfnag.getWbType().setColor("");
			rfnag.getWbType().setName("Water body type");
			rfnag.getWbType().setUrl("");
			rfnag.getWbType().setLabel(body.getWbType());
			rfnag.getWbType().setOrder("6");
			rfnag.getPressureTier1().setColor("");
			rfnag.getPressureTier1().setName("Pressure Tier 1");
			rfnag.getPressureTier1().setLabel(body.getPressureTier1Label());
			rfnag.getPressureTier1().setUrl(body.getPressureTier1());
			rfnag.getPressureTier1().setOrder("7");
			rfnag.getPressureTier2().setColor("");
			rfnag.getPressureTier2().setName("Pressure Tier 2");
			rfnag.getPressureTier2().setLabel(body.getPressureTier2Label());
			rfnag.getPressureTier2().setUrl(body.getPressureTier2());
			rfnag.getPressureTier2().setOrder("8");
			rfnag.getSwmi().setColor("");
			rfnag.getSwmi().setName("Swmi");
			rfnag.getSwmi().setLabel(body.getSwmiLabel());
			rfnag.getSwmi().setUrl(body.getSwmi());
			rfnag.getSwmi().setOrder("9");
			rfnag.getSwmiCertainty().setColor("");
			rfnag.getSwmiCertainty().setName("Swmi Certainty");
			rfnag.getSwmiCertainty().setLabel(body.getSwmiCertaintyLabel());
			rfnag.getSwmiCertainty().setUrl(body.getSwmiCertainty());
			rfnag.getSwmiCertainty().setOrder("10");
			rfnag.getActivity().setColor("");
			rfnag.getActivity().setName("Activity");
			rfnag.getActivity().setLabel(body.getActivityLabel());
			rfnag.getActivity().setUrl(body.getActivity());
			rfnag.getActivity().setOrder("11");
			rfnag.getActivityCertainty().setColor("");
			rfnag.getActivityCertainty().setName("Activity Certainty");
			rfnag.getActivityCertainty().setLabel(body.getActivityCertaintyLabel());
			rfnag.getActivityCertainty().setUrl(body.getActivityCertainty());
			rfnag.getActivityCertainty().setOrder("12");
			rfnag.getCategory().setColor("");
			rfnag.getCategory().setName("Category");
			rfnag.getCategory().setLabel(body.getCategoryLabel());
			rfnag.getCategory().setUrl(body.getCategory());
			rfnag.getCategory().setOrder("13");
			rfnag.getCategoryCertainty().setColor("");
			rfnag.getCategoryCertainty().setName("Category Certainty");
			rfnag.getCategoryCertainty().setLabel(body.getCategoryCertaintyLabel());
			rfnag.getCategoryCertainty().setUrl(body.getCategoryCertainty());
			rfnag.getCategoryCertainty().setOrder("14");
			// Each row's type is upper-cased here, so getRffType must return a non-null value for
			// every row.
			rfnag.setTypeNode(properties.getProperty("wb"), "15", body.getRffType().toUpperCase());
			// Gson omits null fields by default, so clearing the action url and the problem keeps
			// both out of the JSON.
			rfnag.setActionUrl (null);
			rfnag.getStatus().setColor("");
			rfnag.getStatus().setName("Classification Status");
			rfnag.getStatus().setLabel(body.getStatus());
			rfnag.getStatus().setOrder("20");
			rfnag.getCycle().setColor("");
			rfnag.getCycle().setName("Cycle");
			rfnag.getCycle().setLabel("");
			rfnag.getCycle().setUrl(body.getCycle());
			rfnag.getCycle().setOrder("16");
			rfnag.getDataset().setColor("");
			rfnag.getDataset().setName("Dataset");
			rfnag.getDataset().setLabel(body.getDatasetLabel());
			rfnag.getDataset().setUrl(body.getDataset());
			rfnag.getDataset().setOrder("17");
			rfnag.getBusinessSector().setColor("");
			rfnag.getBusinessSector().setName("Business Sector");
			rfnag.getBusinessSector().setLabel(body.getBusinessSectorLabel());
			rfnag.getBusinessSector().setUrl(body.getBusinessSector());
			rfnag.getBusinessSector().setOrder("18");
			rfnag.setProblem(null);
			
			ReasonsForNotAchievingGoodNode node = new ReasonsForNotAchievingGoodNode();
			node.setColor("");
			node.setName("Measure");
			node.setLabel(body.getMeasure());
			// The Action link is added only for a non-empty measure, which requires getMeasure to
			// be non-null. An empty measure still produces a node, with a blank label and no url.
			if (!body.getMeasure().equals(""))
				node.setUrl("Action/" + body.getMeasure());
			node.setOrder("20");
			
			measureList.add(node);
			
			rfnag.getElement().setColor("");
			rfnag.getElement().setName("Classification");
			rfnag.getElement().setLabel(body.getElementLabel());
			rfnag.getElement().setUrl(body.getElement());
			rfnag.getElement().setOrder("19");
			
		}
		// The measures from all rows are attached to the entity built from the last row.
		rfnag.setMeasure(measureList);
		String json = gson.toJson(rfnag);
		Map<String, Object> map = new HashMap<String, Object>();
		// The page template reads the serialised entity under the key "json".
		map.put("json", json);

		return Response.ok(
				new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ReasonsForNotAchievingGoodSingleViewPage/index", map))
				.build();
	}

}
