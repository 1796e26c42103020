/*
 * Serves classification search results for one management catchment, either as an HTML page or as
 * a CSV download. Both request methods build a query template from the listener's context and turn
 * the item and status query lists into filters through HierarchyJSON. They then run the same named
 * select and map each AdvancedSearchResult row onto an AdvancedSearchEntity. The HTML path wraps
 * the entities in an AdvancedSearchEntityWrapper, serialises it with Gson, and hands that JSON
 * plus a hierarchy JSON to a page template; the CSV path streams the entities through
 * CsvBeanWritterFacade. The status-to-colour map is filled once in the constructor and only read
 * afterwards.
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
import uk.co.quasarix.java.ea.dorvonex.ManNameByIdResult;
import uk.co.quasarix.java.ea.util.HierarchyJSON;
import uk.co.quasarix.java.ea.util.StatusMap;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.AdvancedSearchEntity;
import uk.co.quasarix.java.ea.web.resource.json.AdvancedSearchEntityWrapper;

@Path("ManagementCatchment/{id}/classification")
@Singleton
@Template
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AdvancedSearch_ManCatchment {
	
	/**
	 * Maps a status value to a colour string, filled by StatusMap from advancedSearch.properties
	 * in the constructor; as the resource is a singleton, all requests share this one map.
	 */
	private Map<String, String> statusMap = new HashMap<>();
	/**
	 * Colour that getColorOfStatus returns when a status is null or has no entry in statusMap.
	 */
	private static String defaultColor = "#000066";
	
    static Logger log = Logger.getLogger(AdvancedSearch_ManCatchment.class);
    
    /**
     * Pretty-printing Gson, so the JSON embedded in the page is indented; Gson's default of
     * skipping null fields still applies.
     */
    protected Gson gson = new GsonBuilder().setPrettyPrinting().create();
    
    /**
     * Substring that a row's status must contain for the CSV path to attach a reasons link.
     */
    private static final String FAIL_STATUS = "fail";

    /**
     * The ServletContext is injected so the properties file can be read from inside the web
     * application. If both lookups give null, the null stream is still passed to
     * StatusMap.loadStatusMap, and that method decides what the map then holds.
     */
    public AdvancedSearch_ManCatchment(@Context ServletContext servletContext)  {
    	
    	InputStream is = servletContext.getResourceAsStream("/WEB-INF/advancedSearch.properties");
    	if(is==null){
    		is = servletContext.getResourceAsStream("WEB-INF/advancedSearch.properties");
    	}
 	
    	
    	log.debug("InputStream for color props: " + is);
    	
    	
    	statusMap = StatusMap.loadStatusMap(is);
    	
    }
    
    /**
     * Returns true only when both lists are non-null and non-empty; callers treat false as "no
     * filters" and serve an empty page or an empty CSV instead of querying. Under JAX-RS a missing
     * repeated query parameter arrives as an empty list, so the size checks are what reject, for
     * example, item=all with no status parameter.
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
     * Looks the status up by exact key. A null status, or one with no entry, falls back to
     * defaultColor, so a status absent from the properties file yields "#000066".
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
     * GET for HTML; qs=5 ranks HTML above runCsv's octet-stream in content negotiation, and
     * format=csv hands the request to runCsv whatever the Accept header says.
     */
    @Produces({MediaType.TEXT_HTML + ";qs=5", "application/x-ms-application"})
    @GET
    public Response runHtml(@QueryParam("item") List<String> item,
    		            @QueryParam("status") List<String> status,
    		            @PathParam("id")String managementCatchment,
    		            @QueryParam("format") String format)
            throws GenericFatalException {
    	log.debug("/classification [ item=" + item + ", status=" + status + ", management-catchment=" + managementCatchment + ", format="+format+"]");
    	
    	// The check comes before the template is built, since runCsv creates its own template.
    	if (format != null && format.equals("csv")){
    		return runCsv(item,status,managementCatchment);
    	}
    	
		
        DorvonexTemplate template = null;
        try {
            // Any failure to obtain the template ends the request with GenericFatalException.
            template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
        } catch (Exception e) {
            throw new GenericFatalException("Dorvonex could not create template");
        }
        
        
        
        //get man Catchment name by id
        
        if (managementCatchment != null && managementCatchment.equals("")){
        	// An empty id is rejected here; a null id passes and goes on to the name lookup.
        	throw new InvalidParametersException();
        }
        
        // The name is looked up before the filters are validated, so even a request without
        // filters shows the catchment's label.
        String nameOfManagementCatchment = getManCatchmentName(managementCatchment, template);
        log.debug("Name of MC: " + nameOfManagementCatchment);
        
        
        // The wrapper is the page's single JSON payload: the catchment's label, link and colour
        // plus the waterbody list filled below. errorDescription is set to "" so the field appears
        // in the JSON, where Gson would leave out a null.
        AdvancedSearchEntityWrapper jsonAsObject = new AdvancedSearchEntityWrapper();
        jsonAsObject.setErrorDescription("");
        jsonAsObject.setLabel(nameOfManagementCatchment);
    	jsonAsObject.setUrl("http://environment.data.gov.uk/catchment-planning/so/ManagementCatchment/"+managementCatchment);
    	
    	
    	
    	// The status map holds advancedSearch.properties, the catchment colour included.
    	jsonAsObject.setColor(statusMap.get("oc"));
        // Validate item and status, if any of them is null, return page with no results
        
        if (!validate(item, status)){
        	// Without filters the page is still rendered, carrying only the catchment wrapper and
        	// the hierarchy JSON, and no query is run.
        	Map<String, Object> map = new HashMap<String, Object>();
            map.put("json", gson.toJson(jsonAsObject));
            map.put("jsonHierarchy", HierarchyJSON.create(template));
            return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/AdvancedSearchManCatchmentPage/index", map )).build();
        }; 
        
        // Parameters for the named select: item and status go through the HierarchyJSON filter
        // builders, and manCatch carries the path id unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("item", HierarchyJSON.constructClassificationItemFilter(item));
        params.put("status", HierarchyJSON.constructStatusFilter(status));
        params.put("manCatch", managementCatchment);


        log.debug(params);

        List<AdvancedSearchResult> result = null;
        
        try {
            // Any query failure is logged and reported to the client as
            // InvalidParametersException.
            result = template.selectForList("advancedSearchNS", "getAdvancedSearchManCatchmentResult", params, AdvancedSearchResult.class);
        }catch (Exception ex){
            log.error("Error at Twinckle getAdvancedSearchResult()", ex);
            throw new InvalidParametersException();
        }

        log.debug(result);
        
        
        
        for (AdvancedSearchResult body : result) {
        	log.debug("SearchResultComplete: "+body);
        	
            // Don't add to list if WB null and WB label null
            AdvancedSearchEntity waterBoby = new AdvancedSearchEntity();
            
            // Rows with neither a waterbody URI nor a label are left off the page; the CSV path
            // keeps every row.
            if (body.getWaterbody() == null && body.getWaterbodyLabel() == null){
            	continue;
            }else{
                waterBoby.setClassificationID(body.getClassificationID());
                waterBoby.setLabel(body.getWaterbodyLabel());
                waterBoby.setUrl(body.getWaterbody());
                waterBoby.setColor(getColorOfStatus(body.getStatus()));
                waterBoby.setLevel1Label(body.getLevel());
                waterBoby.setLevel2Label(body.getLevel2Label());
                waterBoby.setLevel2Value(body.getLevel2Value());
                waterBoby.setYear(body.getYear());
                waterBoby.setCycle(body.getCycle());
                waterBoby.setCertainty(body.getCertainty());
                waterBoby.setConfidence(body.getConfidence());
                // The GML path uses the last segment of the waterbody URI, so a URI ending in
                // /GB123 gives gml/waterbody/riverline/GB123.gml, while a null URI gives
                // gml/waterbody/riverline/.gml.
                waterBoby.setGmlRiverline("gml/waterbody/riverline/" + (body.getWaterbody() != null ? FilenameUtils.getName(body.getWaterbody()) : "") + ".gml");
                
                // The entity holds status as a list, so the row's single status is wrapped in a
                // one-element list.
                ArrayList<String> statusList = new ArrayList<>();
                statusList.add(body.getStatus());
                waterBoby.setStatus(statusList);
            	
            	waterBoby.setTypeWb(body.getTypeWb());
                
            	// A reasons link is added only when the Rff count is present and not "0", and there is
            	// a level 2 value to take the element from.
            	if (body != null && (body.getRff() == null || body.getRff().equals("0") || body.getLevel2Value() == null)){
            		log.debug("zero Rff count, not setting Reasons url - Rff: "+body.getRff());
            	}else{ //setting Reasons url
            		
                	// the element id is the part of the level 2 value after the last underscore
                	String element_id = body.getLevel2Value().substring(body.getLevel2Value().lastIndexOf("_")+1, body.getLevel2Value().length());
            		// A level 2 value such as "a_b_X" gives element=X; a value with no underscore
            		// is used whole, because lastIndexOf returns -1 and the substring then starts
            		// at 0.
            		waterBoby.setReasonsUrl("WaterBody/" + waterBoby.getId() + "/ReasonsForNotAchievingGood?element=" + element_id+"&cycle="+waterBoby.getCycle());
            	
            	}
                	
                // Accepted rows are added in the order the query returned them.
                jsonAsObject.getWaterbodies().add(waterBoby);
            }
        }
        
        
        // Gson Json as string
        String json = gson.toJson(jsonAsObject);
        // The hierarchy JSON is built from the template again on each request.
        String jsonHierarchy = HierarchyJSON.create(template);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("json", json);
        map.put("jsonHierarchy", jsonHierarchy);

        // Same page template as the no-filter case, now with the filled waterbody list.
        return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/AdvancedSearchManCatchmentPage/index", map )).build();
    }
    
    
    /**
     * Builds a CSV from every row the query returns, and is also reached from runHtml through
     * format=csv. Unlike the HTML path, it copies the region, operational and management labels,
     * location and ids onto each entity, keeps rows that have no waterbody, and decides the
     * reasons link from the status text rather than the Rff count.
     */
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    @GET
    public Response runCsv(@QueryParam("item") List<String> item,
                @QueryParam("status") List<String> status,
                @PathParam("id") String managementCatchment)
            throws GenericFatalException {
    	
    	 log.debug("/classification [ item=" + item + ", status=" + status + ", management-catchment="+managementCatchment);
    	
        DorvonexTemplate template = null;
        try {
            template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
        } catch (Exception e) {
            throw new GenericFatalException("Dorvonex could not create template");
        }
        
        // Validate management Catchment
        if (managementCatchment != null && managementCatchment.equals("")){
        	throw new InvalidParametersException();
        }
        // Final so the anonymous StreamingOutput can capture it; on the invalid-input branch it
        // stays empty, so the CSV is written from an empty list.
        final List<AdvancedSearchEntity> list2Csv = new ArrayList<>();
        
        // Validate item and status, if any of them is null, return an empty CSV
        if (!validate(item, status)){
        	 // The writing runs later, when the container streams the response, so a failure there
        	 // surfaces as WebApplicationException rather than through this method's return.
        	 StreamingOutput stream = new StreamingOutput() {
        	     public void write(OutputStream output) throws IOException, WebApplicationException {
        	         try {
        	             CsvBeanWritterFacade facade =
        	                  new CsvBeanWritterFacade
        	                      .Builder<>(list2Csv,
        	                                 AdvancedSearchEntity.class,
        	                                 new PrintWriter(output))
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
        	 
        	// The download is named classification_data.csv whenever the filters are missing.
        	return Response
                     .ok(stream, MediaType.APPLICATION_OCTET_STREAM)
                     .header("Content-Disposition", "attachment; filename=\"classification_data.csv\"")
                     .build();
        }
        ; 

        Map<String, Object> params = new HashMap<>();
        params.put("item", HierarchyJSON.constructClassificationItemFilter(item));
        params.put("status", HierarchyJSON.constructStatusFilter(status));
        params.put("manCatch", managementCatchment);
        

        log.debug(params);

        List<AdvancedSearchResult> result = null;
        
        try {
            // Same named select and parameters as the HTML path, so both formats draw on the same
            // rows.
            result = template.selectForList("advancedSearchNS", "getAdvancedSearchManCatchmentResult", params, AdvancedSearchResult.class);
        }catch (Exception ex){
            log.error("Error at Twinckle getAdvancedSearchResult()", ex);
            throw new InvalidParametersException();
        }

        log.debug(result);
        
        for (AdvancedSearchResult body : result) {
        	log.debug("SearchResultComplete: "+body);
            AdvancedSearchEntity waterBoby = new AdvancedSearchEntity();
        	waterBoby.setClassificationID(body.getClassificationID());
        	waterBoby.setLabel(body.getWaterbodyLabel());
            waterBoby.setUrl(body.getWaterbody());
            // Colour is resolved per row through the shared statusMap, even though it goes to a
            // file.
            waterBoby.setColor(getColorOfStatus(body.getStatus()));
            waterBoby.setLevel1Label(body.getLevel());
            waterBoby.setLevel2Label(body.getLevel2Label());
            waterBoby.setLevel2Value(body.getLevel2Value());
            waterBoby.setYear(body.getYear());
            waterBoby.setCycle(body.getCycle());
            waterBoby.setCertainty(body.getCertainty());
            waterBoby.setConfidence(body.getConfidence());
            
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
            
           // A reasons link is set only when the status contains "fail"; a row with an empty
           // status is logged as an error and gets no link.
           if (body != null && body.getStatus().equals("") ){
        		log.error("body: "+ body +"Status: "+body.getStatus());
        	}else if (body.getStatus().contains(FAIL_STATUS)){
        		waterBoby.setReasonsUrl("WaterBody/"+waterBoby.getId()+"/ReasonsForNotAchievingGood?element="+item+"&cycle="+waterBoby.getCycle());
        	}else
        	{
        		log.debug("Non Fail status, not setting Reasons url - Status: "+body.getStatus());
        	}
            
            // Every row is kept, including ones without a waterbody.
            list2Csv.add(waterBoby);
            

        }
        
        
        
        StreamingOutput stream = new StreamingOutput() {
            public void write(OutputStream output) throws IOException, WebApplicationException {
                try {
                    CsvBeanWritterFacade facade =
                         new CsvBeanWritterFacade
                             .Builder<>(list2Csv,
                                        AdvancedSearchEntity.class,
                                        new PrintWriter(output))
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
        
        String filename = "";
        
        // A filter list holding the literal "all" names the file classification_data_all.csv; item
        // is non-null here because validate has passed.
        if (item.contains("all")){
        	filename = "classification_data_all.csv";
        }else{
        	filename = "classification_data.csv";
        }
        
        return Response.ok(stream, MediaType.APPLICATION_OCTET_STREAM)
                .header("Content-Disposition", "attachment; filename=\""+filename+"\"")
                .build();
    }
    
    
    /**
     * Runs getManNameById with the id as "param" and returns the label of the last row, or "" when
     * no row comes back; a query failure becomes InvalidParametersException.
     */
    private String getManCatchmentName(String managementCatchment, DorvonexTemplate template){
    	 Map<String, Object> params1 = new HashMap<>();
         params1.put("param", managementCatchment);
         

         log.debug(params1);
       
         List<ManNameByIdResult> resultName1 = null;
          
         try {
             resultName1 = template.selectForList("advancedSearchNS", "getManNameById", params1, ManNameByIdResult.class);
         }catch (Exception ex){
             log.error("Error at Twinckle getOcNameById()", ex);
             throw new InvalidParametersException();
         }

         log.debug(resultName1);
         
         String nameOfManagementCatchment = "";
         
         // When several rows match, each overwrites the previous label, so the last row wins.
         for (ManNameByIdResult body : resultName1) {
        	log.debug("SearchResultComplete: "+body);
        	nameOfManagementCatchment = body.getManCatchLabel();
         }
         
         log.debug("Name of OC: " + nameOfManagementCatchment);
    	
    	return nameOfManagementCatchment;
    }

}
