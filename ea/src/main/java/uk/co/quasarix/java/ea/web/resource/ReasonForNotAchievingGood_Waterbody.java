/*
 * Serves one water body's reasons for not achieving good status, either as an HTML page that
 * embeds JSON or as a downloadable CSV file. Each request builds a template from the context held
 * by TwinklListener and checks its parameters. It then runs one of two named queries, chosen by
 * whether element and cycle are given, and maps each result row into a
 * ReasonForNotAchievingGoodEntity whose fields each carry a name, label, URL, colour and order
 * string. The HTML path wraps the entities, serialises them with Gson and hands them to a view,
 * while the CSV path streams them through CsvBeanWritterFacade. A properties file is read once at
 * construction, and only its "wb" entry is used, as the page colour.
 */
package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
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
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;
import org.glassfish.jersey.server.mvc.Viewable;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.java.ea.csv.CsvBeanWritterFacade;
import uk.co.quasarix.java.ea.dorvonex.ReasonsForNotAchievingGoodResult;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.ReasonForNotAchievingGoodEntity;
import uk.co.quasarix.java.ea.web.resource.json.ReasonsForNotAchievingGoodWrapper;

@Path("/WaterBody/{wb_id}/ReasonsForNotAchievingGood")
@Singleton
@Template
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ReasonForNotAchievingGood_Waterbody {
	
	static Logger log = Logger.getLogger(ReasonForNotAchievingGood_Waterbody.class);
	/**
	 * Gson instances hold no per-call state, so sharing this one between requests is fine; it is
	 * used only by runHtml.
	 */
	protected Gson gson = new GsonBuilder().create();
	
	/**
	 * Replaced by a fresh Properties in the constructor; if loading fails it stays empty, and
	 * getProperty("wb") then returns null, so the page colour is null.
	 */
	Properties properties = new Properties();
	
	/**
	 * The servlet context is injected once, when the singleton is built, so changes to the
	 * properties file take effect only after the application restarts.
	 */
	public ReasonForNotAchievingGood_Waterbody( @Context ServletContext servletContext ) {

		// The same resource is tried first with a leading slash and then without it, and the
		// second path is used only when the first returns null.
		InputStream is = servletContext.getResourceAsStream("/WEB-INF/search.properties");
		if (is == null) {
			is = servletContext.getResourceAsStream("WEB-INF/search.properties");
		}
		
		log.debug("InputStream for color props: " + is);

		properties = new Properties();
		// try-with-resources closes the stream whether or not load succeeds; an IOException is
		// logged and not rethrown, so construction still completes.
		try (InputStream in = is) {
			// load a properties file
			this.properties.load(in);
			log.debug("Properties for ReasonsForNotAchievingGood page:" + this.properties);
		} catch (IOException e) {
			log.error("Could not load color property file for ReasonsForNotAchievingGood page: " + e);
		}
		
	}

	/**
	 * The qs=5 media-type parameter gives HTML a higher server preference than the octet-stream
	 * method during Jersey content negotiation, so clients that accept both get the page.
	 */
	@Produces({ MediaType.TEXT_HTML + ";qs=5" })
	@GET
	public Response runHtml(@PathParam(value="wb_id") String id, 
							@QueryParam(value="element") String element,
							@QueryParam(value="cycle") String cycle,
							@QueryParam(value="format") String format) throws GenericFatalException {

		log.debug("/ReasonsForNotAchievingGood [id=" + id);
		
		// format=csv on the HTML route hands the whole request to runCsv, which repeats the
		// template creation and validation on its own.
		if (format != null && format.equals("csv")) {
			return runCsv(id, element, cycle);
		}
		
		DorvonexTemplate template = null;
		
		try {
			// The template is built before the parameters are checked, so a template failure is
			// reported as GenericFatalException even when the parameters are also invalid.
			template = new DorvonexTemplateFactory( TwinklListener.getInstance().getDorvonexContext() ).getDorvonexTemplate();
		}
		catch( Exception e ) {
			log.error("Dorvonex could not create template");
			throw new GenericFatalException("Dorvonex could not create template");
		}
		
		if( id == null ) {
			log.error("id of ReasonsForNotAchievingGood cannot be null");
			throw new InvalidParametersException();
		}
		// && binds tighter than ||, so a request is rejected if id is empty, or element is present
		// but empty, or cycle is present but empty; null element or cycle passes here and is
		// handled by the branch below.
		if( id.equals("") || element!=null && element.equals("") || cycle!=null && cycle.equals("") ) {
			log.error("id, element, cycle of ReasonsForNotAchievingGood cannot be empty string");
			throw new InvalidParametersException();
		}
		
		// Absent element and cycle go into the map as null values, which HashMap allows, so the
		// query always sees all three keys.
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("waterbody_id", id);

		params.put("element_id", element);
		params.put("cycle_id", cycle);
		
		log.debug("param: " + params);
		List<ReasonsForNotAchievingGoodResult> result = null;
		
		// The query depends on the pair: both present runs the filtered statement, both absent
		// runs the "All" statement, and exactly one present is rejected. For example, element=X
		// with no cycle ends in InvalidParametersException without querying.
		if (cycle != null && element != null) {
			try{
				result = template.selectForList("ReasonsForNotAchievingGoodNS", "getReasonsForNotAchievingGoodResult", params, ReasonsForNotAchievingGoodResult.class);
			}
			catch( Exception ex ) {
				log.error(ex);
				throw new InvalidParametersException();
			}
		} else if (cycle == null && element == null) {
			try{
				result = template.selectForList("ReasonsForNotAchievingGoodNS", "getReasonsForNotAchievingGoodAllResult", params, ReasonsForNotAchievingGoodResult.class);
			}
			catch( Exception ex ) {
				log.error(ex);
				throw new InvalidParametersException();
			}
		} else {
			log.debug("Both cycle and element should be NULL or none");
			throw new InvalidParametersException();
		}
		
		log.debug("ReasonsForNotAchievingGoodNS Result: " + result);

		// One wrapper is shared by all rows, while each row adds its own entity to the reasons
		// list.
		ReasonsForNotAchievingGoodWrapper jsonAsObject = new ReasonsForNotAchievingGoodWrapper();
	
		for (ReasonsForNotAchievingGoodResult body : result) {

			log.debug("SearchResultComplete: " + body);
			
			//  Set JSON data object from the result of Query.
			ReasonForNotAchievingGoodEntity rfnag = new ReasonForNotAchievingGoodEntity();
			// Every field of the entity is given an empty colour; only the wrapper takes its
			// colour from the properties file.
			rfnag.getWaterbody().setColor("");

			rfnag.getWaterbody().setName("Water Body");
			rfnag.getWaterbody().setLabel(body.getWaterbodyLabel());
			rfnag.getWaterbody().setUrl(body.getWaterbody());
			rfnag.getWaterbody().setOrder("1");
			
			rfnag.getRffLink().setColor("");
			
			rfnag.getRffLink().setName("Id");
			rfnag.getRffLink().setLabel(body.getRffId());
			// The link is relative to the page's URL, so the browser resolves it against the
			// current request path.
			rfnag.getRffLink().setUrl("ReasonsForNotAchievingGood/"+body.getRffId());
			rfnag.getRffLink().setOrder("1");
			
			rfnag.getRffLinkAPI().setName("API");
			// The API field gets a name, URL and order but no colour or label, unlike the other
			// fields.
			rfnag.getRffLinkAPI().setUrl("http://environment.data.gov.uk/catchment-planning/data/reason-for-failure/"+body.getRffId());
			rfnag.getRffLinkAPI().setOrder("15");
			
			rfnag.getPressureTier1().setColor("");
			rfnag.getPressureTier1().setName("Pressure Tier 1");
			rfnag.getPressureTier1().setLabel(body.getPressureTier1Label());
			rfnag.getPressureTier1().setOrder("2");
			
			rfnag.getPressureTier2().setColor("");
			rfnag.getPressureTier2().setName("Pressure Tier 2");
			rfnag.getPressureTier2().setLabel(body.getPressureTier2Label());
			rfnag.getPressureTier2().setOrder("3");
			
			rfnag.getSwmi().setColor("");
			rfnag.getSwmi().setName("Swmi");
			rfnag.getSwmi().setLabel(body.getSwmiLabel());
			rfnag.getSwmi().setOrder("4");
			
			rfnag.getSwmiCertainty().setColor("");
			rfnag.getSwmiCertainty().setName("Swmi Certainty");
			rfnag.getSwmiCertainty().setLabel(body.getSwmiCertaintyLabel());
			rfnag.getSwmiCertainty().setOrder("5");
			
			rfnag.getActivity().setColor("");
			rfnag.getActivity().setName("Activity");
			rfnag.getActivity().setLabel(body.getActivityLabel());
			rfnag.getActivity().setOrder("6");
			
			rfnag.getActivityCertainty().setColor("");
			rfnag.getActivityCertainty().setName("Activity Certainty");
			rfnag.getActivityCertainty().setLabel(body.getActivityCertaintyLabel());
			rfnag.getActivityCertainty().setOrder("7");
			
			rfnag.getCategory().setColor("");
			rfnag.getCategory().setName("Category");
			rfnag.getCategory().setLabel(body.getCategoryLabel());
			rfnag.getCategory().setOrder("8");
			
			rfnag.getCategoryCertainty().setColor("");
			rfnag.getCategoryCertainty().setName("Category Certainty");
			rfnag.getCategoryCertainty().setLabel(body.getCategoryCertaintyLabel());
			rfnag.getCategoryCertainty().setOrder("9");
			
			rfnag.getCycle().setColor("");
			rfnag.getCycle().setName("Cycle");
			// Cycle and Problem are given empty labels here even though the CSV path fills cycle
			// from the result row.
			rfnag.getCycle().setLabel("");
			rfnag.getCycle().setOrder("10");
			
			rfnag.getDataset().setColor("");
			rfnag.getDataset().setName("Dataset");
			rfnag.getDataset().setLabel(body.getDatasetLabel());
			rfnag.getDataset().setOrder("11");
			
			rfnag.getBusinessSector().setColor("");
			rfnag.getBusinessSector().setName("Business Sector");
			rfnag.getBusinessSector().setLabel(body.getBusinessSectorLabel());
			rfnag.getBusinessSector().setOrder("12");
			
			rfnag.getProblem().setColor("");
			rfnag.getProblem().setName("Problem");
			rfnag.getProblem().setLabel("");
			rfnag.getProblem().setOrder("13");
			
			rfnag.getElement().setColor("");
			rfnag.getElement().setName("Classification Element");
			rfnag.getElement().setLabel(body.getElementLabel());
			rfnag.getElement().setOrder("14");
			
				
			// These wrapper values are overwritten on every iteration, so the last row's label,
			// colour and type are the ones kept. With an empty result the loop never runs and the
			// wrapper stays unset apart from its empty reasons list.
			jsonAsObject.setLabel(body.getWaterbodyLabel());
			jsonAsObject.setUrl("http://environment.data.gov.uk/catchment-planning/so/WaterBody/"+id);
			jsonAsObject.setColor(this.properties.getProperty("wb"));
			jsonAsObject.setWbType(body.getWbType());
			jsonAsObject.getReasons().add(rfnag);
		}
		
		// The whole wrapper becomes one JSON string, which the view receives under the "json" key.
		String json = gson.toJson(jsonAsObject);

		Map<String,Object> map = new HashMap<String,Object>();
		map.put("json", json);
		
		return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ReasonsForNotAchievingGoodWaterbodyPage/index", map)).build();
	}
	
	/**
	 * Answers requests that prefer octet-stream, and is also called directly by runHtml when
	 * format=csv.
	 */
	@Produces({ MediaType.APPLICATION_OCTET_STREAM })
	@GET
	public Response runCsv(@PathParam(value="wb_id") String id, 
			@QueryParam(value="element") final String element, 
			@QueryParam(value="cycle") final String cycle) throws GenericFatalException {

		log.debug("/ReasonsForNotAchievingGood [id=" + id);

		DorvonexTemplate template = null;
		
		try {
			template = new DorvonexTemplateFactory( TwinklListener.getInstance().getDorvonexContext() ).getDorvonexTemplate();
		}
		catch( Exception e ) {
			log.error("Dorvonex could not create template");
			throw new GenericFatalException("Dorvonex could not create template");
		}
		
		// Validation and query selection match runHtml exactly, so a change to one method's rules
		// must be copied to the other to keep both formats consistent.
		if( id == null ) {
			log.error("id of ReasonsForNotAchievingGood cannot be null");
			throw new InvalidParametersException();
		}
		if( id.equals("") || element!=null && element.equals("") || cycle!=null && cycle.equals("") ) {
			log.error("id, element, cycle of ReasonsForNotAchievingGood cannot be empty string");
			throw new InvalidParametersException();
		}
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("waterbody_id", id);

		params.put("element_id", element);
		params.put("cycle_id", cycle);
		
		log.debug("param: " + params);
		List<ReasonsForNotAchievingGoodResult> result = null;
		
		if (cycle != null && element != null) {
			try{
				result = template.selectForList("ReasonsForNotAchievingGoodNS", "getReasonsForNotAchievingGoodResult", params, ReasonsForNotAchievingGoodResult.class);
			}
			catch( Exception ex ) {
				log.error(ex);
				throw new InvalidParametersException();
			}
		} else if (cycle == null && element == null) {
			try{
				result = template.selectForList("ReasonsForNotAchievingGoodNS", "getReasonsForNotAchievingGoodAllResult", params, ReasonsForNotAchievingGoodResult.class);
			}
			catch( Exception ex ) {
				log.error(ex);
				throw new InvalidParametersException();
			}
		} else {
			log.debug("Both cycle and element should be NULL or none");
			throw new InvalidParametersException();
		}
		
		log.debug("ReasonsForNotAchievingGoodNS Result: " + result);

		// Declared final because the anonymous StreamingOutput reads it after this method has
		// returned.
		final List<ReasonForNotAchievingGoodEntity> outcomeList = new ArrayList<ReasonForNotAchievingGoodEntity>();
	
		for (ReasonsForNotAchievingGoodResult body : result) {

			log.debug("SearchResultComplete: " + body);
			
			//  Set CSV row object from the result of Query.
			ReasonForNotAchievingGoodEntity rfnag = new ReasonForNotAchievingGoodEntity();
			
			// The CSV entity fills more fields than the HTML one, including URLs for most coded
			// values, and numbers them 1 through 23 in a different order from the page.
			rfnag.getRffLink().setColor("");
			rfnag.getRffLink().setName("rnag id");
			rfnag.getRffLink().setLabel(body.getRffId());
			rfnag.getRffLink().setUrl("ReasonsForNotAchievingGood/"+body.getRffId());
			rfnag.getRffLink().setOrder("1");
			
			
			rfnag.getWaterbody().setColor("");
			rfnag.getWaterbody().setName("Water Body Name");
			rfnag.getWaterbody().setLabel(body.getWaterbodyLabel());
			rfnag.getWaterbody().setUrl(body.getWaterbody());
			rfnag.getWaterbody().setOrder("2");
			
			rfnag.getCycle().setColor("");
			rfnag.getCycle().setName("Cycle");
			rfnag.getCycle().setLabel(body.getCycle());
			rfnag.getCycle().setUrl(body.getCycle());
			rfnag.getCycle().setOrder("3");
			
			rfnag.getYear().setColor("");
			rfnag.getYear().setName("Classification Year");
			rfnag.getYear().setLabel(body.getYear());
			rfnag.getYear().setOrder("4");
						
			rfnag.getElement().setColor("");
			rfnag.getElement().setName("Classification Element");
			rfnag.getElement().setLabel(body.getElementLabel());
			rfnag.getElement().setUrl(body.getElement());
			rfnag.getElement().setOrder("5");
			
			rfnag.getStatus().setColor("");
			rfnag.getStatus().setName("Classification Status");
			rfnag.getStatus().setLabel(body.getStatus());
			rfnag.getStatus().setUrl(body.getStatus());
			rfnag.getStatus().setOrder("6");

			rfnag.getSwmi().setColor("");
			rfnag.getSwmi().setName("Swmi");
			rfnag.getSwmi().setLabel(body.getSwmiLabel());
			rfnag.getSwmi().setUrl(body.getSwmi());
			rfnag.getSwmi().setOrder("7");
			
			rfnag.getSwmiCertainty().setColor("");
			rfnag.getSwmiCertainty().setName("Swmi Certainty");
			rfnag.getSwmiCertainty().setLabel(body.getSwmiCertaintyLabel());
			rfnag.getSwmiCertainty().setUrl(body.getSwmiCertainty());
			rfnag.getSwmiCertainty().setOrder("8");
			
			rfnag.getActivity().setColor("");
			rfnag.getActivity().setName("Activity");
			rfnag.getActivity().setLabel(body.getActivityLabel());
			rfnag.getActivity().setUrl(body.getActivity());
			rfnag.getActivity().setOrder("9");
			
			rfnag.getActivityCertainty().setColor("");
			rfnag.getActivityCertainty().setName("Activity Certainty");
			rfnag.getActivityCertainty().setLabel(body.getActivityCertaintyLabel());
			rfnag.getActivityCertainty().setUrl(body.getActivityCertainty());
			rfnag.getActivityCertainty().setOrder("10");
			
			rfnag.getCategory().setColor("");
			rfnag.getCategory().setName("Category");
			rfnag.getCategory().setLabel(body.getCategoryLabel());
			rfnag.getCategory().setUrl(body.getCategory());
			rfnag.getCategory().setOrder("11");
			
			rfnag.getCategoryCertainty().setColor("");
			rfnag.getCategoryCertainty().setName("Category Certainty");
			rfnag.getCategoryCertainty().setLabel(body.getCategoryCertaintyLabel());
			rfnag.getCategoryCertainty().setUrl(body.getCategoryCertainty());
			rfnag.getCategoryCertainty().setOrder("12");
			
			rfnag.getBusinessSector().setColor("");
			rfnag.getBusinessSector().setName("Business Sector");
			rfnag.getBusinessSector().setLabel(body.getBusinessSectorLabel());
			rfnag.getBusinessSector().setUrl(body.getBusinessSector());
			rfnag.getBusinessSector().setOrder("13");
			
			rfnag.getPressureTier1().setColor("");
			rfnag.getPressureTier1().setName("Pressure Tier 1");
			rfnag.getPressureTier1().setLabel(body.getPressureTier1Label());
			rfnag.getPressureTier1().setUrl(body.getPressureTier1());
			rfnag.getPressureTier1().setOrder("14");
			
			rfnag.getPressureTier2().setColor("");
			rfnag.getPressureTier2().setName("Pressure Tier 2");
			rfnag.getPressureTier2().setLabel(body.getPressureTier2Label());
			rfnag.getPressureTier2().setUrl(body.getPressureTier2());
			rfnag.getPressureTier2().setOrder("15");
			
			rfnag.getOpcatchment().setColor("");
			rfnag.getOpcatchment().setName("Operational Catchment");
			rfnag.getOpcatchment().setLabel(body.getOpCatchmentLabel());
			rfnag.getOpcatchment().setOrder("16");
			
			rfnag.getMgcatchment().setColor("");
			rfnag.getMgcatchment().setName("Management Catchment");
			rfnag.getMgcatchment().setLabel(body.getManCatchmentLabel());
			rfnag.getMgcatchment().setOrder("17");
			
			rfnag.getRbd().setColor("");
			rfnag.getRbd().setName("River Basin District");
			rfnag.getRbd().setLabel(body.getRbdLabel());
			rfnag.getRbd().setOrder("18");
			
			rfnag.getRnagurl().setColor("");
			rfnag.getRnagurl().setName("Rnag URL");
			// This field stores an absolute link as its label rather than its URL.
			rfnag.getRnagurl().setLabel("http://environment.data.gov.uk/catchment-planning/ReasonsForNotAchievingGood/"+body.getRffId());
			rfnag.getRnagurl().setOrder("19");
			
			rfnag.getRffType().setColor("");
			rfnag.getRffType().setName("Reason type");
			rfnag.getRffType().setLabel(body.getRffType());
			rfnag.getRffType().setOrder("20");
			
			rfnag.getWbid().setColor("");
			rfnag.getWbid().setName("Water body id");
			// The water body id comes from the path parameter, not from the result row, so every
			// row carries the id exactly as the request gave it.
			rfnag.getWbid().setLabel(id);
			rfnag.getWbid().setOrder("21");
			
			rfnag.getWbtype().setColor("");
			rfnag.getWbtype().setName("Water body Type");
			rfnag.getWbtype().setLabel(body.getWbType());
			rfnag.getWbtype().setOrder("22");			
		
			rfnag.getClassificationLevel().setColor("");
			rfnag.getClassificationLevel().setName("Classification Level");
			rfnag.getClassificationLevel().setLabel(body.getElementLevelLabel());
			rfnag.getClassificationLevel().setOrder("23");
			
			outcomeList.add(rfnag);
		}
		
		// Nothing is written until Jersey calls write while sending the response, after runCsv has
		// returned. Failures at that point can no longer use the method's exception mapping and
		// are wrapped in WebApplicationException.
		StreamingOutput stream = new StreamingOutput() {
			public void write(OutputStream output) throws IOException,
					WebApplicationException {
				try {
					// inheritance(true) and the "," separator are passed to the builder; the
					// facade writes through a PrintWriter over the raw response stream.
					CsvBeanWritterFacade facade = new CsvBeanWritterFacade.Builder<ReasonForNotAchievingGoodEntity>(outcomeList, ReasonForNotAchievingGoodEntity.class, new PrintWriter(output)).inheritance(true).separator(",").build();
					facade.convertToCsv();
					output.flush();
				} catch (Exception e) {
					throw new WebApplicationException(e);
				}
			}
		};

		// The Content-Disposition header tells browsers to save the body as reasons_data.csv
		// instead of showing it.
		return Response
				.ok(stream, MediaType.APPLICATION_OCTET_STREAM)
				.header("Content-Disposition",
						"attachment; filename=\"reasons_data.csv\"").build();
	}
}
