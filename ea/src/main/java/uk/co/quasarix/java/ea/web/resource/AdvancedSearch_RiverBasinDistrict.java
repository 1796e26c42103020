/*
 * Serves classification search results for one river basin district as a CSV download. runCsv
 * checks the id and the item and status lists, runs the getAdvancedSearchRBDResult select with
 * filters built by HierarchyJSON, maps each row onto an AdvancedSearchEntity, and streams the list
 * through CsvBeanWritterFacade. runHtml passes format=csv requests to runCsv and serves nothing
 * else. The status-to-colour map is loaded once from advancedSearch.properties in the constructor
 * and read by getColorOfStatus for each row.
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
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.java.ea.csv.CsvBeanWritterFacade;
import uk.co.quasarix.java.ea.dorvonex.AdvancedSearchResult;
import uk.co.quasarix.java.ea.dorvonex.RBDNameByIdResult;
import uk.co.quasarix.java.ea.util.HierarchyJSON;
import uk.co.quasarix.java.ea.util.StatusMap;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.AdvancedSearchEntity;

@Path("RiverBasinDistrict/{id}/classification")
@Singleton
@Template
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AdvancedSearch_RiverBasinDistrict {
	
	/**
	 * Status value to colour string; set only in the constructor and shared by all requests to
	 * this singleton.
	 */
	private Map<String, String> statusMap = new HashMap<>();
	/**
	 * Fallback colour for a null status or for a status missing from statusMap.
	 */
	private static String defaultColor = "#000066";
	
    static Logger log = Logger.getLogger(AdvancedSearch_RiverBasinDistrict.class);
    
    protected Gson gson = new GsonBuilder().setPrettyPrinting().create();
    
    Properties properties = new Properties();
    
    /**
     * Substring a row's status must contain for a reasons link to be attached.
     */
    private static final String FAIL_STATUS = "fail";
    
    /**
     * Reads advancedSearch.properties through the injected ServletContext. The path is tried with
     * a leading slash first and then without, and whatever stream results, null included, goes to
     * StatusMap.loadStatusMap.
     */
    public AdvancedSearch_RiverBasinDistrict(@Context ServletContext servletContext)  {
    	
    	InputStream is = servletContext.getResourceAsStream("/WEB-INF/advancedSearch.properties");
    	if(is==null){
    		is = servletContext.getResourceAsStream("WEB-INF/advancedSearch.properties");
    	}
 	
    	
    	log.debug("InputStream for color props: " + is);
    	
    	
    	statusMap = StatusMap.loadStatusMap(is);
    	
    }
    
    
    /**
     * Returns true only when item and status are both non-null and non-empty. A missing repeated
     * query parameter arrives as an empty list under JAX-RS, so a request with items but no status
     * gets false and runCsv returns an empty CSV.
     */
    private boolean validate(List<String> item, List<String> status){
    	
    	log.debug("Validate [ item=" + item + ", status=" + status);
    	
    	

    	if (item == null || status == null){
    		log.debug("No null values allowed [ item=" + item + ", status=" + status);
    		return false;
    	}
    	
    	if (item != null && item.size() == 0){
   		log.debug("No empty values allowed [ item=" + item + ", status=" + status);
   		return false;
   	}
    	
    	if (status != null && status.size() == 0){
    		log.debug("No empty values allowed [ item=" + item + ", status=" + status);
    		return false;
    	}
    	
    	return true;
    }

       
    /**
     * Exact-key lookup in statusMap; a null status or an unknown one yields defaultColor, so an
     * unmapped status such as "x" gives "#000066".
     */
    private String getColorOfStatus(String status){
    	
    	
    	log.debug("status for color: "+status);
    	
    	
    	
    	String color = null;
    	
    	if (status == null){
    		return defaultColor;
    	}
    	
    	color = statusMap.get(status);
    	
    	
    	log.debug(statusMap);
    	
    	log.debug("color for status: "+color);
    	
    	if (color != null){
    		return color;
    	}else
    	{
    		return defaultColor;
    	}
    	
    	
    }
    
    
    
    /**
     * GET preferred for HTML through qs=5 in content negotiation; only format=csv produces a
     * response, delegating to runCsv.
     */
    @Produces({MediaType.TEXT_HTML + ";qs=5", "application/x-ms-application"})
    @GET
    public Response runHtml(@QueryParam("item") List<String> item,
    		            @QueryParam("status") List<String> status,
    		            @PathParam("id")String rbd,
    		            @QueryParam("format") String format)
            throws GenericFatalException {
    	log.debug("/classification [ item=" + item + ", status=" + status + ", rbd=" + rbd + ", format="+format+"]");
    	
    	if (format != null && format.equals("csv")){
    		return runCsv(item,status,rbd);
    	}
    	
    	// only the CSV format is served for river basin districts
    	return null;
    }
    
    
	/**
	 * Builds the CSV download: the template is created first, then the id and filters are checked,
	 * then the query runs and its rows are streamed. The order matters for errors: a template
	 * failure gives GenericFatalException even when the parameters are also bad.
	 */
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	@GET
	public Response runCsv(@QueryParam("item") List<String> item,
			@QueryParam("status") List<String> status,
			@PathParam("id") String rbd) throws GenericFatalException {

		log.debug("/classification [ item=" + item + ", status=" + status
				+ ", rbd=" + rbd);

		DorvonexTemplate template = null;
		try {
			template = new DorvonexTemplateFactory(TwinklListener.getInstance()
					.getDorvonexContext()).getDorvonexTemplate();
		} catch (Exception e) {
			throw new GenericFatalException(
					"Dorvonex could not create template");
		}

		// Validate river basin district
		if (rbd != null && rbd.equals("")) {
			// An empty id is rejected; a null id is not caught here and goes on into the query
			// parameters.
			throw new InvalidParametersException();
		}
		// Final so the anonymous StreamingOutput can capture it; on the invalid-filter branch it
		// stays empty and the CSV is written from an empty list.
		final List<AdvancedSearchEntity> list2Csv = new ArrayList<>();

		// Validate item and status, if any of them is null, return an empty
		// CSV
		if (!validate(item, status)) {
			// The body is written only when the container streams the response, so any failure in
			// the facade is rethrown as WebApplicationException at that point.
			StreamingOutput stream = new StreamingOutput() {
				public void write(OutputStream output) throws IOException,
						WebApplicationException {
					try {
						CsvBeanWritterFacade facade = new CsvBeanWritterFacade.Builder<>(
								list2Csv, AdvancedSearchEntity.class,
								new PrintWriter(output)).inheritance(true)
								.separator(",").listSeparator(":").build();
						facade.convertToCsv();

						output.flush();
					} catch (Exception e) {
						throw new WebApplicationException(e);
					}
				}
			};

			return Response
					.ok(stream, MediaType.APPLICATION_OCTET_STREAM)
					.header("Content-Disposition",
							"attachment; filename=\"classification_data.csv\"")
					.build();
		}

		// Query parameters: item and status become filters through HierarchyJSON, and rbd carries
		// the path id unchanged.
		Map<String, Object> params = new HashMap<>();
		params.put("item",
				HierarchyJSON.constructClassificationItemFilter(item));
		params.put("status", HierarchyJSON.constructStatusFilter(status));
		params.put("rbd", rbd);
		

		log.debug(params);

		List<AdvancedSearchResult> result = null;

		try {
			// Any failure in the select is logged and reported to the client as
			// InvalidParametersException.
			result = template.selectForList("advancedSearchNS",
					"getAdvancedSearchRBDResult", params,
					AdvancedSearchResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getAdvancedSearchResult()", ex);
			throw new InvalidParametersException();
		}

		log.debug(result);

		// Every returned row becomes one CSV entity, with no row skipped, in query order.
		for (AdvancedSearchResult body : result) {
			log.debug("SearchResultComplete: " + body);
			AdvancedSearchEntity waterBoby = new AdvancedSearchEntity();
			waterBoby.setClassificationID(body.getClassificationID());
			waterBoby.setLabel(body.getWaterbodyLabel());
			waterBoby.setUrl(body.getWaterbody());
			// Colour comes from the shared statusMap, falling back to defaultColor.
			waterBoby.setColor(getColorOfStatus(body.getStatus()));
			waterBoby.setLevel1Label(body.getLevel());
			waterBoby.setLevel2Label(body.getLevel2Label());
			waterBoby.setLevel2Value(body.getLevel2Value());
			waterBoby.setYear(body.getYear());
			waterBoby.setCycle(body.getCycle());
			waterBoby.setCertainty(body.getCertainty());
			waterBoby.setConfidence(body.getConfidence());
			
			// The entity stores status as a list, so the single row status is wrapped in a
			// one-element list.
			ArrayList<String> statusList = new ArrayList<>();
			statusList.add(body.getStatus());
			waterBoby.setStatus(statusList);

			waterBoby.setLabelRbd(body.getLabelRbd());
			waterBoby.setLabelOp(body.getLabelOp());
			waterBoby.setLabelMan(body.getLabelMan());

			waterBoby.setWbhdLabel(body.getWbhdLabel());
			waterBoby.setEasting(body.getEasting());
			waterBoby.setNorthing(body.getNorthing());
			waterBoby.setNgr(body.getNgr());
			waterBoby.setWbId(body.getWbId());
			waterBoby.setWbType(body.getTypeWb());

			// A reasons link is added only when the status contains "fail"; an empty status is
			// logged as an error and the row is kept without a link.
			if (body != null && body.getStatus().equals("")) {
				log.error("body: " + body + "Status: " + body.getStatus());
			} else if (body.getStatus().contains(FAIL_STATUS)) {
				waterBoby.setReasonsUrl("WaterBody/" + waterBoby.getId()
						+ "/ReasonsForNotAchievingGood?element=" + item
						+ "&cycle=" + waterBoby.getCycle());
			} else {
				log.debug("Non Fail status, not setting Reasons url - Status: "
						+ body.getStatus());
			}

			list2Csv.add(waterBoby);

		}

		// Same streaming writer as the empty case, now over the filled list.
		StreamingOutput stream = new StreamingOutput() {
			public void write(OutputStream output) throws IOException,
					WebApplicationException {
				try {
					CsvBeanWritterFacade facade = new CsvBeanWritterFacade.Builder<>(
							list2Csv, AdvancedSearchEntity.class,
							new PrintWriter(output)).inheritance(true)
							.separator(",").listSeparator(":").build();
					facade.convertToCsv();

					output.flush();
				} catch (Exception e) {
					throw new WebApplicationException(e);
				}
			}
		};

		String filename = "";

		// The filename marks an "all" selection: item containing the literal "all" gives
		// classification_data_all.csv. item is non-null because validate passed.
		if (item.contains("all")) {
			filename = "classification_data_all.csv";
		} else {
			filename = "classification_data.csv";
		}

		return Response
				.ok(stream, MediaType.APPLICATION_OCTET_STREAM)
				.header("Content-Disposition",
						"attachment; filename=\"" + filename + "\"").build();
	}

    
    /**
     * Runs getRBDNameById with the id as "param" and returns the label of the last row, or "" when
     * no row comes back; a query failure becomes InvalidParametersException.
     */
    private String getRBDName(String rbd, DorvonexTemplate template){
    	 Map<String, Object> params1 = new HashMap<>();
         params1.put("param", rbd);
         

         log.debug(params1);
       
         List<RBDNameByIdResult> resultName1 = null;
          
         try {
             resultName1 = template.selectForList("advancedSearchNS", "getRBDNameById", params1, RBDNameByIdResult.class);
         }catch (Exception ex){
             log.error("Error at Twinckle getRBDNameById()", ex);
             throw new InvalidParametersException();
         }

         log.debug(resultName1);
         
         String nameOfRBD = "";
         
         // Each row overwrites the previous label, so when several rows match, the last one is
         // returned.
         for (RBDNameByIdResult body : resultName1) {
        	log.debug("SearchResultComplete: "+body);
        	nameOfRBD = body.getRBDLabel();
         }
         
         log.debug("Name of RBD: " + nameOfRBD);
    	
    	return nameOfRBD;
    }
}
