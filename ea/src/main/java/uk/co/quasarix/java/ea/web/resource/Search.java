/*
 * Serves the search endpoint: it reads query text q and a search type, runs one of four named
 * selects through a template built from the listener's context, and wraps the rows as JSON in a
 * SearchResultPage. Name searches return flat rows, and each row is filed by its own type.
 * Coordinate, postcode and place-name searches return rows that carry all four levels; these are
 * split into four lists, with duplicates dropped by url. Colours come from search.properties,
 * loaded once in the constructor and shared by every request because the resource is a singleton.
 * An unusable query yields an empty SearchResultAggregate.
 */
package uk.co.quasarix.java.ea.web.resource;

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
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.data.Coordinates;
import uk.co.quasarix.java.ea.dorvonex.SearchResultComplete;
import uk.co.quasarix.java.ea.util.UkPostcodeParser;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.SearchGenericEntity;
import uk.co.quasarix.java.ea.web.resource.page.SearchResultPage;


@Path("search")
@Singleton
@Template
@Produces(MediaType.TEXT_HTML + ";qs=5") @XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Search {
	/**
	 * Shared by all requests through the one singleton instance; Gson instances can be reused
	 * across threads.
	 */
	static Logger log = Logger.getLogger(Search.class);
	protected Gson gson = new GsonBuilder().create();

	
	/**
	 * The type query parameter is compared with these values ignoring case, so "Postcode" and
	 * "POSTCODE" pick the same branch.
	 */
	private static String POSTCODE_OPTION = "postcode";
	private static String COORDINATES_OPTION = "coordinates";
	private static String NAMES_OPTION = "name";
	private static String PLACENAME_OPTION = "placename";
	
	/**
	 * Colour lookup for results: run reads the keys "wb" and "rbd" directly and passes the whole
	 * set to setColor for catchment entries.
	 */
	private Properties properties;
	private Properties propertiesTypes;

	public Search(@Context ServletContext servletContext) {
		// The absolute resource path is tried first and the relative one only when it yields no
		// stream.
		InputStream is = servletContext
				.getResourceAsStream("/WEB-INF/search.properties");
		// fall back to the relative resource path
		if (is == null) {
			is = servletContext.getResourceAsStream("WEB-INF/search.properties");
		}
		log.debug("InputStream for color props: " + is);
		// load properties
		properties = new Properties();
		// Try-with-resources closes the stream after loading; an IOException is logged, and the
		// properties stay empty.
		try (InputStream in = is) {
			properties.load(in);
			log.debug("Properties for Search page:" + properties);
		} catch (IOException e) {
			log.error("Could not load color property file for Search page: "
					+ e);
		}

	}

	/**
	 * Prepares text for the name select: every run of whitespace becomes one colon, double quotes
	 * and backslashes are removed, and a trailing colon is ensured, e.g. "River  Avon" becomes
	 * "River:Avon:" and "Avon" becomes "Avon:".
	 */
	private String sanitize(String q) {
		String temp = q.replaceAll("\\s+", ":");
		temp = temp.replaceAll("[\"\\\\]", "");
		if (!temp.endsWith(":")) {
			temp = temp + ":";
		}
		return temp;
	}

	/**
	 * Backslash-escapes quotes, backslashes and control characters so the text can sit inside a
	 * quoted literal in the place-name select, e.g. O'Brien becomes O\'Brien; other characters
	 * pass through unchanged.
	 */
	private String escapeLiteral(String q) {
		StringBuilder sb = new StringBuilder(q.length());
		for (char c : q.toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\'': sb.append("\\'"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			case '\b': sb.append("\\b"); break;
			case '\f': sb.append("\\f"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Picks a select by type, turns its rows into four per-level lists of SearchGenericEntity, and
	 * returns them as JSON typed "search".
	 */
	@Path("/")
	   public SearchResultPage run(@QueryParam("q") String q, @QueryParam("type") String type)
	     {
	      DorvonexTemplate template = null;

	      try
	      {
	         // A new template is built per request; if building fails the trace is printed and
	         // template stays null.
	         template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
	      }
	      catch (Exception e)
	      {
	         e.printStackTrace();
	      }
	      Map<String, Object> params = new HashMap<String, Object>();
	      // Holds the raw query until a branch replaces it with its own prepared form; the
	      // coordinate branch adds latitude and longitude keys instead.
	      params.put("queryParam", q);
	      List<uk.co.quasarix.java.ea.dorvonex.SearchResult> wb = null;
	      List<SearchResultComplete> wbComplete = null;
	      
	      // a missing type or query gives an empty result
	      if (type == null || (q == null) ) {
	    	  // Gson writes an empty aggregate as four empty arrays and omits the null type field.
	    	  return new SearchResultPage(gson.toJson(new SearchResultAggregate()));
	      }
	      else { //type is not null and query neither
	      try
	      {
	    	  if (type.equalsIgnoreCase(NAMES_OPTION)) {
	    		  params.put("queryParam", sanitize(q));
	    		  wb = template.selectForList(
	    		         "searchNS", "getSearchResultName", params, uk.co.quasarix.java.ea.dorvonex.SearchResult.class);
	    	  } else 
	    	  //check if the string contains proper coordinates
	    	  if (type.equalsIgnoreCase(COORDINATES_OPTION)) {
	    		  // Expects "easting,northing", e.g. "451000,206000" splits into two parts;
	    		  // "1,2,3" or a value without a comma gives an empty result.
	    		  String [] latLong = q.split(",");
	    		  //in case we don't find 2 values separated by a comma, return an empty result
	    		  if (latLong.length != 2) { return new SearchResultPage(gson.toJson(new SearchResultAggregate())); }
	    		  // Each search sets easting and northing on its own instance and reads latitude
	    		  // and longitude back, so parallel searches do not share one.
	    		  Coordinates coordinates = new Coordinates();
	    		  // Double.valueOf throws NumberFormatException on non-numeric parts, which the
	    		  // catch below turns into InvalidParametersException.
	    		  coordinates.setEasting(Double.valueOf(latLong[0]));
	    		  coordinates.setNorthing(Double.valueOf(latLong[1]));
	    		  coordinates.convertToLatLong();
	    		  params.put("queryParamLat", coordinates.getLatitude());
	    		  params.put("queryParamLong", coordinates.getLongitude());
	    		  wbComplete = template.selectForList(
	    		         "searchNS", "getSearchResultCoordinates", params, SearchResultComplete.class);
				
		   	  } else 
		   	  //we have to check whether the string contains a valid district, in that case do the search by postcode
		   	  if (type.equalsIgnoreCase(POSTCODE_OPTION)) { 
		   		  // Only the postcode district is sent to the select; a query from which no
		   		  // district can be extracted gives an empty result.
		   		  String district = UkPostcodeParser.extractPostcodeDistrict(q);
		   		  if (district == null) {//return an empty JSON response
		   			  return new SearchResultPage(gson.toJson(new SearchResultAggregate())); 
		   			  }
		   		  else { //extract the list of objects found
		   			  params.put("queryParam", district);
				      wbComplete =template.selectForList(
				    		         "searchNS",  "getSearchResultPostcode", params, SearchResultComplete.class);
		   		  }
		   	  } else  
			   	  if (type.equalsIgnoreCase(PLACENAME_OPTION)) { 

					      params.put("queryParam", escapeLiteral(q));
					      wbComplete =template.selectForList(
					    		         "searchNS",  "getSearchResultPlacename", params, SearchResultComplete.class);
			   	  } else 
		   	  {//return an empty JSON response
			   			  // An unrecognised type gives an empty result rather than an error.
			   			  return new SearchResultPage(gson.toJson(new SearchResultAggregate())); 
			   			  }
	      }
	      catch(Exception ex) {
    	  // Any exception from parsing or a select is logged and reported as invalid parameters.
    	  log.error(ex);
	    	  throw new InvalidParametersException();
	    	  
	      }
	      log.debug(wb);
	      log.debug(wbComplete);
	      // These maps act as seen-sets keyed by url: put returns null only the first time a url
	      // appears, so each entity is added once.
	      Map<String, Object> riverBasinDistrictMap = new HashMap<String, Object>();
	      Map<String, Object> waterbodyMap = new HashMap<String, Object>();
	      Map<String, Object> operationalCatchmentMap = new HashMap<String, Object>();
	      Map<String, Object> managementCatchmentMap = new HashMap<String, Object>();
	      List<SearchGenericEntity> riverBasinDistrict = new ArrayList<SearchGenericEntity>();
	      List<SearchGenericEntity> waterbody = new ArrayList<SearchGenericEntity>();
	      List<SearchGenericEntity> operationalCatchment = new ArrayList<SearchGenericEntity>();
	      List<SearchGenericEntity> managementCatchment = new ArrayList<SearchGenericEntity>();
	      SearchResultAggregate jsonAsObject = new SearchResultAggregate();
		  // type is non-null here because the early return handled null; the names branch filled
		  // wb, and every other branch filled wbComplete.
		  if (type.equalsIgnoreCase(NAMES_OPTION)) {
		      for (uk.co.quasarix.java.ea.dorvonex.SearchResult body : wb )
		      {
	
		         log.debug(body);
		         SearchGenericEntity result = new SearchGenericEntity(body.getUrl(), body.getLabel());
		         //catch the subtype for colours
		         result.setTypeWb(body.getWbtype());
		         // Entries whose type matches none of the four display names are not added to any
		         // list.
		         if (result.getType().equalsIgnoreCase(SearchResult.MANAGEMENT_CATCHMENT_DISPLAY)) {
		        	 result.setColor(properties, result.getTypeWb());
		        	 // Catchments take a colour from the properties by their subtype and a GML
		        	 // order from Rdb; water bodies and districts use one fixed colour each.
		        	 result.setOrderGML(Rdb.getOrderGMLfor(SearchResult.MANAGEMENT_CATCHMENT_DISPLAY, body.getWbtype()));
		        	managementCatchment.add(result);
		         } else if (result.getType().equalsIgnoreCase(SearchResult.OPERATIONAL_CATCHMENT_DISPLAY)) {
		        	 result.setColor(properties, result.getTypeWb());
		        	 result.setOrderGML(Rdb.getOrderGMLfor(SearchResult.OPERATIONAL_CATCHMENT_DISPLAY, body.getWbtype()));
		        	 operationalCatchment.add(result);
		         } else if (result.getType().equalsIgnoreCase(SearchResult.WATER_BODY_DISPLAY)) {
		        	 result.setColor(properties.getProperty("wb"));
		        	 waterbody.add(result);
		         } else if (result.getType().equalsIgnoreCase(SearchResult.RIVER_BASIN_DISTRICT_DISPLAY)) {
		        	 result.setColor(properties.getProperty("rbd"));
		        	 riverBasinDistrict.add(result);
		
		         }
		      }
	
		  } else 
		  {
			  // Each row names one management catchment, operational catchment, water body and
			  // district; e.g. two rows in the same catchment but different water bodies give one
			  // catchment entry and two water body entries.
			  for (SearchResultComplete body : wbComplete) {
			      log.debug("SearchResultComplete: "+body);		    
			         SearchGenericEntity resultMC = new SearchGenericEntity(body.getUrlManagementCatchment(), body.getLabelManagementCatchment());
			         SearchGenericEntity resultOC = new SearchGenericEntity(body.getUrlOperationalCatchment(), body.getLabelOperationalCatchment());
			         SearchGenericEntity resultWB = new SearchGenericEntity(body.getUrlWaterbody(), body.getLabelWaterbody());
			         SearchGenericEntity resultRDB = new SearchGenericEntity(body.getUrlRdb(), body.getLabelRdb());
			         //catch the subtype for colours
			         resultMC.setTypeWb(body.getTypeManagementCatchment());
			         resultMC.setOrderGML(Rdb.getOrderGMLfor(SearchResult.MANAGEMENT_CATCHMENT_DISPLAY, body.getTypeManagementCatchment()));
			         resultOC.setTypeWb(body.getTypeOperationalCatchment());
			         resultOC.setOrderGML(Rdb.getOrderGMLfor(SearchResult.OPERATIONAL_CATCHMENT_DISPLAY, body.getTypeOperationalCatchment()));
			         resultWB.setTypeWb(body.getWbtype());
			         // Districts carry no subtype.
			         resultRDB.setTypeWb(null);
			         // the maps keep each url only once
			         if (managementCatchmentMap.put(resultMC.getUrl(), new Object()) == null) {
			        	 // Colour is set only for the first entity per url, the one that is kept.
			        	 resultMC.setColor(properties, resultMC.getTypeWb());
			        	 managementCatchment.add(resultMC);
			         }
			         if (operationalCatchmentMap.put(resultOC.getUrl(), new Object()) == null) {
			        	 resultOC.setColor(properties, resultOC.getTypeWb());
			        	 operationalCatchment.add(resultOC);
			         }
			         if (waterbodyMap.put(resultWB.getUrl(), new Object()) == null) {
			        	 resultWB.setColor(properties.getProperty("wb"));
			        	 waterbody.add(resultWB);	
			         }
			         
			         if (riverBasinDistrictMap.put(resultRDB.getUrl(), new Object()) == null) {
			        	 resultRDB.setColor(properties.getProperty("rbd"));
			        	 riverBasinDistrict.add(resultRDB);	
			         }
			      }
	  	
		  }
	      jsonAsObject.setManagementCatchment(managementCatchment);
	      jsonAsObject.setOperationalCatchment(operationalCatchment);
	      jsonAsObject.setRiverBasinDistrict(riverBasinDistrict);
	      jsonAsObject.setWaterbody(waterbody);
	      // The SEARCH tag marks the JSON as a search response.
	      jsonAsObject.setType(SearchResult.SEARCH);
	      //generate and return the JSON
	      String json = gson.toJson(jsonAsObject);
	      return new SearchResultPage( json );
	    }
	   }
	
	public static void main(String []args) {
	}

	}
