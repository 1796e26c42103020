package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;
import org.glassfish.jersey.server.mvc.Viewable;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.java.ea.dorvonex.ContainedEntitiesResult;
import uk.co.quasarix.java.ea.dorvonex.ManagementCatchmentResult;
import uk.co.quasarix.java.ea.dorvonex.ManagementCatchmentSummaryResult;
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
import uk.co.quasarix.java.ea.web.resource.json.ContainingEntity;
import uk.co.quasarix.java.ea.web.resource.json.ManagementCatchmentEntity;
import uk.co.quasarix.java.ea.web.resource.json.ManagementCatchmentSummaryEntity;
import uk.co.quasarix.java.ea.web.resource.json.MeasureRNAGAggregateWrapper;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyAggregation;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyClassificationStatus;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyObjectiveStatus;
import uk.co.quasarix.java.ea.web.resource.page.ManagementCatchmentPage;

/**
 * jersey resource for ManagementCatchment terminus pages <br>
 * <br>
 * Paths served: All ManagementCatchment pages [URI].
 */
@Path("ManagementCatchment")
@Singleton
@Template
@Produces(MediaType.TEXT_HTML + ";qs=5")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ManagementCatchment {

	static Logger log = Logger.getLogger(ManagementCatchment.class);
    
    protected Gson gson=new GsonBuilder().create();
    
    private Properties properties;

    /**
     * This class is instantiated by Jersey but we need to inject the
     * {@link ServletContext} via the Provider
     * 
     * @param servletContext
     */
    public ManagementCatchment(@Context ServletContext servletContext) {

        //Reading properties file
        InputStream is = servletContext.getResourceAsStream("/WEB-INF/search.properties");
        // Containers differ on whether the resource path needs a leading slash, so both forms are
        // tried.
        if(is==null){
    		is =servletContext.getResourceAsStream("WEB-INF/search.properties");
    	}
        log.debug("InputStream for color props: "+is);
        properties= new Properties();
        
		try (InputStream in = is) {
			// If neither path resolves, is stays null and load throws NullPointerException, which
			// this catch does not handle, so construction fails.
			properties.load(in);
		    log.debug("Properties for MC page:"+properties);
		} catch (IOException e) {
			// A read error leaves properties empty; colour lookups then return null instead of
			// failing.
			log.error("Could not load color property file for Search page: "+e);
		}
	
    }
    
    
    /**
     * ManagementCatchmentSummary page of management catchment id bean
     * 
     * @param id
     * @return the ManagementCatchmentSummary page.
     */
    @GET
    @Produces(MediaType.TEXT_HTML + ";qs=5")
    @Path("/{id}/Summary")
    public Response runSummary(@PathParam("id") String id) {
        
    	// A null id still renders the summary template, with an empty entity, instead of raising
    	// an error as the plain page does.
    	if (id==null){ 
    		log.error("parameter id is null, id:" + id);
    		Map<String, Object> map = new HashMap<String, Object>();
            map.put("json", gson.toJson(new ManagementCatchmentSummaryEntity()));
            
            return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ManagementCatchmentSummary/index", map)).build();
    	}
    	
    	log.debug("GET: ManagementCatchment/"+id+"/Summary");
    	
    	// A new template is built per request from the shared Dorvonex context held by the
    	// listener.
    	DorvonexTemplate template=null;
        try {
            template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
        } catch (Exception e) {
			log.error(e);
			throw new GenericFatalException("Dorvonex could not create template");
		}

    	Map<String, Object> params= new HashMap<String, Object>();
        params.put("queryParam", id);
        
        
        List<ManagementCatchmentSummaryResult> list=null;
        try {
			list = template.selectForList("managementCatchmentNS","getManagementCatchmentSummaryResult",params,ManagementCatchmentSummaryResult.class);	
		} catch (Exception ex) {
			log.error("Error at Twinckle getManagementCatchmentSummaryResult()",ex);
			// Any query failure is reported to the client as invalid parameters, on the assumption
			// the id caused it.
			throw new InvalidParametersException();
		}
        
        if(list.size()>1) log.error("getManagementCatchmentSummaryResult() has more than 1 result!");
        // No match means the id is unknown, reported as not found rather than as bad parameters.
        if ((list.size()==0)){ 
        	log.debug("RdbPage - No result returned from triple store for id: "+id+", result: " + list);
        	throw new EntityNotFoundException("Management Catchment");
    	}
      
        
        /*
		 *Calculating WB aggregate for MC */

		List<WaterBodySummaryAggregateResult> agglist = null;
		try {
			agglist = template.selectForList("managementCatchmentNS",
					"getWaterBodySummaryAggregateResult", params,
					WaterBodySummaryAggregateResult.class);

		} catch (Exception ex) {
			
			log.error(ex);
			throw new InvalidParametersException();
		}
		// Without aggregate rows the catchment is treated as not found, even if the summary query
		// matched.
		if ((agglist==null)||((agglist!=null)&&(agglist.size()==0))) {
			log.debug("MC page - No result returned from triple store for id: "
					+id+", result: " + agglist);
			throw new EntityNotFoundException("Management Catchment");
		}
		WaterBodyAggregation aggs=new WaterBodyAggregation();
		aggs.putAggregate(agglist);

        /*
		 *Calculating Classification for MC */

		WaterBodyClassificationStatus classificationStatus=new WaterBodyClassificationStatus();
		
		try {
			// The utility is obtained per namespace; its wrappers are read straight after the
			// calculation for this id, so the calculate call must come before the getters.
			SummaryClassificationUtility mcUtility =SummaryClassificationUtility.getInstance("managementCatchmentNS");
			mcUtility.calculateWBClassificationStatus(template, id);
			classificationStatus.setSurfaceWrapper(mcUtility.getSurfaceWapper());
			classificationStatus.setGroundWrapper(mcUtility.getGroundWapper());
			classificationStatus.setYearandcycles(mcUtility.getYearandcycles());
		} catch (Exception e) {
			e.printStackTrace();
			throw new InvalidParametersException();
		}
		
		/*
		 *Calculating Objective for MC */
		WaterBodyObjectiveStatus objectiveStatus=new WaterBodyObjectiveStatus();
		
		try {
			SummaryObjectiveUtility mcUtility =SummaryObjectiveUtility.getInstance("managementCatchmentNS");
			mcUtility.calculateWBObjectiveStatus(template, id);
			objectiveStatus.setSurfaceWrapper(mcUtility.getSurfaceWapper());
			objectiveStatus.setGroundWrapper(mcUtility.getGroundWapper());
			// getByYears returns an array, wrapped as a fixed-size list for serialisation.
			objectiveStatus.setByyears(Arrays.asList(mcUtility.getByYears()));
		} catch (Exception e) {
			e.printStackTrace();
			throw new InvalidParametersException();
		}
		
        ManagementCatchmentSummaryEntity jsonAsObject = new ManagementCatchmentSummaryEntity();
        
        jsonAsObject.setWbagg(aggs);
        jsonAsObject.setClassificationstatus(classificationStatus);
        jsonAsObject.setObjectivestatus(objectiveStatus);
        
        // The loop leaves the fields of the last result on the entity; more than one row is only
        // logged above, not rejected.
        for(ManagementCatchmentSummaryResult result:list){
        	jsonAsObject.setId(id);
        	jsonAsObject.setRbd(result.getRdb());
        	jsonAsObject.setRbdLabel(result.getRdbLabel());
        	jsonAsObject.setType("Management Catchment");
        	jsonAsObject.setLabel(result.getLabel());
       		jsonAsObject.setDescription(result.getDescription());
       		jsonAsObject.setRBDhyperlink(result.getRBDhyperlink());
       		jsonAsObject.setPhotoAltText(result.getPhotoAltText());
       		jsonAsObject.setPhotoCredit(result.getPhotoCredit());
        }
      
        //Measure Result aggregates
        BusinessHierarchyDAO dao=new BusinessHierarchyDAO(template, id, "ManagementCatchment");
        
        
        log.debug("@@ID: "+jsonAsObject.getId());
        Set<String> rootClassificationElements=dao.getOrderedRootElements();
        // Builds the measure table from the ordered root elements, starting at depth 0.
        BusinessTreeViewWrapper datawrapper=BusinessHierarchyDAO.createTable(dao,rootClassificationElements,0);
        
        
        
        MeasureRNAGAggregateWrapper wrapper= new MeasureRNAGAggregateWrapper();
        wrapper.setMeasureRNAGdata(datawrapper);
        // The footer is computed from the same DAO as the table so totals match the rows shown.
        wrapper.updateMeasureRNAGFooter(dao);

        jsonAsObject.setMeasureRnagagg(wrapper);
        
        String json=gson.toJson(jsonAsObject);
        
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("json", json);
        
        return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/ManagementCatchmentSummary/index", map)).build();        
    }
    
    
    
    
    /**
     * ManagementCatchment page of management catchment id bean
     * 
     * @param id
     * @return the ManagementCatchment page.
     */
    @Path("/{id}")
    public ManagementCatchmentPage run(@PathParam("id") String id) {
    	
    	
    	log.debug("GET: ManagementCatchment/"+id);
    	
    	DorvonexTemplate template=null;
        try {
            template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
        } catch (Exception e) {
			log.error(e);
			throw new GenericFatalException("Dorvonex could not create template");
		}

    	Map<String, Object> params= new HashMap<String, Object>();
        params.put("queryParam", id);
        
    	// This check comes after the template is built, so a template failure is reported before a
    	// null id.
    	if (id==null){ 
    		log.error("parameter id is null, id:" + id);
    		throw new EntityNotFoundException("Management Catchment");
    	}
       
        
        List<ManagementCatchmentResult> list=null;
        try {
			list = template.selectForList("managementCatchmentNS","getManagementCatchmentResult",params,ManagementCatchmentResult.class);	
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
			}
        
        if ((list==null)||((list!=null)&&(list.size()==0))){ 
        	log.debug("MC page - No result returned from triple store for id: "+id+", result: " + list);
        	throw new EntityNotFoundException("Management Catchment");
    	}
      
        
        ManagementCatchmentEntity jsonAsObject = new ManagementCatchmentEntity();
        
        // When several rows match, each pass overwrites the previous one, so the last row wins.
        for(ManagementCatchmentResult result:list){
       		
       		jsonAsObject.setLabel(result.getLabel());
       		jsonAsObject.setUrl("http://environment.data.gov.uk/catchment-planning/so/ManagementCatchment/"+id);
       		// The colour key is "mc" followed by the mapped sub-type; an unmapped sub-type yields
       		// "mcnull", which is normally absent, so the colour is null.
       		jsonAsObject.setColor(properties.getProperty("mc"+LegendGeneratorFilter.ManOpTypesMap.get(result.getSubType())));
       		jsonAsObject.setRdb(result.getRdb());
       		jsonAsObject.setRdbLabel(result.getRdbLabel());
       		jsonAsObject.setSubType(result.getSubType());
       		
       		// Empty or missing alt text is replaced so the page always has text to show.
       		if((result.getPhotoAltText()==null)||(result.getPhotoAltText().equals(""))){
       			jsonAsObject.setPhotoAltText("No photo available");
       		}else{
       			jsonAsObject.setPhotoAltText(result.getPhotoAltText());
       		}
       		
       		if((result.getDescription()==null)||result.getDescription().equals("")){
       			log.debug("MC description is: "+result.getDescription()+"using default..");
       			jsonAsObject.setDescription("No description available");
       		}else{
       			jsonAsObject.setDescription(result.getDescription());
       		}
        }

        // The params map is reused, so it is cleared before the contained-entities query to make
        // sure only the IRI form of the id is bound to queryParam.
        params.clear();
        // The id is spliced into an IRI inside angle brackets, so it is percent-encoded first; a
        // raw '>' or space in the path segment would end the IRI early and change the query. Only
        // the first query above receives the id unencoded, through the template's own parameter
        // handling.
        params.put("queryParam", String.format("<http://environment.data.gov.uk/catchment-planning/so/ManagementCatchment/%s>",encodeIriSegment(id)));
        
        List<ContainedEntitiesResult> containingEntities=null;
        try {
			containingEntities = template.selectForList("managementCatchmentNS","getManagementCatchmentContainedEntities",params,ContainedEntitiesResult.class);	
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}
		log.debug(containingEntities);
        
        ArrayList<ContainingEntity> containingEntitiesList=new ArrayList<ContainingEntity>();
        
        // A null result list from this query would throw here, unlike the first query, which is
        // checked.
        for(ContainedEntitiesResult result:containingEntities){
            ContainingEntity containedEntity=new ContainingEntity();
            
            containedEntity.setLabel(result.getLabel());
            containedEntity.setUrl(result.getNotation());
            
            containedEntity.setTypeWb(result.getTypeWb());
            containedEntity.setColor(properties,result.getTypeWb());
            // getType is read from the entity before any explicit setType call, so it is whatever
            // ContainingEntity sets by default or in its setters.
            containedEntity.setOrderGML(Rdb.getOrderGMLfor(containedEntity.getType(),containedEntity.getTypeWb()));

            containingEntitiesList.add(containedEntity);
        }
        
        jsonAsObject.setContainingEntities(containingEntitiesList);
        String json=gson.toJson(jsonAsObject);
        
        return new ManagementCatchmentPage(json);
    }

    /**
     * Percent-encodes the characters that may not appear inside a SPARQL IRI reference.
     */
    private static String encodeIriSegment(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Control characters, space (all code units up to 0x20) and the characters SPARQL
            // forbids inside an IRI reference are escaped; everything else, including non-ASCII,
            // passes through unchanged. Example: "a b>" becomes "a%20b%3E".
            if (c <= 0x20 || "<>\"{}|^`\\".indexOf(c) >= 0) {
                // Each escaped char becomes a percent sign and two upper-case hex digits, so a
                // space (0x20) gives "%20" and a backslash (0x5C) gives "%5C".
                sb.append(String.format("%%%02X", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    

    

}
