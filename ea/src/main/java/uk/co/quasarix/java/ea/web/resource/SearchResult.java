/*
 * Holds one search hit and derives the rest from its data url: a display type from the level name
 * the url contains, a GML file path for that type, an id from the url's last segment, and a
 * shorter web url. The constructor and setUrl run these steps in the order type, gml, id, web url,
 * because setGml reads the type. Gson writes the url, web url and GML order under hyphenated
 * names. The raw and display level names are constants that Search also compares against.
 */
package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.annotations.SerializedName;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;

import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;
import uk.co.quasarix.java.ea.web.resource.json.CatchmentSummaryEntity;

@Template
@Produces(MediaType.TEXT_HTML + ";qs=5") @XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SearchResult extends CatchmentSummaryEntity {
	
	static Logger log = Logger.getLogger(SearchResult.class);
	
	/**
	 * Raw level names that setType looks for inside a url; the matching _DISPLAY value is what
	 * gets stored in type.
	 */
	public static final String MANAGEMENT_CATCHMENT = "ManagementCatchment";
	public static final String OPERATIONAL_CATCHMENT = "OperationalCatchment";
	public static final String RIVER_BASIN_DISTRICT = "RiverBasinDistrict";
	public static final String WATER_BODY = "WaterBody";
	public static final String MANAGEMENT_CATCHMENT_DISPLAY = "Management Catchment";
	public static final String OPERATIONAL_CATCHMENT_DISPLAY = "Operational Catchment";
	public static final String RIVER_BASIN_DISTRICT_DISPLAY = "River Basin District";
	public static final String WATER_BODY_DISPLAY = "Water Body";
	public static final String MAN_OP_ARTIFICIAL = "ArtificialWater";
	public static final String MAN_OP_SURFACE = "SurfaceWater" ;
	public static final String MAN_OP_GROUND= "GroundWater";
	public static final String WB_RIVER = "River";
	public static final String WB_LAKE = "Lake";
	//no combinations with transitional water body, coastal and groundwater
	//CANNOT use ONLY hierarchy to decide it's a transitional water body 
	public static final String WB_TRANSITIONAL = "TransitionalWater";
	public static final String WB_CANAL = "Canal";
	public static final String WB_SURFACE_WATER_TRASFER = "SurfaceWaterTransfer";
	//Likewise: see note above
	public static final String WB_COASTAL = "CoastalWater";
	public static final String WB_GROUNDWATER = "GroundWaterBody";
	public static final String WB_SSSI_DITCH = "SSSIDitch";
	
	static final String MANAGEMENT_CATCHMENT_PATH_PREFIX = "managementcatchment/";
	static final String OPERATIONAL_CATCHMENT_PATH_PREFIX = "operationalcatchment/";
	static final String RIVER_BASIN_DISTRICT_PATH_PREFIX = "riverbasindistrict/";
	static final String WATER_BODY_PATH_PREFIX = "waterbody/catchment/";
	static final String WATER_BODY_RIVERLINE_PATH_PREFIX = "waterbody/riverline/";
	
	static final String HOME = "";
	
	static final String GML_PATH = "gml/";
	public static final String REMOVE_FROM_URL_PATTERN = "catchment-planning";
	/**
	 * The pattern with a slash on each side, so replacing it with REMOVE_FROM_URL_REPLACE_WITH
	 * joins the parts around it with one slash.
	 */
	public static final String REMOVE_FROM_URL = "/"+REMOVE_FROM_URL_PATTERN+"/";
	public static final String REMOVE_FROM_URL_REPLACE_WITH = "/";
	

	public static final String DATA_URL_PREFIX = "http://environment.data.gov.uk/catchment-planning/so/";
	public static final String DATA_URL_PREFIX_ACTION = "http://environment.data.gov.uk/catchment-planning/data/";
	public static final String DATA_URL_PREFIX_RFF = "http://environment.data.gov.uk/catchment-planning/data/reason-for-failure/";
	
	/**
	 * Type tag that Search sets on its aggregate response.
	 */
	public static final String SEARCH = "search";
	
	
	
	/**
	 * The original data url; the web url, id, gml and type are derived from it.
	 */
	@SerializedName(value="data-url")
	protected String url;
	
	@SerializedName(value="web-url")
	protected String webUrl;
	protected String label;
	protected String type;
	protected String subType;
	
	protected String gml;
	protected String id;
	@SerializedName(value="gml-order")
	protected String orderGML;
	
	/**
	 * this.url keeps the url as given, while type, gml, id and web url are derived from the copy
	 * with "/catchment-planning/" collapsed to "/".
	 */
	public SearchResult(String url, String label) {
		
		log.debug("url: "+url);
		log.debug("label: "+label);
		this.url = url;
		
		//remove unnecessary string...
		if (url.contains(SearchResult.REMOVE_FROM_URL_PATTERN)) {
			url = url.replace(SearchResult.REMOVE_FROM_URL, SearchResult.REMOVE_FROM_URL_REPLACE_WITH);
		}
		this.setType(url);
		this.setGml(url);
		this.setId(url);
		this.setWebUrl(url);
		this.label = label;
	}
	
	public SearchResult() {}
	
	public String getUrl() {
		return url;
	}

	/**
	 * A null url leaves every derived field untouched; setUrl does not strip the pattern itself,
	 * but setWebUrl does.
	 */
	public void setUrl(String url) {
		if (url!=null) {
		this.url = url;		
		this.setType(url);
		this.setGml(url);
		this.setId(url);
		this.setWebUrl(url);
		}
	}
	
	/*Transforms a data url in a web url, via a replacement of a substring.
	 */
	public void setWebUrl(String url) {
		// Strips "/catchment-planning/", then turns "/so/", or failing that "/data/", into "/",
		// then drops everything up to and including ".uk/", e.g. "a.uk/so/waterbody/GB1" becomes
		// "waterbody/GB1".
		if (url.contains(SearchResult.REMOVE_FROM_URL_PATTERN)) {
			url = url.replace(SearchResult.REMOVE_FROM_URL, SearchResult.REMOVE_FROM_URL_REPLACE_WITH);
		}

		//due to how the SPARQL query was structured, some urls are not proper Data URLs 
		//and need to be manually converted to the proper format (when possible)
		//Catchment planning /so/ -> /
		if (url != null && url.contains("/so/")) {
			this.webUrl = url.replace("/so/", "/");
		} else
		//Catchment planning /data/ pages -> /
		if (url != null && url.contains("/data/")) {
			this.webUrl = url.replace("/data/", "/");
		}
		else {//otherwise no change
			this.webUrl = url;
		}
		//remove everything before ".uk"; a url without it is kept
		if (this.webUrl.contains(".uk")) {
			// The +4 skips ".uk" and the slash after it.
			this.webUrl = this.webUrl.substring(this.webUrl.indexOf(".uk")+4, this.webUrl.length());
		}
		
	}
	
	/*Transforms a data url in a web url, via a replacement of a substring.
	 * A url without "/so/" is returned unchanged.
	 *
	 * "http://environment.data.gov.uk/catchment-planning/so/management-catchment/GB110117297
	 *	\http://environment.data.gov.uk/catchment-planning/data/management-catchment/GB110117297
	 * ||	http://environment.data.gov.uk/catchment-planning/riverbasindistrict/GB40106303
	 *
	 */
	protected String transformDataUrl2WebUrl (String dataUrl) {

		// Stays empty unless "/so/" is found, so a url without "/so/" fails the ".uk" check below
		// and is returned with only the pattern removed.
		String toReturn = "";
		if (dataUrl.contains(SearchResult.REMOVE_FROM_URL_PATTERN)) {
			dataUrl = dataUrl.replace(SearchResult.REMOVE_FROM_URL, SearchResult.REMOVE_FROM_URL_REPLACE_WITH);
		}

		//due to how the SPARQL query was structured, some urls are not proper Data URLs 
		//and need to be manually converted to the proper format (when possible)
		//Catchment planning /so/ -> /
		if (dataUrl != null && dataUrl.contains("/so/")) {
			 toReturn = dataUrl.replace("/so/", "/");
		} 

		// A "/so/" url that has no ".uk" is also returned as dataUrl, not as the replaced form.
		if (toReturn.indexOf(".uk") == -1) {
			log.debug("the dataUrl provided is already transformed: "+dataUrl);
			return dataUrl;
		}
		else {
			//remove everything before ".uk"
			toReturn = toReturn.substring(toReturn.indexOf(".uk")+4, toReturn.length());

			return toReturn;
		}
	}
	
	/**
	 * The id is the part after the last separator, e.g. "waterbody/GB1" gives "GB1".
	 */
	public void setId(String url) {
		if (url!=null) { this.id = FilenameUtils.getName(url); }
		
	}

	/**
	 * Checks run in sequence and are not exclusive, so a later match overwrites an earlier one; a
	 * url with none of the names leaves type as it was.
	 */
	private void setType(final String url) {
		
			if (url.contains(MANAGEMENT_CATCHMENT)) {
				this.type = MANAGEMENT_CATCHMENT_DISPLAY;
			}
			if (url.contains(OPERATIONAL_CATCHMENT)) {
				this.type = OPERATIONAL_CATCHMENT_DISPLAY;
			}
			if (url.contains(RIVER_BASIN_DISTRICT)) {
				this.type = RIVER_BASIN_DISTRICT_DISPLAY;
			}
			if (url.contains(WATER_BODY)) {
				this.type = WATER_BODY_DISPLAY;
			}
		
	}
	
	/**
	 * Needs the type set first; e.g. type "Water Body" and url ending "GB1" give
	 * "gml/waterbody/catchment/GB1.gml". A blank url or type only logs an error, and an unmatched
	 * type leaves gml unchanged.
	 */
	private void setGml(String url) {
		
		if (url!= null && !url.equals("") && type != null && !type.equals("")) {
			String gmlFileName = FilenameUtils.getName(url);
			if (type.equalsIgnoreCase(MANAGEMENT_CATCHMENT_DISPLAY)) {
				this.gml = GML_PATH+MANAGEMENT_CATCHMENT_PATH_PREFIX+gmlFileName+".gml";
			} else 
			if (type.equalsIgnoreCase(OPERATIONAL_CATCHMENT_DISPLAY)) {
				this.gml = GML_PATH+OPERATIONAL_CATCHMENT_PATH_PREFIX+gmlFileName+".gml";
			} else 
			if (type.equalsIgnoreCase(WATER_BODY_DISPLAY)) {
				this.gml = GML_PATH+WATER_BODY_PATH_PREFIX+gmlFileName+".gml";
			} else 
			if (type.equalsIgnoreCase(RIVER_BASIN_DISTRICT_DISPLAY)) {
				this.gml = GML_PATH+RIVER_BASIN_DISTRICT_PATH_PREFIX+gmlFileName+".gml";
			}
				
		}
		else log.error("setGml() error: "+"url: "+url+", type: "+type);
	}
	
	/**
	 * Exported to CSV under the header "water body".
	 */
	@CsvSerializedEntry(header = "water body", value = "ignored!!", order = "e")
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public String getGml() {
		return gml;
	}

	public String getWebUrl() {
		return webUrl;
	}
	
	public String getId() {
		return id;
	}

	public String getOrderGML() {
		return orderGML;
	}

	public void setOrderGML(String orderGML) {
		this.orderGML = orderGML;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}	
}
