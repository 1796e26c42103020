/*
 * Serves the River Basin District HTML pages: for a district id taken from the path, it queries a
 * triple store through a template built for each request, copies the rows into JSON-ready entity
 * objects, and passes the Gson string to a page object for rendering. The constructor loads
 * search.properties once, and both page methods read colour values from it. Before any query, each
 * request rejects a null id or one holding characters unfit for an IRI. A missing row then means
 * not found, a TooManyResultsException gives a page with empty JSON, and other query failures
 * become InvalidParametersException. The summary path also gathers water body aggregates,
 * classification and objective status, and a measure hierarchy table.
 */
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
import org.dorvonex.template.TooManyResultsException;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.java.ea.dorvonex.ContainedEntitiesResult;
import uk.co.quasarix.java.ea.dorvonex.RbdSummaryResult;
import uk.co.quasarix.java.ea.dorvonex.RdbResult;
import uk.co.quasarix.java.ea.dorvonex.WaterBodySummaryAggregateResult;
import uk.co.quasarix.java.ea.util.BusinessHierarchyDAO;
import uk.co.quasarix.java.ea.util.SummaryClassificationUtility;
import uk.co.quasarix.java.ea.util.SummaryObjectiveUtility;
import uk.co.quasarix.java.ea.web.exception.CustomNotFoundException;
import uk.co.quasarix.java.ea.web.exception.EntityNotFoundException;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.BusinessTreeViewWrapper;
import uk.co.quasarix.java.ea.web.resource.json.ContainingEntity;
import uk.co.quasarix.java.ea.web.resource.json.MeasureRNAGAggregateWrapper;
import uk.co.quasarix.java.ea.web.resource.json.RdbEntity;
import uk.co.quasarix.java.ea.web.resource.json.RdbSummaryEntity;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyAggregation;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyClassificationStatus;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyObjectiveStatus;
import uk.co.quasarix.java.ea.web.resource.page.RdbPage;
import uk.co.quasarix.java.ea.web.resource.page.RdbSummaryPage;

/** 
 * Class implements the RiverBasinDistrict Resource
 * 
 */

@Path("RiverBasinDistrict")
@Singleton
@Template
@Produces("text/html;qs=5")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD) 
public class Rdb {
	static Logger log = Logger.getLogger(Rdb.class);
	/**
	 * Built with default settings in the constructor and reused by every request, since the
	 * resource is a singleton.
	 */
	protected Gson gson;
    /**
     * Filled once by the constructor. Key "rbd" gives the district colour, and contained entities
     * look up colours by their water body type. If loading fails, the map stays empty and lookups
     * return null.
     */
    private Properties properties;
    
	public Rdb(@Context ServletContext servletContext) {
		this.gson =  new GsonBuilder()
		.create();
		
		// The path with a leading slash is tried first. If neither path resolves, the stream stays
		// null.
		InputStream is = servletContext.getResourceAsStream("/WEB-INF/search.properties");
		if(is == null) {
//			Try another location
			is = servletContext.getResourceAsStream("WEB-INF/search.properties");
		}
		log.debug("InputStream for color props: " + is);
        properties = new Properties();
        // Try-with-resources closes the stream. An IOException is only logged, so the resource is
        // still created, with whatever properties were read.
        try (InputStream in = is) {
            properties.load(in);
            log.debug("Properties for RBD page:" + properties);
        } catch (IOException e) {
        	log.error("Could not load color property file for Search page: " + e);
        }
	}
	
	/**
	 * A request with no id always ends in CustomNotFoundException, so the base path has no
	 * listing.
	 */
	@Path("/")
	public Response runHome() {
		throw new CustomNotFoundException();	
	}
	
