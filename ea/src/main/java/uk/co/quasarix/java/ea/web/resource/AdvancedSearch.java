/*
 * Serves a classification search for one catchment, identified by the path id, and returns either
 * an HTML page or a CSV download. Both handlers build a query template and turn the item and
 * status query lists into filters through HierarchyJSON. They run the same named query and copy
 * each result row into an AdvancedSearchEntity. The HTML handler gathers the entities into a
 * wrapper that Gson serialises into the page model beside a hierarchy JSON string, while the CSV
 * handler streams them through CsvBeanWritterFacade. A format value of "csv" makes the HTML
 * handler pass the request to the CSV handler.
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
import java.util.Iterator;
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

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;
import org.glassfish.jersey.server.mvc.Viewable;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.java.ea.csv.CsvBeanWritterFacade;
import uk.co.quasarix.java.ea.dorvonex.AdvancedSearchResult;
import uk.co.quasarix.java.ea.dorvonex.OcNameByIdResult;
import uk.co.quasarix.java.ea.util.HierarchyJSON;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.ClassificationConfiguration;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.AdvancedSearchEntity;
import uk.co.quasarix.java.ea.web.resource.json.AdvancedSearchEntityWrapper;

@Path("OperationalCatchment/{id}/classification")
@Singleton
@Template
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AdvancedSearch {

	private static String defaultColor = "#000066";

	static Logger log = Logger.getLogger(AdvancedSearch.class);

	
	/**
	 * Pretty printing indents the JSON that is embedded in the page model; the same instance is
	 * reused for every request.
	 */
	protected Gson gson = new GsonBuilder().setPrettyPrinting().create();
	Properties properties = new Properties();
	/**
	 * Matched in runCsv as a case-sensitive substring of a row's status, so any status containing
	 * "fail" gets a reasons link.
	 */
	private static final String FAIL_STATUS ="fail";
	
	

	/**
	 * Runs once for the singleton. An IOException while reading is only logged, which leaves the
	 * properties empty, so later lookups such as the catchment colour return null.
	 */
	public AdvancedSearch(@Context ServletContext servletContext) {
		try (InputStream is = servletContext.getResourceAsStream("/WEB-INF/advancedSearch.properties")) {
			properties.load(is);
		} catch (IOException e) {
			log.error("Could not load color property file for Advanced Search page: " + e);
		}
	}


	/**
	 * Returns true only when both lists are non-null and hold at least one element. On false, both
	 * handlers skip the query and answer with an empty result rather than an error. The element
	 * values themselves are not checked here.
	 */
	private boolean validate(List<String> item, List<String> status) {

		log.debug("Validate [ item=" + item + ", status=" + status);
		if (item == null || status == null) {
			log.debug("No null values allowed [ item=" + item + ", status=" + status);
			return false;
		}

		if (item != null && item.size() == 0) {
			log.debug("No empty values allowed [ item=" + item + ", status=" + status);
			return false;
		}
		if (status != null && status.size() == 0) {
			log.debug("No empty values allowed [ item=" + item + ", status=" + status);
			return false;
		}

		return true;
	}


	/**
	 * Delegates to the static lookup in ClassificationConfiguration, so every request shares the
	 * same status-to-colour mapping.
	 */
	private String getColorOfStatus(String status){
		return ClassificationConfiguration.getColorOfStatus(status);
	}
	


	/**
	 * The HTML type carries qs=5, which gives it priority in content negotiation over runCsv's
	 * octet-stream type when a client accepts both.
	 */
	@Produces({ MediaType.TEXT_HTML + ";qs=5", "application/x-ms-application" })
	@GET
	public Response runHtml(@QueryParam("item") List<String> item, @QueryParam("status") List<String> status,
			@PathParam("id") String operationalCatchment,@QueryParam("format") String format) throws  GenericFatalException {

		log.debug("/classification [ item=" + item + ", status=" + status + ", operational-catchment=" + operationalCatchment 
				+ ", format="+format+"]");
		
		// Only the exact lower-case value "csv" hands over; item, status and id pass through
		// unchanged, and the CSV response is returned as it is.
		if (format!=null && format.equals("csv")){
			return this.runCsv(item, status, operationalCatchment);
		}	
		// Any failure while building the template becomes a GenericFatalException, and this
		// happens before the parameters are checked.
		DorvonexTemplate template =  null;
		try{
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext())
				.getDorvonexTemplate();
		}catch (Exception e) {
			throw new GenericFatalException("Dorvonex could not create template");
		}
		// An empty id is rejected, but a null id passes on to the queries.
		if(operationalCatchment!=null && operationalCatchment.equals("")){
			throw new InvalidParametersException();
		}

		// The name lookup runs before the filters are validated, so even a request without filters
		// needs the catchment query to succeed.
		String nameOfOperationalCatchment=this.getOpCatchmentName(operationalCatchment, template);
		log.debug("Name of OC: "+ nameOfOperationalCatchment);
		
		AdvancedSearchEntityWrapper jsonAsObject= new AdvancedSearchEntityWrapper();
		jsonAsObject.setErrorDescription("");
		jsonAsObject.setLabel(nameOfOperationalCatchment);
		jsonAsObject.setUrl("http://environment.data.gov.uk/catchment-planning/so/OperationalCatchment/"+operationalCatchment);
		// The catchment colour comes from advancedSearch.properties, loaded in the constructor.
		jsonAsObject.setColor(properties.getProperty("oc"));


		// With missing filters the page is still rendered, but it carries only the catchment
		// header with no waterbodies, plus the hierarchy JSON.
		if (validate(item, status) == false) {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("json", this.gson.toJson(jsonAsObject));
			map.put("jsonHierarchy", HierarchyJSON.create(template));
			return Response
					.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/AdvancedSearchPage/index", map)).build();

		}

		// The query receives the filters after HierarchyJSON has converted them, together with the
		// raw id under "opCatch".
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("item", HierarchyJSON.constructClassificationItemFilter(item));
		params.put("status", HierarchyJSON.constructStatusFilter(status));
		params.put("opCatch", operationalCatchment);

		log.debug(params);

		List<AdvancedSearchResult> result = null;
		// A query failure reaches the client as invalid parameters rather than as a server error;
		// the cause goes only to the log.
		try {
			result = template.selectForList("advancedSearchNS", "getAdvancedSearchResult",
					params, AdvancedSearchResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getAdvancedSearchResult()", ex);
			throw new InvalidParametersException();
		}

		log.debug(result);

		for (Iterator<AdvancedSearchResult> iterator = result.iterator(); iterator.hasNext();) {
			AdvancedSearchResult body = iterator.next();
			log.debug("SearchResultComplete: " + body);
			AdvancedSearchEntity waterBoby = new AdvancedSearchEntity();
			
			
			
			
			// Rows with neither a waterbody reference nor a label are dropped from the page; a row
			// that has only one of the two is kept.
			if (body.getWaterbody() == null && body.getWaterbodyLabel() == null) {
				continue;
			}
			waterBoby.setClassificationID(body.getClassificationID());
			waterBoby.setLabel(body.getWaterbodyLabel());
			waterBoby.setUrl(body.getWaterbody());
			waterBoby.setColor(this.getColorOfStatus(body.getStatus()));
			waterBoby.setLevel1Label((body.getLevel()));
			waterBoby.setLevel2Label((body.getLevel2Label()));
			waterBoby.setLevel2Value((body.getLevel2Value()));
			waterBoby.setYear((body.getYear()));
			waterBoby.setCycle((body.getCycle()));
			waterBoby.setCertainty((body.getCertainty()));
			waterBoby.setConfidence((body.getConfidence()));
			
			
			// FilenameUtils.getName keeps the text after the last slash or backslash. For example,
			// a waterbody of "a/b/GB1" gives "gml/waterbody/riverline/GB1.gml", and a null
			// waterbody gives "gml/waterbody/riverline/.gml".
			waterBoby.setGmlRiverline("gml/waterbody/riverline/"
					+ ((body.getWaterbody() != null) ? FilenameUtils.getName(body.getWaterbody()) : "") + ".gml");

			// Status is held as a list, but each row contributes exactly one value, which may be
			// null.
			ArrayList<String> statusList = new ArrayList<String>();
			statusList.add(body.getStatus());
			waterBoby.setStatus(statusList);
			waterBoby.setTypeWb(body.getTypeWb());

			// A non-null Rff other than "0" triggers a reasons link. The element id is the text
			// after the last underscore of the level 2 value, e.g. "x_y_42" gives "42"; with no
			// underscore lastIndexOf is -1, so the whole value is used. A null level 2 value gives
			// no link.
			if (( body != null) && (body.getRff() != null) && !body.getRff().equals("0") && body.getLevel2Value() != null) {
				
				// element id is the part of the level 2 value after the last underscore
				String element_id=body.getLevel2Value().substring(body.getLevel2Value().lastIndexOf("_")+1, body.getLevel2Value().length());
				waterBoby.setReasonsUrl("WaterBody/" + waterBoby.getId() + "/ReasonsForNotAchievingGood?element="+element_id+"&cycle="+ waterBoby.getCycle() );
			}else {
				log.debug("zero Rff count, not setting Reasons url - Rff: " +  body.getRff());
			}
			
			
			
			// Entities are appended in query result order to the wrapper's collection, and that
			// collection is what Gson serialises below.
			jsonAsObject.getWaterbodies().add(waterBoby);
		}

		// The page model receives two strings: the pretty-printed wrapper and a hierarchy JSON
		// that is rebuilt from the template on every request.
		String json = this.gson.toJson(jsonAsObject);

		String jsonHierarchy = HierarchyJSON.create(template);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("json", json);
		map.put("jsonHierarchy", jsonHierarchy);
		return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/AdvancedSearchPage/index", map)).build();

	}  //end runHtml
	
	
	/**
	 * Reached directly by clients that prefer octet-stream, or through runHtml with format=csv.
	 * Unlike the HTML path, it never looks up the catchment name.
	 */
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	@GET
	public Response runCsv(@QueryParam("item") List<String> item, @QueryParam("status") List<String> status,
			@PathParam("id") String operationalCatchment) throws GenericFatalException {

		log.debug("/classification [ item=" + item + ", status=" + status + ", operational-catchment="
				+ operationalCatchment);

		DorvonexTemplate template =  null;
		try{
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext())
				.getDorvonexTemplate();
		}catch (Exception e) {
			throw new GenericFatalException("Dorvonex could not create template");
		}
		
		if(operationalCatchment!=null && operationalCatchment.equals("")){
			throw new InvalidParametersException();
		}

		// Captured by the StreamingOutput instances below, which read it only when the response
		// body is written, after this method has returned; the list must not change after that
		// point.
		List<AdvancedSearchEntity> list2Csv = new ArrayList<AdvancedSearchEntity>();

		// Missing filters still produce a download. The list is empty at this point, so the file
		// holds only what the facade writes for no rows.
		if (validate(item, status) == false) {
			
			  StreamingOutput stream = new StreamingOutput(){
			  
			  @Override public void write(OutputStream output)throws IOException, WebApplicationException {
			  
			  // Any failure while converting is wrapped in WebApplicationException, one of the two
			  // exception types that write may throw.
			  try{
			  
			  CsvBeanWritterFacade facade= new CsvBeanWritterFacade.Builder<AdvancedSearchEntity>
			  (list2Csv, AdvancedSearchEntity.class, new PrintWriter(output)) .inheritance (true)
			  .separator(",")
			  .listSeparator(":")
			  .build();
			  
			  facade.convertToCsv();
			  
			  output.flush(); }catch (Exception e) { throw new WebApplicationException(e); } } };
			  
			  return Response.ok(stream,MediaType.APPLICATION_OCTET_STREAM)
			  .header("Content-Disposition", "attachment; filename=\"classifications.csv\"")
			  .build();
			 

		
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("item", HierarchyJSON.constructClassificationItemFilter(item));
		params.put("status", HierarchyJSON.constructStatusFilter(status));
		params.put("opCatch", operationalCatchment);

		log.debug(params);

		List<AdvancedSearchResult> result = null;
		try {
			result = template.selectForList("advancedSearchNS", "getAdvancedSearchResult",
					params, AdvancedSearchResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getAdvancedSearchResult()", ex);
			throw new InvalidParametersException();
		}

		log.debug(result);

		for (Iterator<AdvancedSearchResult> iterator = result.iterator(); iterator.hasNext();) {
			AdvancedSearchResult body = iterator.next();
			log.debug("SearchResultComplete: " + body);
			AdvancedSearchEntity waterBoby = new AdvancedSearchEntity();
			// Unlike the HTML loop, no row is skipped here for a missing waterbody. The CSV also
			// carries the region, label, grid reference and id fields that the page omits.
			waterBoby.setClassificationID(body.getClassificationID());
			waterBoby.setLabel(body.getWaterbodyLabel());
			waterBoby.setUrl(body.getWaterbody());
			waterBoby.setColor(this.getColorOfStatus(body.getStatus()));
			waterBoby.setLevel1Label((body.getLevel()));
			waterBoby.setLevel2Label((body.getLevel2Label()));
			waterBoby.setLevel2Value((body.getLevel2Value()));
			waterBoby.setYear((body.getYear()));
			waterBoby.setCycle((body.getCycle()));
			waterBoby.setCertainty((body.getCertainty()));
			waterBoby.setConfidence((body.getConfidence()));

			ArrayList<String> statusList = new ArrayList<String>();
			statusList.add(body.getStatus());
			waterBoby.setStatus(statusList);
			
			waterBoby.setLabelRbd((body.getLabelRbd()));
			waterBoby.setLabelOp((body.getLabelOp()));
			waterBoby.setLabelMan((body.getLabelMan()));
			
			waterBoby.setWbhdLabel((body.getWbhdLabel()));
			waterBoby.setEasting((body.getEasting()));
			waterBoby.setNorthing((body.getNorthing()));
			waterBoby.setNgr((body.getNgr()));
			
			
			waterBoby.setWbId(body.getWbId());
			waterBoby.setWbType(body.getTypeWb());

			// A null outcome leaves the entity's own default value in place instead of overwriting
			// it.
			if(body.getOutcome()!=null){
				waterBoby.setOutcome((body.getOutcome()));
			}

			// An empty status is logged as an error and gets no reasons link; a null status falls
			// through to the last branch.
			if (body != null && (body.getStatus() != null) && body.getStatus().equals("")) {
				log.error("body: " +body +"Status: " + body.getStatus());
			} else  if (body.getStatus() != null && body.getStatus().contains(AdvancedSearch.FAIL_STATUS)){
				waterBoby.setReasonsUrl("WaterBody/" + waterBoby.getId() + "/ReasonsForNotAchievingGood?element=" + item+ "&cycle="
						+ waterBoby.getCycle());
			}else {
				log.debug("Non Fail status, not setting Reasons url - Status: " +  body.getStatus());
			}
			
			// Only rows with a classification id reach the file, so the CSV can hold fewer rows
			// than the query returned.
			if (waterBoby.getClassificationID() != null) {
				list2Csv.add(waterBoby);
			}
		}

		// The facade writes one comma-separated line per entity and joins list-valued fields such
		// as status with ":". Writing happens while the response is sent, not inside this method.
		StreamingOutput stream = new StreamingOutput() {
			@Override
			public void write(OutputStream output)throws IOException, WebApplicationException {
				try {
					CsvBeanWritterFacade facade= new CsvBeanWritterFacade.Builder<AdvancedSearchEntity>(list2Csv, AdvancedSearchEntity.class, new PrintWriter(output))
					.inheritance (true)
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
		
		String filename="";
		if(item.contains("all")){
			filename="classifications.csv";
		}else{
			filename="classifications.csv";
		}

		
		// The attachment disposition makes browsers save the body as a file instead of displaying
		// it.
		return Response.ok(stream, MediaType.APPLICATION_OCTET_STREAM)
				.header("Content-Disposition", "attachment; filename=\"" + filename + "\"").build();

	}  //end runCsv
	
	
	/**
	 * Returns the label from the last row of the getOcNameById query, or an empty string when the
	 * query yields no rows. A query failure becomes an InvalidParametersException, the same as in
	 * the main search.
	 */
	private String getOpCatchmentName(String operationalCatchment, DorvonexTemplate template){
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("param", operationalCatchment);
		log.debug(params1);
		List<OcNameByIdResult> resultName1 = null;
		try {
			resultName1 = template.selectForList("advancedSearchNS", "getOcNameById", params1,
					OcNameByIdResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getOcNameById()", ex);
			throw new InvalidParametersException();
		}
		log.debug(resultName1);
		String nameOfOperationalCatchment="";
		// Each iteration overwrites the name, so when several rows match, the order of the query
		// results decides which label is used.
		for (Iterator<OcNameByIdResult> iter = resultName1.iterator(); iter.hasNext();) {
			OcNameByIdResult body1 = iter.next();
			log.debug("SearchResultComplete: " + body1);
			nameOfOperationalCatchment = body1.getOpCatchLabel();	
	
		}
		
		
		log.debug("Name of OC: "+ nameOfOperationalCatchment);
		return nameOfOperationalCatchment;
		
	}

}
