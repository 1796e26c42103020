/*
 * Serves the reasons for not achieving good in one operational catchment, whose id comes from the
 * request path, either as an HTML page or as a CSV download. Both GET handlers build a query
 * template from the context held by TwinklListener, check the filter lists with validate, and turn
 * each list into a SPARQL fragment with constructFilter. They then run the same named query and
 * map each result row onto a ReasonForNotAchievingGoodEntity. runHtml serialises the entities to
 * JSON with Gson for a view, together with hierarchy and filter data, while runCsv streams them
 * through CsvBeanWritterFacade. The colour for the catchment label comes from a properties file
 * read once in the constructor and kept in a field that every request reads.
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
import uk.co.quasarix.java.ea.dorvonex.OcNameByIdResult;
import uk.co.quasarix.java.ea.dorvonex.ReasonsForNotAchievingGoodResult;
import uk.co.quasarix.java.ea.util.HierarchyJSON;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.ReasonForNotAchievingGoodEntity;
import uk.co.quasarix.java.ea.web.resource.json.ReasonsForNotAchievingGoodWrapper;

@Path("OperationalCatchment/{id}/ReasonsForNotAchievingGood")
@Singleton
@Template
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)

public class ReasonForNotAchievingGood_OpCatchment {

	/**
	 * Static, so it is shared by all requests and by the static helpers isSafeIriPart,
	 * isLocalNamePart and constructFilter.
	 */
	static Logger log = Logger.getLogger(ReasonForNotAchievingGood_OpCatchment.class);

	/**
	 * Pretty printing makes the JSON embedded in the HTML view readable; the CSV path does not use
	 * this instance.
	 */
	protected Gson gson = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * Replaced in the constructor; the only key read in this class is "oc", for the catchment
	 * label colour.
	 */
	Properties properties = new Properties();//color properties loaded from advancedSearch.properties

	/**
	 * Jersey injects the ServletContext when it creates the singleton. The absolute resource path
	 * is tried first and the relative one only when the first lookup yields null.
	 */
	public ReasonForNotAchievingGood_OpCatchment(@Context ServletContext servletContext) {

		InputStream is = servletContext.getResourceAsStream("/WEB-INF/advancedSearch.properties");//try absolute path
		if (is == null) is = servletContext.getResourceAsStream("WEB-INF/advancedSearch.properties");//on failure try relative path
		
		log.debug("InputStream for color props: " + is);
		
		properties = new Properties();
		
		// Try-with-resources closes the stream as soon as load finishes, so no file handle
		// outlives the constructor.
		try (InputStream in = is) {
			//on success load to properties from file (InputSteam)
			properties.load(in);
			log.debug("Properties for ReasonForNotAchievingGood_OpCatchment page:" + properties);
			
		} catch (IOException e) {
			// A read error is only logged, so the resource is still created and requests are still
			// served; getProperty("oc") then returns null and the label colour stays unset.
			log.error("Could not load color property file for ReasonForNotAchievingGood_OpCatchment page: " + e);
		};
	}

	/**
	 * The qs=5 quality factor makes Jersey prefer this method over runCsv when a client's Accept
	 * header allows both HTML and a binary stream. The extra media type is also routed here rather
	 * than to runCsv.
	 */
	@Produces({MediaType.TEXT_HTML + ";qs=5", "application/x-ms-application"})
	@GET
	public Response runHtml( @QueryParam("item") final List<String> item, 
			@QueryParam("swmi")final List<String> swmi, 
			@QueryParam("activity")final List<String> activity, 
			@QueryParam("category")final List<String> category, 
			@QueryParam("business")final List<String> business, 
			@QueryParam("pressure")final List<String> pressure,
			@PathParam("id") String operationalCatchment, 
			@QueryParam("format") String format,
			@QueryParam("measure") String measure,
			@QueryParam("wb") String wb
			) throws GenericFatalException {

		log.debug("/ReasonsForNotAchievingGood [operationalCatchment="+ operationalCatchment);
		log.debug("/ReasonsForNotAchievingGood [item="+ item + ", swmi="+swmi+", activity="+activity+", category="+category+", business="+ business+", pressure="+ pressure+ ", operational-catchment="+ operationalCatchment+", format="+format+"]");
		
		// A new template is built per request from the shared context; any failure, whatever its
		// cause, surfaces as GenericFatalException with a fixed message.
		DorvonexTemplate template = null;
		try  {
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
		}
		catch (Exception e) {
			throw new GenericFatalException("Dorvonex could not create template");
			

		}

		// Only an empty id is rejected here; any other id goes on to the name lookup and the query
		// unchanged.
		if (operationalCatchment!=null && operationalCatchment.equals("")) {
			throw new InvalidParametersException();
		}
		
		//get the name of operational catchment from ANS
		String nameOfOperationalCatchment = getOpCatchmentName(operationalCatchment, template);
		
		// The catchment name has already been looked up by this point, so a format=csv request
		// still runs that query before delegating to runCsv with the same filters.
		if(format!=null && format.equals("csv"))
			return runCsv(item,swmi,activity,category,business,pressure, operationalCatchment,measure, wb);

		// The wrapper carries the catchment label, its public page URL and its colour; on the full
		// path below it also collects one entity per result row.
		ReasonsForNotAchievingGoodWrapper jsonAsObject = new ReasonsForNotAchievingGoodWrapper();
		jsonAsObject.setLabel(nameOfOperationalCatchment);
		jsonAsObject.setUrl("http://environment.data.gov.uk/catchment-planning/so/OperationalCatchment/" + operationalCatchment );
		jsonAsObject.setColor(properties.getProperty("oc")); //color value for operational catchment from property file

		// When validate fails (a missing list, or no classification item), the page is still
		// rendered, but the JSON holds only the label, URL and colour with no reasons. The
		// hierarchy and filter data are still built, so the user can pick filters.
		if (!validate(item ,  swmi ,  activity ,  category ,  business ,  pressure )) {

			Map<String, Object> map = new HashMap<>();
			map.put("json", gson.toJson(jsonAsObject));
			map.put("jsonHierarchy", HierarchyJSON.create(template));
			map.put("filters", HierarchyJSON.createRNAGFilters(template));

			// The model map keys json, jsonHierarchy and filters are the same on both rendering
			// paths, so the view handles an empty result the same way as a full one.
			return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ReasonsForNotAchievingGoodOpCatchmentPage/index", map)).build();
		}

		// query parameters for the reasons for not achieving good in the operational catchment
		Map<String, Object> params = new HashMap<>();

		// The catchment id goes into the parameter map under opCatch for the named query to use.
		params.put("opCatch", operationalCatchment);

		// validate has already required item to be non-null and non-empty, so the element filter
		// is always added on this path.
		if (item.size()>0)
		{
			params.put("element", HierarchyJSON.constructClassificationItemFilter(item));
		}

		// Only the first value is compared with "all". For example, activity=all&activity=x takes
		// the else branch, and an empty list does too.
		if (activity.size()>0 && !activity.get(0).equals("all")){
			params.put("activityFilter", constructFilter("activity",activity));
		}
		else{
			// Used when the list is empty or starts with "all". OPTIONAL keeps rows that have no
			// activity and still binds the label when one exists.
			params.put("activityFilter", "OPTIONAL { ?rff rff:activity ?activity. ?activity rdfs:label ?activityLabel.  }");
		}

		// Same rule as activity: a non-empty list not starting with "all" becomes a required
		// pattern plus a FILTER.
		if (pressure.size()>0 && !pressure.get(0).equals("all")){
			params.put("pressureFilter", constructFilter("pressure",pressure));
		}
		else{
			params.put("pressureFilter", "OPTIONAL { ?rff rff:pressureTier1 ?pressureTier1. ?pressureTier1 rdfs:label ?pressureTier1Label.  }");
		}

		if (swmi.size()>0 && !swmi.get(0).equals("all")){
			params.put("swmiFilter", constructFilter("swmi",swmi));
		}
		else{
			params.put("swmiFilter", "OPTIONAL { ?rff rff:swmi ?swmi. ?swmi rdfs:label ?swmiLabel.  }");
		}


		if(category.size()>0 && !category.get(0).equals("all")){
			params.put("categoryFilter", constructFilter("category",category));
		}
		else{
			params.put("categoryFilter", "OPTIONAL { ?rff rff:category ?category. ?category rdfs:label ?categoryLabel.  }");
		}

		if(business.size()>0 && !business.get(0).equals("all")){
			params.put("businessSectorFilter", constructFilter("business",business));
		}
		else{
			params.put("businessSectorFilter", "OPTIONAL { ?rff rff:businessSector ?businessSector. ?businessSector rdfs:label ?businessSectorLabel.  }");
		}
		
		// The measure value is checked for characters that could close the IRI before it is pasted
		// in. The pattern then joins the measure's action IRI to ?rff, so only reasons that action
		// refers to remain.
		if(measure!=null){
			if (!isSafeIriPart(measure)) {
				throw new InvalidParametersException();
			}
			//restrict the query to the reasons linked to the measure
			params.put("measure", "<http://environment.data.gov.uk/catchment-planning/data/action/"+measure+"> rff:reasonForFailure ?rff . ");
			
		}else{
			// A single space fills the measure slot when no measure is given, leaving the query
			// unrestricted.
			params.put("measure", " ");
		}
		
		// The same IRI check guards the water body id, which is compared with ?wb inside a FILTER.
		if(wb!=null){
			if (!isSafeIriPart(wb)) {
				throw new InvalidParametersException();
			}
			
			params.put("wb", "FILTER (?wb = <http://environment.data.gov.uk/catchment-planning/so/WaterBody/"+wb+">  )");
			
		}else{
			// A blank slot again means no water body restriction.
			params.put("wb", " ");
		}

		List<ReasonsForNotAchievingGoodResult> resultName = null;
		// Any failure of the query, whatever its cause, is logged and reported to the client as
		// InvalidParametersException.
		try {
			resultName = template.selectForList("ReasonsForNotAchievingGoodNS", "getReasonsForNotAchievingGoodAllResult_OperationalCatchment", params,ReasonsForNotAchievingGoodResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getReasonsForNotAchievingGoodAllResult()", ex);
			throw new InvalidParametersException();
		}
		log.debug(resultName);

		// Each row becomes one entity whose fields carry a display name, label, optional URL and
		// an order string. This HTML mapping sets orders 1 to 5, 7 and 9 to 16 and leaves status
		// and pressure tier 2 unset.
		for (ReasonsForNotAchievingGoodResult body : resultName) {
			log.debug("SearchResultComplete: "+body);

			ReasonForNotAchievingGoodEntity rfnag = new ReasonForNotAchievingGoodEntity();

			rfnag.getRffLink().setColor("");//add the default color which is needed in TD 
			rfnag.getRffLink().setName("ID");
			rfnag.getRffLink().setLabel(body.getRffId());
			// A relative URL, so it resolves against the current page path to the page for that
			// reason.
			rfnag.getRffLink().setUrl("ReasonsForNotAchievingGood/" + body.getRffId());
			rfnag.getRffLink().setOrder("1");
			
			rfnag.getRffLinkAPI().setName("API");
			rfnag.getRffLinkAPI().setUrl("http://environment.data.gov.uk/catchment-planning/data/reason-for-failure/" + body.getRffId());
			// Order 16 here is the API link column, and its URL is built from the same rff id as
			// the page link.
			rfnag.getRffLinkAPI().setOrder("16");

			rfnag.getWaterbody().setColor("");//add the default color which is needed in TD 
			rfnag.getWaterbody().setName("Water Body Name");
			rfnag.getWaterbody().setLabel(body.getWaterbodyLabel());
			rfnag.getWaterbody().setUrl(body.getWaterbody());
			rfnag.getWaterbody().setOrder("2");

			rfnag.getCycle().setColor("");//add the default color which is needed in TD 
			rfnag.getCycle().setName("Cycle");
			// The cycle label is set to an empty string in the HTML view, while the CSV mapping
			// fills it from the row.
			rfnag.getCycle().setLabel("");
			rfnag.getCycle().setOrder("3");

			rfnag.getYear().setColor("");//add the default color which is needed in TD 
			rfnag.getYear().setName("Classification Year");
			rfnag.getYear().setLabel(body.getYear());
			rfnag.getYear().setOrder("4");

			rfnag.getElement().setColor("");//add the default color which is needed in TD 
			rfnag.getElement().setName("Classification Element");
			rfnag.getElement().setLabel(body.getElementLabel());
			rfnag.getElement().setOrder("5");

			rfnag.getPressureTier1().setColor("");//add the default color which is needed in TD 
			rfnag.getPressureTier1().setName("Pressure Tier 1");
			rfnag.getPressureTier1().setLabel(body.getPressureTier1Label());;
			rfnag.getPressureTier1().setOrder("7");


			rfnag.getSwmi().setColor("");//add the default color which is needed in TD 
			rfnag.getSwmi().setName("Swmi");
			rfnag.getSwmi().setLabel(body.getSwmiLabel());
			rfnag.getSwmi().setOrder("9");

			rfnag.getSwmiCertainty().setColor("");//add the default color which is needed in TD 
			rfnag.getSwmiCertainty().setName("Swmi Certainty");
			rfnag.getSwmiCertainty().setLabel(body.getSwmiCertaintyLabel());
			rfnag.getSwmiCertainty().setOrder("10");

			rfnag.getActivity().setColor("");//add the default color which is needed in TD 
			rfnag.getActivity().setName("Activity");
			rfnag.getActivity().setLabel(body.getActivityLabel());
			rfnag.getActivity().setOrder("11");

			rfnag.getActivityCertainty().setColor("");//add the default color which is needed in TD 
			rfnag.getActivityCertainty().setName("Activity Certainty");
			rfnag.getActivityCertainty().setLabel(body.getActivityCertaintyLabel());
			rfnag.getActivityCertainty().setOrder("12");

			rfnag.getCategory().setColor("");//add the default color which is needed in TD 
			rfnag.getCategory().setName("Category");
			rfnag.getCategory().setLabel(body.getCategoryLabel());
			rfnag.getCategory().setOrder("13");

			rfnag.getCategoryCertainty().setColor("");//add the default color which is needed in TD 
			rfnag.getCategoryCertainty().setName("Category Certainty");
			rfnag.getCategoryCertainty().setLabel(body.getCategoryCertaintyLabel());
			rfnag.getCategoryCertainty().setOrder("14");

			rfnag.getBusinessSector().setColor("");//add the default color which is needed in TD 
			rfnag.getBusinessSector().setName("Business Sector");
			rfnag.getBusinessSector().setLabel(body.getBusinessSectorLabel());
			rfnag.getBusinessSector().setOrder("15");

			// Appended to the wrapper's own list, so the reasons appear inside the JSON serialised
			// just below.
			jsonAsObject.getReasons().add(rfnag);
		}

		// Serialised only after every row is added, since the view receives a string rather than
		// the object.
		String json = gson.toJson(jsonAsObject);


		Map<String, Object> map = new HashMap<>();
		map.put("json", json);
		map.put("jsonHierarchy", HierarchyJSON.create(template));
		map.put("filters", HierarchyJSON.createRNAGFilters(template));


		return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ReasonsForNotAchievingGoodOpCatchmentPage/index", map)).build();

	}

	/**
	 * Reached directly when the client asks for a binary stream, or from runHtml when format=csv.
	 * Unlike runHtml it does no catchment name lookup, and its rows carry more columns.
	 */
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	@GET
	public Response runCsv(@QueryParam("item") final List<String> item, 
			@QueryParam("swmi")final List<String> swmi, 
			@QueryParam("activity")final List<String> activity, 
			@QueryParam("category")final List<String> category, 
			@QueryParam("business")final List<String> business, 
			@QueryParam("pressure")final List<String> pressure,
			@PathParam("id") String operationalCatchment,
			@QueryParam("measure") String measure,
			@QueryParam("wb") String wb
			) throws GenericFatalException {

		

		// Built per request, as in runHtml, with any failure becoming GenericFatalException.
		DorvonexTemplate template = null;
		try  {
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
		}
		catch (Exception e) {
			throw new GenericFatalException("Dorvonex could not create template");

		}

		if (operationalCatchment!=null && operationalCatchment.equals("")) {
			throw new InvalidParametersException();
		}

		// Stays empty, so invalid input produces a download with no data rows under an error file
		// name rather than an HTTP error.
		List<ReasonForNotAchievingGoodEntity> list2Csv = new ArrayList<>();

		if (!validate(item ,  swmi ,  activity ,  category ,  business ,  pressure )) {

			// write runs when Jersey sends the response body, after this method has returned. Any
			// failure inside it is wrapped in WebApplicationException, the checked type the
			// interface allows.
			StreamingOutput stream = new StreamingOutput() {
				@Override
				public void write(OutputStream output) throws IOException, WebApplicationException {
					try {
						// The entity list and class drive the column output; values are separated
						// by commas, and list values inside one field are joined with colons.
						CsvBeanWritterFacade facade = new CsvBeanWritterFacade.Builder<ReasonForNotAchievingGoodEntity>(list2Csv, ReasonForNotAchievingGoodEntity.class, new PrintWriter(output))
								.inheritance(true)
								.separator(",")
								.listSeparator(":")
								.build();
						facade.convertToCsv();
						output.flush();
					} catch (Exception e) {
						throw new WebApplicationException(e);
					}
				}
			};

			// Content-Disposition attachment makes browsers save the body as a file rather than
			// display it.
			return Response.ok(stream, MediaType.APPLICATION_OCTET_STREAM)
					.header("Content-Disposition", "attachment; filename=\"classification_data_ERROR.csv\"")
					.build();

		}
		

		// query parameters for the reasons for not achieving good in the operational catchment
		Map<String, Object> params = new HashMap<>();

		// From here the parameter building repeats runHtml exactly, so both formats select the
		// same rows for the same request.
		params.put("opCatch", operationalCatchment);

		if (item.size()>0)
		{
			params.put("element", HierarchyJSON.constructClassificationItemFilter(item));
		}

		if (activity.size()>0 && !activity.get(0).equals("all")){
			params.put("activityFilter", constructFilter("activity",activity));
		}
		else{
			params.put("activityFilter", "OPTIONAL { ?rff rff:activity ?activity. ?activity rdfs:label ?activityLabel.  }");
		}

		if (pressure.size()>0 && !pressure.get(0).equals("all")){
			params.put("pressureFilter", constructFilter("pressure",pressure));
		}
		else{
			params.put("pressureFilter", "OPTIONAL { ?rff rff:pressureTier1 ?pressureTier1. ?pressureTier1 rdfs:label ?pressureTier1Label.  }");
		}

		if (swmi.size()>0 && !swmi.get(0).equals("all")){
			params.put("swmiFilter", constructFilter("swmi",swmi));
		}
		else{
			params.put("swmiFilter", "OPTIONAL { ?rff rff:swmi ?swmi. ?swmi rdfs:label ?swmiLabel.  }");
		}


		if(category.size()>0 && !category.get(0).equals("all")){
			params.put("categoryFilter", constructFilter("category",category));
		}
		else{
			params.put("categoryFilter", "OPTIONAL { ?rff rff:category ?category. ?category rdfs:label ?categoryLabel.  }");
		}

		if(business.size()>0 && !business.get(0).equals("all")){
			params.put("businessSectorFilter", constructFilter("business",business));
		}
		else{
			params.put("businessSectorFilter", "OPTIONAL { ?rff rff:businessSector ?businessSector. ?businessSector rdfs:label ?businessSectorLabel.  }");
		}
		
		// The same IRI character check as in runHtml guards the measure before it is pasted into
		// the pattern.
		if(measure!=null){
			if (!isSafeIriPart(measure)) {
				throw new InvalidParametersException();
			}
			//restrict the query to the reasons linked to the measure
			params.put("measure", "<http://environment.data.gov.uk/catchment-planning/data/action/"+measure+"> rff:reasonForFailure ?rff . ");
			
		}else{
			params.put("measure", " ");
		}
		
		if(wb!=null){
			if (!isSafeIriPart(wb)) {
				throw new InvalidParametersException();
			}
			
			params.put("wb", "FILTER (?wb = <http://environment.data.gov.uk/catchment-planning/so/WaterBody/"+wb+">  )");
			
		}else{
			params.put("wb", " ");
		}

		// A query failure is logged and reported as InvalidParametersException, the same as in
		// runHtml.
		List<ReasonsForNotAchievingGoodResult> resultName = null;
		try {
			resultName = template.selectForList("ReasonsForNotAchievingGoodNS", "getReasonsForNotAchievingGoodAllResult_OperationalCatchment", params,ReasonsForNotAchievingGoodResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getReasonsForNotAchievingGoodAllResult()", ex);
			throw new InvalidParametersException();
		}
		log.debug(resultName);

		// Captured by the StreamingOutput below; it must be fully built before the method returns,
		// because write reads it later.
		List<ReasonForNotAchievingGoodEntity> reasons = new ArrayList<>();
		for (ReasonsForNotAchievingGoodResult body : resultName) {
			log.debug("SearchResultComplete: "+body);

			ReasonForNotAchievingGoodEntity rfnag = new ReasonForNotAchievingGoodEntity();

			// The CSV mapping fills 26 fields with orders 1 to 26 and also sets URLs for most
			// coded values. The id column is named differently from the HTML mapping.
			rfnag.getRffLink().setColor("");//add the default color which is needed in TD 
			rfnag.getRffLink().setName("rnag id");
			rfnag.getRffLink().setLabel(body.getRffId());
			rfnag.getRffLink().setUrl("ReasonsForNotAchievingGood/" + body.getRffId());
			rfnag.getRffLink().setOrder("1");

			rfnag.getWaterbody().setColor("");//add the default color which is needed in TD 
			rfnag.getWaterbody().setName("Water Body Name");
			rfnag.getWaterbody().setLabel(body.getWaterbodyLabel());
			rfnag.getWaterbody().setUrl(body.getWaterbody());
			rfnag.getWaterbody().setOrder("2");

			rfnag.getCycle().setColor("");//add the default color which is needed in TD 
			rfnag.getCycle().setName("Cycle");
			// Cycle is copied into both label and URL, unlike the HTML mapping, which leaves it
			// empty.
			rfnag.getCycle().setLabel(body.getCycle());
			rfnag.getCycle().setUrl(body.getCycle());
			rfnag.getCycle().setOrder("3");

			rfnag.getYear().setColor("");//add the default color which is needed in TD 
			rfnag.getYear().setName("Classification Year");
			rfnag.getYear().setLabel(body.getYear());
			rfnag.getYear().setOrder("4");

			rfnag.getElement().setColor("");//add the default color which is needed in TD 
			rfnag.getElement().setName("Classification Element");
			rfnag.getElement().setLabel(body.getElementLabel());
			rfnag.getElement().setUrl(body.getElement());
			rfnag.getElement().setOrder("5");

			rfnag.getStatus().setColor("");//add the default color which is needed in TD 
			rfnag.getStatus().setName("Classification Status");
			rfnag.getStatus().setLabel(body.getStatus());
			rfnag.getStatus().setUrl(body.getStatus());
			rfnag.getStatus().setOrder("6");

			rfnag.getSwmi().setColor("");//add the default color which is needed in TD 
			rfnag.getSwmi().setName("Swmi");
			rfnag.getSwmi().setLabel(body.getSwmiLabel());
			rfnag.getSwmi().setUrl(body.getSwmi());
			rfnag.getSwmi().setOrder("7");

			rfnag.getSwmiCertainty().setColor("");//add the default color which is needed in TD 
			rfnag.getSwmiCertainty().setName("Swmi Certainty");
			rfnag.getSwmiCertainty().setLabel(body.getSwmiCertaintyLabel());
			rfnag.getSwmiCertainty().setUrl(body.getSwmiCertainty());
			rfnag.getSwmiCertainty().setOrder("8");

			rfnag.getActivity().setColor("");//add the default color which is needed in TD 
			rfnag.getActivity().setName("Activity");
			rfnag.getActivity().setLabel(body.getActivityLabel());
			rfnag.getActivity().setUrl(body.getActivity());
			rfnag.getActivity().setOrder("9");

			rfnag.getActivityCertainty().setColor("");//add the default color which is needed in TD 
			rfnag.getActivityCertainty().setName("Activity Certainty");
			rfnag.getActivityCertainty().setLabel(body.getActivityCertaintyLabel());
			rfnag.getActivityCertainty().setUrl(body.getActivityCertainty());
			rfnag.getActivityCertainty().setOrder("10");

			rfnag.getCategory().setColor("");//add the default color which is needed in TD 
			rfnag.getCategory().setName("Category");
			rfnag.getCategory().setLabel(body.getCategoryLabel());
			rfnag.getCategory().setUrl(body.getCategory());
			rfnag.getCategory().setOrder("11");

			rfnag.getCategoryCertainty().setColor("");//add the default color which is needed in TD 
			rfnag.getCategoryCertainty().setName("Category Certainty");
			rfnag.getCategoryCertainty().setLabel(body.getCategoryCertaintyLabel());
			rfnag.getCategoryCertainty().setUrl(body.getCategoryCertainty());
			rfnag.getCategoryCertainty().setOrder("12");

			rfnag.getBusinessSector().setColor("");//add the default color which is needed in TD 
			rfnag.getBusinessSector().setName("Business Sector");
			rfnag.getBusinessSector().setLabel(body.getBusinessSectorLabel());
			rfnag.getBusinessSector().setUrl(body.getBusinessSector());
			rfnag.getBusinessSector().setOrder("13");

			rfnag.getPressureTier1().setColor("");//add the default color which is needed in TD 
			rfnag.getPressureTier1().setName("Pressure Tier 1");
			rfnag.getPressureTier1().setLabel(body.getPressureTier1Label());;
			rfnag.getPressureTier1().setUrl(body.getPressureTier1());
			rfnag.getPressureTier1().setOrder("14");

			rfnag.getPressureTier2().setColor("");//add the default color which is needed in TD 
			rfnag.getPressureTier2().setName("Pressure Tier 2");
			rfnag.getPressureTier2().setLabel(body.getPressureTier2Label());
			rfnag.getPressureTier2().setUrl(body.getPressureTier2());
			rfnag.getPressureTier2().setOrder("15");

			// Operational catchment, management catchment and river basin district labels come
			// from the row itself, because runCsv does no separate name lookup.
			rfnag.getOpcatchment().setColor("");//add the default color which is needed in TD 
			rfnag.getOpcatchment().setName("Operational Catchment");
			rfnag.getOpcatchment().setLabel(body.getOpCatchmentLabel());
			rfnag.getOpcatchment().setOrder("16");

			rfnag.getMgcatchment().setColor("");//add the default color which is needed in TD 
			rfnag.getMgcatchment().setName("Management Catchment");
			rfnag.getMgcatchment().setLabel(body.getManCatchmentLabel());
			rfnag.getMgcatchment().setOrder("17");

			rfnag.getRbd().setColor("");//add the default color which is needed in TD 
			rfnag.getRbd().setName("River Basin District");
			rfnag.getRbd().setLabel(body.getRbdLabel());
			rfnag.getRbd().setOrder("18");

			rfnag.getRnagurl().setColor("");//add the default color which is needed in TD 
			rfnag.getRnagurl().setName("Rnag URL");
			// The full public page address for the reason is stored as the label, so it appears as
			// text in the CSV cell.
			rfnag.getRnagurl().setLabel("http://environment.data.gov.uk/catchment-planning/ReasonsForNotAchievingGood/" + body.getRffId());
			rfnag.getRnagurl().setOrder("19");

			rfnag.getRffType().setColor("");//add the default color which is needed in TD 
			rfnag.getRffType().setName("Reason type");
			rfnag.getRffType().setLabel(body.getRffType());
			rfnag.getRffType().setOrder("20");

			rfnag.getWbid().setColor("");//add the default color which is needed in TD 
			rfnag.getWbid().setName("Water body id");
			rfnag.getWbid().setLabel(body.getWbid());
			rfnag.getWbid().setOrder("21");

			rfnag.getWbtype().setColor("");//add the default color which is needed in TD 
			rfnag.getWbtype().setName("Water body Type");
			rfnag.getWbtype().setLabel(body.getWbType());
			rfnag.getWbtype().setOrder("22");

			rfnag.getClassificationLevel().setColor("");//add the default color which is needed in TD 
			rfnag.getClassificationLevel().setName("Classification Level");
			rfnag.getClassificationLevel().setLabel(body.getElementLevelLabel());
			rfnag.getClassificationLevel().setOrder("23");

			rfnag.getPressureTier3().setColor("");//add the default color which is needed in TD 
			rfnag.getPressureTier3().setName("Pressure Tier 3");
			rfnag.getPressureTier3().setLabel(body.getPressureTier3Label());
			rfnag.getPressureTier3().setOrder("24");

			rfnag.getSwmiHeader().setColor("");//add the default color which is needed in TD 
			rfnag.getSwmiHeader().setName("National SWMI Header");
			rfnag.getSwmiHeader().setLabel(body.getSwmiHeaderLabel());
			rfnag.getSwmiHeader().setOrder("25");

			rfnag.getOutcome().setColor("");//add the default color which is needed in TD 
			rfnag.getOutcome().setName("Investigation outcome");
			rfnag.getOutcome().setLabel(body.getOutcome());
			rfnag.getOutcome().setOrder("26");

			// Kept in a local list and not in a wrapper, since the CSV has no catchment header
			// record.
			reasons.add(rfnag);
		}


		// Same writer settings as the error download, so both files share one column layout.
		StreamingOutput stream = new StreamingOutput() {
			@Override
			public void write(OutputStream output) throws IOException, WebApplicationException {
				try {
					CsvBeanWritterFacade facade = new CsvBeanWritterFacade.Builder<ReasonForNotAchievingGoodEntity>(reasons, ReasonForNotAchievingGoodEntity.class, new PrintWriter(output))
							.inheritance(true)
							.separator(",")
							.listSeparator(":")
							.build();
					facade.convertToCsv();
					output.flush();
				} catch (Exception e) {
					throw new WebApplicationException(e);
				}
			}
		};

		// A fixed file name is used for the download whatever catchment or filters were requested.
		return Response.ok(stream, MediaType.APPLICATION_OCTET_STREAM)
				.header("Content-Disposition", "attachment; filename=\"reasons_for_not_achieving_good.csv\"")
				.build();


	}

	/**
	 * Returns false when any of the six lists is null or when item is empty; the other five lists
	 * may be empty, which the callers treat as "all". For example, ?item=x passes and a request
	 * with no item parameter fails.
	 */
	private boolean validate(final List<String> item, final List<String> swmi, final List<String> activity, final List<String> category, final List<String> business, final List<String> pressure) {
		log.debug("/ReasonsForNotAchievingGood validate [item="+ item + ", swmi="+swmi+", activity="+activity+", category="+category+", business="+ business+", pressure="+ pressure +" ]");
		// all filter lists must be present and at least one classification item given
		if (item == null || swmi == null || activity == null || category == null|| business == null || pressure == null ) {
			log.debug("No null values allowed [item="+ item + ", swmi="+swmi+", activity="+activity+", category="+category+", business="+ business+", pressure="+ pressure +" ]");
			return false;
		}
		if (item != null) {
			if (item.size() == 0 ) {
				log.debug("No null values allowed [item="+ item + ", swmi="+swmi+", activity="+activity+", category="+category+", business="+ business+", pressure="+ pressure +" ]");
				return false;
			}
		}


		return true;
	}

	// a value placed inside an IRI must not contain characters that could end the IRI
	private static boolean isSafeIriPart(String value) {
		// The pattern allows any characters except angle brackets, double quote, braces, pipe,
		// caret, backtick, backslash and whitespace. For example, "AB12" passes and "a b" or "x>y"
		// fails.
		return value.matches("[^<>\"{}|^`\\\\\\s]*");
	}

	// a value appended to a prefixed name may only use characters of a SPARQL local name
	private static boolean isLocalNamePart(String value) {
		// The last character may not be a dot. For example, "ab.c" and "x-1" pass, while "ab." and
		// "a/b" fail, so a value cannot end the prefixed name early.
		return value.matches("([\\p{L}\\p{N}_.:-]*[\\p{L}\\p{N}_:-])?");
	}


	/**
	 * The key selects three things: the triple patterns that bind the property and its label, a
	 * format string comparing the variable with a prefixed name, and the variable name. The
	 * returned text is the patterns followed by a FILTER that ORs one comparison per value.
	 */
	private static Object constructFilter(String key, List<String> item) {

		String placeholder = "";
		String template = "";
		String filterVar = "";
		// allowUnbound is false here, so every branch returns the required form: rows without the
		// property are dropped instead of being kept through OPTIONAL.
		boolean allowUnbound = false;

		switch(key){
		case "activity":
			placeholder = "?rff rff:activity ?activity. " +
					"?activity rdfs:label ?activityLabel. ";
			template = "?activity = rff:activity_%s";
			filterVar = "?activity";
			break;
		case "swmi":
			placeholder = "?rff rff:swmi ?swmi. "+
					"?swmi rdfs:label ?swmiLabel.";
			template = "?swmi = rff:swmi_%s";
			filterVar = "?swmi";
			break;
		case "pressure":
			placeholder = "?rff rff:pressureTier1 ?pressureTier1. " + 
					"?pressureTier1 rdfs:label ?pressureTier1Label.";
			template = "?pressureTier1 = rff:prs_%s";
			filterVar = "?pressureTier1";
			break;
		case "category":
			placeholder = "?rff rff:category ?category. " +
					"?category rdfs:label ?categoryLabel.";
			template = "?category = rff:bcs_%s";
			filterVar = "?category";
			break;
		case "business":
			placeholder = "?rff rff:businessSector ?businessSector. " +
					"?businessSector rdfs:label ?businessSectorLabel.";
			template = "?businessSector = rff:bcs_%s";
			filterVar = "?businessSector";
			break;
		}

		log.debug("PLACEHOLDER: " + placeholder);

		// Every value is checked before any is formatted in. One null or invalid value rejects the
		// whole request with InvalidParametersException.
		for (String value : item) {
			if (value == null || !isLocalNamePart(value)) {
				throw new InvalidParametersException();
			}
		}

		String classItemParam = "";

		//if item is all
		if (item.size() == 1 && item.get(0).equals("all")) {
			classItemParam += String.format(template, item.get(0));
			return allowUnbound ? ("OPTIONAL {" + placeholder + "}") : placeholder;
		}
		else if (item.size() == 1 && !item.get(0).equals("all")) {classItemParam += String.format(template, item.get(0));
		return allowUnbound ? ("OPTIONAL {" + placeholder + " } FILTER ( !bound("+ filterVar +") || " + classItemParam + ")") : (placeholder + " FILTER (" + classItemParam + ")");
		}

		// Two or more values are joined with " || ". For example, pressure ["1","2"] gives FILTER
		// (?pressureTier1 = rff:prs_1 || ?pressureTier1 = rff:prs_2). An "all" mixed in here is
		// formatted like any other value.
		for (int i=0; i < item.size(); i++) {
			classItemParam += String.format(template, item.get(i));
			if (i < item.size() - 1) {
				classItemParam += " || ";
			}
		}

		return allowUnbound ? ("OPTIONAL {" + placeholder + " } FILTER ( !bound("+ filterVar +") || " + classItemParam + ")") : (placeholder + " FILTER (" + classItemParam + ")");
	}

	/**
	 * Runs the getOcNameById query with the id under the key param and returns a label. Any query
	 * failure becomes InvalidParametersException, which runHtml lets propagate before it builds
	 * the page.
	 */
	private String getOpCatchmentName(String operationalCatchment, DorvonexTemplate template){
  		//get the title for this iri - operational catchments     
  		Map<String, Object> params1 = new HashMap<>();
			  params1.put("param",operationalCatchment);
		
  		log.debug(params1);

  		List<OcNameByIdResult> resultName1 = null;
		  try {
			  resultName1 =  template.selectForList("advancedSearchNS", "getOcNameById", params1,OcNameByIdResult.class);
		  } catch (Exception ex) {
			  log.error("Error at Twinckle getOcNameById()", ex);
			  throw new InvalidParametersException();
		  }
  		log.debug(resultName1);
  		
  		//FIXME - check whether this is a valid hierarchy tier
  		String nameOfOperationalCatchment = "";
  		
  		// Each row overwrites the name, so the last row's label wins; with no rows the empty
  		// string set above is returned.
  		for (OcNameByIdResult body : resultName1) {
			  log.debug("SearchResultComplete: "+body);
			  //FIXME <-- if nameOfOperationalCatchment allready set throw "One Name for a TIER - ONLY"
			  nameOfOperationalCatchment = body.getOpCatchLabel();
		  }
		  log.debug("Name of OC: " + nameOfOperationalCatchment );
		  	return nameOfOperationalCatchment;
	}
	
	/**
	 * Renders the water body page view with an empty JSON object; neither argument affects the
	 * response.
	 */
	private Response runRNAG(String measure, String wb){
		
		Map<String, Object> map = new HashMap<>();
		map.put("json", "{}");
		return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ReasonsForNotAchievingGoodWaterbodyPage/index", map)).build();
		
	}
	
}