	@Path("/{id}")
	public RdbPage run(@PathParam("id") String id) {
		DorvonexTemplate template = null;
		try {
			// A fresh template is made per call from the listener's shared context. Any failure
			// here becomes GenericFatalException, before the id is even checked.
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
		} catch (Exception e) {
			log.error(e);
			throw new GenericFatalException("Dorvonex could not create template");
		}
		
		Map<String,Object> params = new HashMap<String,Object>();
		// The first query takes the bare id. The contained-entities query below takes the id as a
		// full IRI term instead.
		params.put("queryParam", id);
		
		if(id == null) {
			log.debug("RdbPage, id: " + id);
			throw new EntityNotFoundException("River Basin District");
		}
		// The id is spliced into an IRI and a URL below, so characters such as spaces or angle
		// brackets are refused as not found rather than sent to the store.
		if(!isValidIriComponent(id)) {
			log.debug("RdbPage, invalid id: " + id);
			throw new EntityNotFoundException("River Basin District");
		}
		 RdbResult result = null;
		try {
				// selectForObject expects at most one row. Too many rows gives a page with empty
				// JSON, and any other failure becomes InvalidParametersException.
				result = template.selectForObject("rdbNS", "getRdbResult", params, RdbResult.class);
		} catch (TooManyResultsException ex) {
			log.info(ex);
			return new RdbPage("");
		}
		catch (Exception ex) {
			throw new InvalidParametersException();
			}
		
		if(result == null) {
			log.debug("RdbPage - No result returned from triple store for id: " + id +", result: " + result);
			throw new EntityNotFoundException("River Basin District");
		}

		log.debug("@"+result);
		RdbEntity jsonAsObject = new RdbEntity();
		jsonAsObject.setLabel(result.getLabel());
		jsonAsObject.setUrl("http://environment.data.gov.uk/catchment-planning/so/RiverBasinDistrict/"+id);
        jsonAsObject.setColor(properties.getProperty("rbd"));
        // A null or empty alt text is replaced with a fixed fallback. The description gets the
        // same treatment, while the photo credit is copied even when null.
        if(result.getPhotoAltText()!= null  && !result.getPhotoAltText().equals("")) {
    	    jsonAsObject.setPhotoAltText(result.getPhotoAltText());
        }
        else {
        	jsonAsObject.setPhotoAltText("No photo available");
        }
	    if(result.getDescription() != null && !result.getDescription().equals("")) {
 		    jsonAsObject.setDescription(result.getDescription());
 	    }
 	    else {
 		    log.debug("RBD description is: " + result.getDescription() + "using default..");
 		    jsonAsObject.setDescription("No description available");
 	    }
   	    jsonAsObject.setPhotoCredit(result.getPhotoCredit());
    
	    /* Get contained entities */
		params.clear();
		// The id is appended to the fixed district base IRI and wrapped in angle brackets, so the
		// query receives an IRI term rather than a literal.
		params.put("queryParam", String.format("<http://environment.data.gov.uk/catchment-planning/so/RiverBasinDistrict/%s>", id));
		List<ContainedEntitiesResult> containingEntities = null;					
		try {
				containingEntities = template.selectForList("rdbNS", "getRdbContainedEntities", params, ContainedEntitiesResult.class);
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
			}

		ArrayList<ContainingEntity> containingEntitiesList = new ArrayList<ContainingEntity>();
		
		// Each row becomes one ContainingEntity. The row's notation serves as its url, and its
		// colour and orderGML are both derived from the water body type.
		for(ContainedEntitiesResult resultContained : containingEntities) {
			ContainingEntity containedEntity = new ContainingEntity();
			containedEntity.setLabel(resultContained.getLabel());
			containedEntity.setUrl(resultContained.getNotation());
			containedEntity.setTypeWb(resultContained.getTypeWb());
			containedEntity.setColor(properties, resultContained.getTypeWb());
			// The entity's own type and its water body type form the ordering key. Pairs that
			// getOrderGMLfor does not know give null.
			containedEntity.setOrderGML(getOrderGMLfor(containedEntity.getType(), containedEntity.getTypeWb()));
			containingEntitiesList.add(containedEntity);
			}
		
//		Add contained entities to gson entity	
		jsonAsObject.setContainingEntities(containingEntitiesList);
		String json = gson.toJson(jsonAsObject);
		
		return new RdbPage(json);
	}
	
	/**
	 * The two strings are joined with no separator and matched against six fixed keys. For
	 * example, "Management Catchment" plus "GroundWater" returns "6". A null argument turns into
	 * the text "null" inside the key, so it reaches the default branch and returns null.
	 */
	public static String getOrderGMLfor(String typeEntity, String subtype) {
	    switch(typeEntity+subtype) {
	        case "Operational CatchmentArtificialWater": return "1";
	        case "Operational CatchmentSurfaceWater": return "2";
	        case "Operational CatchmentGroundWater":return "3";
	        case "Management CatchmentArtificialWater":return "4";
	        case "Management CatchmentSurfaceWater":return "5";
	        case "Management CatchmentGroundWater":return "6";
	        default:return null;
	    				}
	}

	
	/**
	 * Returns false on the first character at or below 0x20 (controls and space) or in the listed
	 * set. For example, "a b" fails at the space. An empty string passes.
	 */
	private static boolean isValidIriComponent(String value) {
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c <= 0x20 || "<>\"{}|^`\\".indexOf(c) >= 0) {
				return false;
			}
		}
		return true;
	}

	public static void main(String[] args) {
		
		
	}

	@Path("/{id}/Summary")
	public RdbSummaryPage runSummary(@PathParam("id") String id) {
		log.debug("GET: RiverBasinDistrict/"+ id + "/Summary");
				
		DorvonexTemplate template = null;
		try {
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
		} catch (Exception e) {
			log.error(e);
			throw new GenericFatalException("Dorvonex could not create template");
		}
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("queryParam", id);
		
		if(id == null) {
			log.error("parameter id is null, id:" + id);
			throw new EntityNotFoundException("River Basin District");
		}
		if(!isValidIriComponent(id)) {
			log.debug("RdbSummaryPage, invalid id: " + id);
			throw new EntityNotFoundException("River Basin District");
		}
		
		/* Check validity of id. If result is null throw exception and return 404 page */
		RbdSummaryResult result = null;
		try {
			// The same single-row rule applies: a missing row is not found, and too many rows
			// gives an empty page.
			result = template.selectForObject("rdbNS", "getRbdSummaryResult", params, RbdSummaryResult.class);
		} catch (TooManyResultsException ex) {
			log.info(ex);
			return new RdbSummaryPage("");
		}
		catch (Exception ex) {
			throw new InvalidParametersException();
			}
		
		if(result == null) {
			log.debug("RdbPage - No result returned from triple store for id: " + id +", result: " + result);
			throw new EntityNotFoundException("River Basin District");
		}
		
		/* Get water body aggregates */
		List<WaterBodySummaryAggregateResult> agglist = null;
		try {
			agglist = template.selectForList("rdbNS", "getWaterBodySummaryAggregateResult", params, WaterBodySummaryAggregateResult.class);
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
			}

		// An empty aggregate list is treated as not found.
		if(agglist == null || (agglist != null && agglist.size() == 0)) {
			log.debug("RBD page - No result returned from triple store for id: " + id +", result: " + agglist);
			throw new EntityNotFoundException("River Basin District");
		}

		WaterBodyAggregation aggs = new WaterBodyAggregation();
		aggs.putAggregate(agglist);

		/* get WaterBodyClassificationStatus*/
		
		WaterBodyClassificationStatus classificationStatus = new WaterBodyClassificationStatus();
		SummaryClassificationUtility rbdUtility;
		try {
			// The utility is fetched by namespace, and calculateWBClassificationStatus runs for
			// this id before its getters are read.
			rbdUtility = SummaryClassificationUtility.getInstance("rdbNS");
			rbdUtility.calculateWBClassificationStatus(template,id);
			classificationStatus.setSurfaceWrapper(rbdUtility.getSurfaceWapper());
			classificationStatus.setGroundWrapper(rbdUtility.getGroundWapper());
			classificationStatus.setYearandcycles(rbdUtility.getYearandcycles());

		} catch (Exception e) {
			
			// Any failure in the calculation or the getters is printed and reported as
			// InvalidParametersException.
			e.printStackTrace();
			throw new InvalidParametersException();
			}
	
		
    /* get WaterBodyObjectiveStatus*/
		
		WaterBodyObjectiveStatus objectiveStatus = new WaterBodyObjectiveStatus();
	
		SummaryObjectiveUtility rbdObjUtility;
		try {
			rbdObjUtility = SummaryObjectiveUtility.getInstance("rdbNS");
			// The objective calculation runs before the getters are read. The by-years array is
			// wrapped as a list for the entity.
			rbdObjUtility.calculateWBObjectiveStatus(template,id);
			objectiveStatus.setSurfaceWrapper(rbdObjUtility.getSurfaceWapper());
			objectiveStatus.setGroundWrapper(rbdObjUtility.getGroundWapper());
			objectiveStatus.setByyears(Arrays.asList(rbdObjUtility.getByYears()));

		} catch (Exception e) {
			
			e.printStackTrace();
			throw new InvalidParametersException();
			}
	
		
	    
	    RdbSummaryEntity jsonAsObject = new RdbSummaryEntity();
	    jsonAsObject.setWbagg(aggs);
        jsonAsObject.setClassificationstatus(classificationStatus);
        jsonAsObject.setObjectivestatus(objectiveStatus);
        
        // Unlike the main page, the summary entity also carries the bare id and a fixed type
        // label.
        jsonAsObject.setId(id);
	    jsonAsObject.setType("River Basin District");
	    jsonAsObject.setLabel(result.getLabel());
	    jsonAsObject.setUrl("http://environment.data.gov.uk/catchment-planning/so/RiverBasinDistrict/"+id);
	    jsonAsObject.setColor(properties.getProperty("rbd"));
	    if(result.getDescription() != null && !result.getDescription().equals("")) {
		    jsonAsObject.setDescription(result.getDescription());
	    }
	    else {
		    log.debug("RBD description is: " + result.getDescription() + "using default..");
		    jsonAsObject.setDescription("No description available");
	    }
	    // The hyperlink is copied as given, with no fallback.
	    jsonAsObject.setRBDhyperlink(result.getRBDhyperlink());
        if(result.getPhotoAltText()!= null  && !result.getPhotoAltText().equals("")) {
    	    jsonAsObject.setPhotoAltText(result.getPhotoAltText());
        }
        else {
        	jsonAsObject.setPhotoAltText("No photo available");
        }
 	    jsonAsObject.setPhotoCredit(result.getPhotoCredit());
 	    
 	    // The hierarchy is loaded for this district at the "rbd" level.
 	    BusinessHierarchyDAO dao = new BusinessHierarchyDAO(template,id,"rbd");
 	    
         
 	   log.debug("@@ID: "+ id);
        Set<String> rootClassificationElements = dao.getOrderedRootElements();
    	// The table is built from the ordered root elements, starting at depth 0. The footer is
    	// then computed from the same DAO.
    	BusinessTreeViewWrapper datawrapper = BusinessHierarchyDAO.createTable(dao,rootClassificationElements,0);
    	MeasureRNAGAggregateWrapper wrapper = new MeasureRNAGAggregateWrapper();
    	wrapper.setMeasureRNAGdata(datawrapper);
    	wrapper.updateMeasureRNAGFooter(dao);
    	jsonAsObject.setMeasureRnagagg(wrapper);
 	    
 	    String json = gson.toJson(jsonAsObject);
 	    return new RdbSummaryPage(json);
		}	
}
