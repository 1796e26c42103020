/*
 * Adds a "legend" array to the JSON carried by Jersey MVC view models before the view is rendered.
 * filter takes the JSON from a plain HashMap model's "json" entry or through the model's
 * getJson/setJson methods, passes it to augmentJsonRepresentation, and writes the result back.
 * That method tries three page shapes in turn: advanced search results with statuses, outcome
 * items with statuses, and then single entity pages chosen by the top-level "type". Each step that
 * writes "legend" replaces what an earlier step wrote. Colors come from three properties files
 * loaded once in the constructor and are looked up through the static maps.
 */
package uk.co.quasarix.java.ea.web.filter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.Context;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Viewable;

/**
 * Instance state is set only in the constructor and is only read afterwards; every call builds a
 * fresh legend array and mutates only the JsonObject it is given.
 */
public class LegendGeneratorFilter implements ContainerResponseFilter {

	private static Logger log = Logger.getLogger (LegendGeneratorFilter.class);

	/**
	 * Names of the no-argument getter and the single-String setter that are looked up by
	 * reflection on models that are not exact HashMaps.
	 */
	private static final String JSON_GET_METHOD = "getJson";
	private static final String JSON_SET_METHOD = "setJson";

	/**
	 * The top-level "type" chooses the single-page branch, and "subType" picks the catchment
	 * subtype for the entity-type legend entry.
	 */
	private static final String JSON_TYPE_ENTITY = "type";
	private static final String JSON_SUBTYPE_ENTITY = "subType";

	private static final String JSON_COLOR_ENTITY = "color";
	/**
	 * A top-level "label" stops the advanced-search step from writing a legend when no entity
	 * carries a status.
	 */
	private static final String JSON_ID_ENTITY = "label";
	private static final String JSON_WB_TYPE_ENTITY = "wb-type";
	private static final String JSON_DISPLAY_ENTITY = "display";
	private static final String JSON_CONTAINING_ENTITIES = "containing-entities";

	/**
	 * Names of the arrays the advanced-search step concatenates, in this order.
	 */
	private static final String JSON_AS_WB_ENTITY = "Waterbody";
	private static final String JSON_AS_RBD_ENTITY = "RiverBasinDistrict";
	private static final String JSON_AS_OC_ENTITY = "OperationalCatchment";
	private static final String JSON_AS_MC_ENTITY = "ManagementCatchment";

	private static final String JSON_STATUS_ENTITY = "status";
	private static final String JSON_OUTCOMES_ITEMS_ENTITY = "items";
	private static final String JSON_OUTCOMES_LABEL_ENTITY = "label";
	/**
	 * Values of the "display" property chosen by addDisplayEntity2Legent.
	 */
	private static final String DISPLAY_AREA = "area";
	private static final String DISPLAY_LINE = "line";
	private static final String DISPLAY_AREA_LINE = "area-line";
	protected Gson gson = new GsonBuilder ().create ();

	/**
	 * Maps entity type display names to short keys.
	 */
	private static final Map<String, String> typesMap = new HashMap<> ();

	/**
	 * Maps water-body type names to color-key codes for waterbody_types.properties; the dash codes
	 * are catchment subtypes that callers prefix with "mc" or "oc".
	 */
	private static final Map<String, String> wbTypesMap;
	/**
	 * Subtype codes appended to "mc" or "oc" to build the color key of a catchment's own legend
	 * entry in search.properties.
	 */
	public static final Map<String, String> ManOpTypesMap;
	/**
	 * Keys have the form "<subtype> MC" or "<subtype> OC"; a missing key makes the legend "type" a
	 * JSON null.
	 */
	private static final Map<String, String> legendLabels;
	/**
	 * Used as sets: only containsKey is consulted, so the stored values are null.
	 */
	private static final Map<String, String> areaLines;
	private static final Map<String, String> lines;

	/**
	 * Loaded from search.properties and keyed by "wb", "rbd", "mc", "oc" or a prefixed subtype
	 * such as "mc-gr".
	 */
	private Properties properties;
	/**
	 * Loaded from advancedSearch.properties and keyed by status label.
	 */
	private Properties propertiesColors;
	/**
	 * Loaded from waterbody_types.properties and keyed by wbTypesMap codes, bare ("rv") or
	 * prefixed ("oc-sur").
	 */
	private Properties propertiesWbTypes;

	static {
		typesMap.put ("River Basin District", "rbd");
		typesMap.put ("Water Body", "wb");
		typesMap.put ("Management Catchment", "mc");
		typesMap.put ("Operational Catchment", "oc");

		wbTypesMap = new HashMap<> ();
		wbTypesMap.put ("River", "rv");
		wbTypesMap.put ("Lake", "lk");
		wbTypesMap.put ("TransitionalWater", "tr");
		wbTypesMap.put ("Canal", "cn");
		wbTypesMap.put ("SurfaceWaterTransfer", "swt");
		wbTypesMap.put ("CoastalWater", "cs");
		wbTypesMap.put ("GroundWaterBody", "gw");

		wbTypesMap.put ("SSSIDitch", "sssi");

		// With a prefix these give keys such as "mc-art" or "oc-sur".
		wbTypesMap.put ("ArtificialWater", "-art");
		wbTypesMap.put ("SurfaceWater", "-sur");
		wbTypesMap.put ("GroundWater", "-gr");

		// Management / operational catchment sub-types
		ManOpTypesMap = new HashMap<> ();
		ManOpTypesMap.put ("ArtificialWater", "-art");
		ManOpTypesMap.put ("SurfaceWater", "-sur");
		ManOpTypesMap.put ("GroundWater", "-gr");


		legendLabels = new HashMap<> ();
		legendLabels.put ("ArtificialWater MC", "artificial water management catchment");
		legendLabels.put ("ArtificialWater OC", "artificial water operational catchment");
		legendLabels.put ("SurfaceWater MC", "surface water management catchment");
		legendLabels.put ("SurfaceWater OC", "surface water operational catchment");
		legendLabels.put ("GroundWater MC", "groundwater management catchment");
		legendLabels.put ("GroundWater OC", "groundwater operational catchment");


		areaLines = new HashMap<> ();
		// The null value is deliberate, because only the presence of the key is tested.
		areaLines.put ("River", null);

		lines = new HashMap<> ();
		lines.put ("Canal", null);
		lines.put ("SurfaceWaterTransfer", null);

	}


	/**
	 * Parses a sample search-results JSON and logs the color of each RiverBasinDistrict entry; the
	 * filter itself does not use it.
	 */
	public static void main(String args[]){

		String json = "{'RiverBasinDistrict':[{'color':'#10a236','data-url':'http://environment.data.gov.uk/catchment-planning/so/RiverBasinDistrict/8','web-url':'RiverBasinDistrict/8','label':'South West','type':'River Basin District','gml':'gml/riverbasindistrict/8.gml','id':'8'}],'Waterbody':[{'wb-type':'River','color':'#6998ac','data-url':'http://environment.data.gov.uk/catchment-planning/so/WaterBody/GB108044009710','web-url':'WaterBody/GB108044009710','label':'Cerne','type':'Water Body','gml':'gml/waterbody/catchment/GB108044009710.gml','id':'GB108044009710'},{'wb-type':'River','color':'#6998ac','data-url':'http://environment.data.gov.uk/catchment-planning/so/WaterBody/GB108044009620','web-url':'WaterBody/GB108044009620','label':'Frome Dorset (Headwaters)','type':'Water Body','gml':'gml/waterbody/catchment/GB108044009620.gml','id':'GB108044009620'} ],'OperationalCatchment':[{'wb-type':'SurfaceWater','color':'#333366','data-url':'http://environment.data.gov.uk/catchment-planning/so/OperationalCatchment/3367','web-url':'OperationalCatchment/3367','label':'Poole Harbour Rivers','type':'Operational Catchment','gml':'gml/operationalcatchment/3367.gml','id':'3367'}],'ManagementCatchment':[{'wb-type':'SurfaceWater','color':'#bd1c1c','data-url':'http://environment.data.gov.uk/catchment-planning/so/ManagementCatchment/3030','web-url':'ManagementCatchment/3030','label':'Dorset','type':'Management Catchment','gml':'gml/managementcatchment/3030.gml','id':'3030'}],'type':'search','legend':[]}";
		JsonObject jobj = new Gson ().fromJson (json, JsonObject.class);
		log.debug (jobj.get ("type").toString ());
		JsonArray containgEntitiesArray = jobj.getAsJsonArray ("RiverBasinDistrict");
		log.debug (containgEntitiesArray.size ());
		if (containgEntitiesArray != null && containgEntitiesArray.size () > 0) { //should always be > 0, but just in case
			for (int i = 0; i < containgEntitiesArray.size (); i++) {
				log.debug ("i=" + i);
				JsonObject wb = containgEntitiesArray.get (i).getAsJsonObject ();
				log.debug (wb);
				String typeWb = wb.get ("color").getAsString ();
				log.debug (typeWb);
				log.debug ("Added typeWb: " + typeWb);
			}
		}
	}

	/**
	 * Loads the three properties files in the same way: the absolute resource path first, then the
	 * relative form.
	 */
	public LegendGeneratorFilter(@Context ServletContext servletContext) {
		InputStream is;

		is = servletContext.getResourceAsStream ("/WEB-INF/search.properties");
		if (is == null) {
			is = servletContext.getResourceAsStream ("WEB-INF/search.properties"); // LOCAL
		}
		log.debug ("InputStream for color props: " + is);
		this.properties = new Properties ();
		// try-with-resources closes the stream after loading; an IOException is only logged, so a
		// key that was not read later yields a null color.
		try (InputStream in = is) {
			this.properties.load (in);
			log.debug ("Properties for WB page:" + this.properties);
		} catch (IOException e) {
			log.error ("Could not load color property file for WB page: " + e);
		}

		InputStream isColors;

		// Status colors used by the advanced-search and outcome steps.
		isColors = servletContext.getResourceAsStream ("/WEB-INF/advancedSearch.properties");
		if (isColors == null) {
			isColors = servletContext.getResourceAsStream ("WEB-INF/advancedSearch.properties"); // LOCAL
		}
		log.debug ("InputStream for color props: " + isColors);
		this.propertiesColors = new Properties ();
		try (InputStream in = isColors) {
			this.propertiesColors.load (in);
			log.debug ("Properties:" + this.properties);
		} catch (IOException e) {
			log.error ("Could not load color property file for Advanced Search page: " + e);
		}

		InputStream isWbTypes;
		// Water-body type colors used by the single-page steps.
		isWbTypes = servletContext.getResourceAsStream ("/WEB-INF/waterbody_types.properties");
		if (isWbTypes == null) {
			isWbTypes = servletContext.getResourceAsStream ("WEB-INF/waterbody_types.properties"); // LOCAL
		}
		log.debug ("InputStream for color props: " + isWbTypes);
		this.propertiesWbTypes = new Properties ();
		try (InputStream in = isWbTypes) {
			this.propertiesWbTypes.load (in);
			log.debug ("Properties for WB page:" + this.propertiesWbTypes);
		} catch (IOException e) {
			log.error ("Could not load color property file for WB page: " + e);
		}

	}

	/**
	 * Leaves the response unchanged unless its entity is a Viewable. Reflection failures are
	 * logged and swallowed, so a model without the expected JSON is rendered as is.
	 */
	@Override
	public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext)
	throws IOException {
		// process only viewables
		if (responseContext != null && responseContext.getEntityClass () != null && Viewable.class
				.isAssignableFrom (responseContext.getEntityClass ())) {
			Viewable viewable = (Viewable) responseContext.getEntity ();
			Object model = viewable.getModel ();
			try {


				// An exact class-name match, so a subclass such as LinkedHashMap goes to the
				// reflective branch instead.
				if ("java.util.HashMap".equals (model.getClass ().getName ())) {

					String json = (String) ((HashMap) model).get ("json");
					// A map with no "json" entry is left untouched.
					if (json == null) {
						return;
					}
					log.debug ("JSON:" + json);


					JsonObject jsonObject = gson.fromJson (json, JsonElement.class).getAsJsonObject ();
					log.debug ("jsonObject:" + jsonObject);
					if (jsonObject == null) {
						return;
					}
					if (jsonObject.get (JSON_TYPE_ENTITY) == null) {
						return;
					}
					String type = "";
					// "type" may be a string or an object with a label; for example
					// {"type":{"label":"Water Body"}} falls to the inner try and yields "Water
					// Body".
					try {
						type = jsonObject.get (JSON_TYPE_ENTITY).getAsString ();
					}
					catch (UnsupportedOperationException e) {
						log.debug ("typecannot be represented as a string..");
						try {
							type = jsonObject.get (JSON_TYPE_ENTITY).getAsJsonObject ().get (JSON_OUTCOMES_LABEL_ENTITY)
							.getAsString ();
						}
						catch (UnsupportedOperationException ex) {
							log.debug ("typecannot be represented as a Object either.. skipping");
							return;
						}

					}

					String jsonWithLegend = augmentJsonRepresentation (jsonObject, type);
					log.debug ("jsonWithLegend:" + jsonWithLegend);

					//Replace json with the one incl. the legend
					((HashMap) model).put ("json", jsonWithLegend);
					return;

				} else {
					// retrieve json from viewable
					Method method = model.getClass ().getMethod (JSON_GET_METHOD);
					if (method == null) {
						log.debug (JSON_GET_METHOD + "returned null");
						throw new NoSuchMethodException ();
					}

					log.debug (JSON_GET_METHOD + "returned: " + method);
					String json = (String) method.invoke (model);

					log.debug ("JSON:" + json);
					JsonObject jsonObject = gson.fromJson (json, JsonElement.class).getAsJsonObject ();
					log.debug ("jsonObject:" + jsonObject);
					// A missing type becomes "", which matches no single-page branch, so only an
					// earlier step's legend or an empty one is produced.
					String type = jsonObject.get (JSON_TYPE_ENTITY) != null ? jsonObject.get (JSON_TYPE_ENTITY)
							.getAsString () : "";
					String jsonWithLegend = augmentJsonRepresentation (jsonObject, type);


					Class[] paramTypes = {String.class};
					// setJson(String) is looked up only after getJson has run and the JSON has
					// been augmented.
					Method methodSetJson = model.getClass ().getMethod (JSON_SET_METHOD, paramTypes);
					methodSetJson.invoke (model, jsonWithLegend);
					log.debug ("setJsonMethod successfully executed");


				}
			} catch (NoSuchMethodException | SecurityException e) {
				// We don't care if we don't contain a json representation
				log.debug (JSON_GET_METHOD + "does not exist" + e);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				// Something really bad went wrong...
				log.error ("Method failed to execute", e);
			}
		}
	}


	/**
	 * The order matters: an advanced-search or outcome legend returns true and skips the
	 * single-page step, and otherwise a later step overwrites "legend". Example: the sample in
	 * main has entities without statuses and no top-level label, so the first step writes nothing,
	 * the outcome step writes an empty legend, and the "search" single-page branch replaces it.
	 */
	String augmentJsonRepresentation(JsonObject json, String type) {

		log.debug ("@@@@@TYPE: " + type);

		boolean augmented = false;
		// Check if this is an advanced search result

		augmented = augmentAdvancedSearchPage (json);

		if (!augmented) {
			// Check if we have status and augment outcomes page
			log.debug ("Inside augmentOutcomePage");
			augmented = augmentOutcomePage (json);
		}

		if (!augmented) {
			log.debug ("Inside augmentSinglePages");
			// Otherwise treat it as a single entity page and add the legend
			augmentSinglePages (json, type);
		}
		if (augmented) {
			log.debug ("@@@returns as is");
		}
		// The input object is mutated in place, and its serialized form is returned.
		return json.toString ();
	}

	/**
	 * Builds one legend entry for each distinct items[].status.label, colored from
	 * propertiesColors, and returns true only if at least one label was found.
	 */
	private boolean augmentOutcomePage(JsonObject json) {
		// Used as a set, so each label appears once and the legend order follows HashMap iteration
		// rather than item order.
		Map<String, String> statuses = new HashMap<> ();
		JsonArray wbArray = json.getAsJsonArray (JSON_OUTCOMES_ITEMS_ENTITY);
		if (wbArray != null && wbArray.size () > 0) { //should always be > 0, but just in case
			for (int i = 0; i < wbArray.size (); i++) {
				JsonObject wb = wbArray.get (i).getAsJsonObject ();

				// Status is optional
				JsonObject status = wb.get (JSON_STATUS_ENTITY) != null ? wb.get (JSON_STATUS_ENTITY).getAsJsonObject () : null;
				if (status != null) {
					String statusValue = status.get (JSON_OUTCOMES_LABEL_ENTITY) != null ? status.get (JSON_OUTCOMES_LABEL_ENTITY).getAsString () : null;
					if (statusValue != null) {
						statuses.put (statusValue, null);
						log.debug ("Added status: " + statusValue);
					}
				}
			}
		}

		// Now populate the json legend
		JsonArray legend = new JsonArray ();
		for (String status : statuses.keySet ()) {
			JsonObject wb = new JsonObject ();
			wb.addProperty ("type", status);
			// A status missing from the properties gives a null color, which Gson stores as a JSON
			// null.
			wb.addProperty (JSON_COLOR_ENTITY, propertiesColors.getProperty (status));
			legend.add (wb);

		}
		// Written even when empty; a later step then replaces it.
		json.add ("legend", legend);
		log.debug ("JSON with legend: " + json.toString ());
		// Indicate is we're done or still need to do the single page augmentation
		if (statuses.size () > 0) {
			return true;
		}
		return false;
	}

	// Advanced search results: water bodies, river basin districts and catchments
	private boolean augmentAdvancedSearchPage(JsonObject json) {
		Map<String, String> statuses = new HashMap<> ();
		Map<String, String> types = new HashMap<> ();

		JsonArray total = new JsonArray ();
		JsonArray wbArray = json.getAsJsonArray (JSON_AS_WB_ENTITY);
		JsonArray wbArray2 = json.getAsJsonArray (JSON_AS_RBD_ENTITY);
		JsonArray wbArray3 = json.getAsJsonArray (JSON_AS_OC_ENTITY);
		JsonArray wbArray4 = json.getAsJsonArray (JSON_AS_MC_ENTITY);

		if (wbArray != null) {
			total.addAll (wbArray);
		}
		if (wbArray2 != null) {
			total.addAll (wbArray2);
		}
		if (wbArray3 != null) {
			total.addAll (wbArray3);
		}
		if (wbArray4 != null) {
			total.addAll (wbArray4);
		}

		// Firstly, retrieve the status and the object type
		if (total != null && total.size () > 0) { //should always be > 0, but just in case
			for (int i = 0; i < total.size (); i++) {
				JsonObject wb = total.get (i).getAsJsonObject ();

				// Status is optional
				JsonArray status = wb.get (JSON_STATUS_ENTITY) != null ? wb.get (JSON_STATUS_ENTITY).getAsJsonArray () : null;
				if (status != null) {
					// Only the first element of a status array is used; an empty array or a JSON
					// null there yields the empty-string status.
					String statusValue = status.size () > 0 && !status.get (0).isJsonNull () ? status.get (0).getAsString () : "";
					statuses.put (statusValue, null);
					log.debug ("Added status: " + statusValue);
				}
			}
		}

		//Secondly, check if we have to populate the entity legend
		if (total != null && total.size () > 0 && statuses.size () == 0 && json.get (JSON_ID_ENTITY) == null) {
			if (total != null && total.size () > 0) { //should always be > 0, but just in case
				// The break keeps only the first entity's type.
				for (int i = 0; i < total.size (); i++) {
					JsonObject entity = total.get (i).getAsJsonObject ();

					// Type is optional
					String type = entity.get (JSON_TYPE_ENTITY) != null ? entity.get (JSON_TYPE_ENTITY).getAsString () : "";
					types.put (type, null);
					log.debug ("Added type: " + type);
					break;
				}
			}

			return false;
		}
		// Now populate the json legend
		JsonArray legend = new JsonArray ();
		for (String status : statuses.keySet ()) {
			JsonObject wb = new JsonObject ();
			wb.addProperty ("type", status);
			wb.addProperty (JSON_COLOR_ENTITY, propertiesColors.getProperty (status));
			legend.add (wb);

		}
		for (String type : types.keySet ()) {
			JsonObject wb = new JsonObject ();
			wb.addProperty ("type", type);
			wb.addProperty (JSON_COLOR_ENTITY, properties.getProperty (typesMap.get (type)));
			legend.add (wb);

		}
		json.add ("legend", legend);
		log.debug ("JSON with legend: " + json.toString ());


		// Indicate is we're done or still need to do the single page augmentation
		if (statuses.size () > 0 || types.size () > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Sets "display" from the water-body type: Canal or SurfaceWaterTransfer gives "line", River
	 * gives "area-line", and any other non-empty type gives "area". An empty type adds nothing,
	 * and typeWb must not be null.
	 */
	void addDisplayEntity2Legent(JsonObject wb, String typeWb){

		if (typeWb.equals ("")) {
			return;
		}
		// lines is checked before areaLines, so a type present in both would be shown as a line.
		if (lines.containsKey (typeWb)) {
			wb.addProperty (JSON_DISPLAY_ENTITY, DISPLAY_LINE);
			return;
		}
		if (areaLines.containsKey (typeWb)) {
			wb.addProperty (JSON_DISPLAY_ENTITY, DISPLAY_AREA_LINE);
			return;
		}
		wb.addProperty (JSON_DISPLAY_ENTITY, DISPLAY_AREA);
	}

	/**
	 * Adds one entry for each distinct wb-type among "containing-entities", followed by one entry
	 * for the page's own entity type. pageType must be "rbd", "mc" or "oc".
	 */
	private void augmentSinglePages_RBD_MC_OC(JsonObject json, String type, JsonArray legend, String pageType) {

		Map<String, String> wbTypes = new HashMap<> ();
		JsonArray containgEntitiesArray = json.getAsJsonArray (JSON_CONTAINING_ENTITIES);
		if (containgEntitiesArray != null && containgEntitiesArray.size () > 0) { //should always be > 0, but just in case
			for (int i = 0; i < containgEntitiesArray.size (); i++) {
				JsonObject wb = containgEntitiesArray.get (i).getAsJsonObject ();

				// wb-type must be a primitive here; entities without it are skipped.
				String typeWb = wb.get (JSON_WB_TYPE_ENTITY) != null ? wb.get (JSON_WB_TYPE_ENTITY).getAsString () : null;
				if (typeWb != null) {
					wbTypes.put (typeWb, null);
					log.debug ("Added typeWb: " + typeWb);
				}
			}
		}

		// Prints the collected types to standard output through commons-collections.
		MapUtils.debugPrint (System.out, "typeWB", wbTypes);
		JsonObject wb = null;

		for (String typeWb : wbTypes.keySet ()) {
			wb = new JsonObject ();
			// Key are lower_case
			String colorKey = wbTypesMap.get (typeWb);
			// Example: on an "rbd" page, "GroundWater" gives the label "groundwater management
			// catchment" and the key "mc-gr"; a type such as "River" has no "River MC" label, so
			// "type" becomes a JSON null and the key is "mcrv".
			if (pageType.equals ("rbd")) {
				wb.addProperty ("type", legendLabels.get (typeWb + " " + "MC"));
				colorKey = "mc" + colorKey;

			} else if (pageType.equals ("mc")) {
				wb.addProperty ("type", legendLabels.get (typeWb + " " + "OC"));
				colorKey = "oc" + colorKey;

			} else {
				wb.addProperty ("type", typeWb);
			}

			log.debug ("colorkey: " + colorKey);

			// Checked before the prefix above, which would turn a missing code into text.
			if (wbTypesMap.get (typeWb) == null) {
				log.error ("ERROR: Value: " + colorKey + " found in wbTypesMap: " + wbTypesMap);
				continue;
			} else {
				log.debug ("Value: " + colorKey + " found in wbTypesMap: " + wbTypesMap);
			}
			log.debug ("Value: " + propertiesWbTypes.getProperty (colorKey, "") + " found in propertiesWbTypes: " + propertiesWbTypes);
			// Colors for contained types come from waterbody_types.properties, while the page's
			// own entry below uses search.properties.
			wb.addProperty (JSON_COLOR_ENTITY, propertiesWbTypes.getProperty (colorKey));
			addDisplayEntity2Legent (wb, typeWb);
			legend.add (wb);
		}

		//Now Add the Entity Type
		JsonObject wb2 = new JsonObject ();
		switch (pageType) {
		case "rbd":
			wb2.addProperty ("type", "River Basin District");
			wb2.addProperty (JSON_COLOR_ENTITY, properties.getProperty ("rbd"));
			break;
		case "mc":
			// Example: subType "GroundWater" on an "mc" page gives "groundwater management
			// catchment" and the key "mc-gr"; without a subType the plain "mc" key is used.
			if (json.get (JSON_SUBTYPE_ENTITY) != null) {
				wb2.addProperty ("type", legendLabels.get (json.get (JSON_SUBTYPE_ENTITY).getAsString () + " " + "MC"));
				wb2.addProperty (JSON_COLOR_ENTITY, properties.getProperty ("mc" + ManOpTypesMap.get (json.get (JSON_SUBTYPE_ENTITY).getAsString ())));
			} else {
				wb2.addProperty ("type", "Management Catchment");
				wb2.addProperty (JSON_COLOR_ENTITY, properties.getProperty ("mc"));
			}
			break;
		case "oc":
			if (json.get (JSON_SUBTYPE_ENTITY) != null) {
				wb2.addProperty ("type", legendLabels.get (json.get (JSON_SUBTYPE_ENTITY).getAsString ()  + " " + "OC"));
				wb2.addProperty (JSON_COLOR_ENTITY, properties.getProperty ("oc" + ManOpTypesMap.get (json.get (JSON_SUBTYPE_ENTITY).getAsString ())));
			} else {
				wb2.addProperty ("type", "Operational Catchment");
				wb2.addProperty (JSON_COLOR_ENTITY, properties.getProperty ("oc"));
			}
			break;
		}
		legend.add (wb2);
	}

	/**
	 * Builds the legend from the page type. The comparisons ignore case, and a type that matches
	 * no branch still gets an empty "legend".
	 */
	private void augmentSinglePages(JsonObject json, String type) {

		JsonArray legend = new JsonArray ();

		if (type.equalsIgnoreCase ("Water Body")) {
			// A primitive wb-type such as "Canal" gives type "Canal", the generic "wb" color from
			// search.properties and display "line".
			if (json.get (JSON_WB_TYPE_ENTITY) != null && json.get (JSON_WB_TYPE_ENTITY).isJsonPrimitive ()) {
				JsonObject wb = new JsonObject ();
				String typeWb = json.get (JSON_WB_TYPE_ENTITY) != null ? json.get (JSON_WB_TYPE_ENTITY).getAsString () : null;
				if (typeWb == null) {
					log.error ("ERROR: typeWb: " + typeWb + " found in json: " + json);
				}
				wb.addProperty (JSON_TYPE_ENTITY, typeWb);
				wb.addProperty (JSON_COLOR_ENTITY, properties.getProperty ("wb"));
				addDisplayEntity2Legent (wb, typeWb);
				legend.add (wb);

			}
		}
		if (type.equalsIgnoreCase ("search")) {

			augmentSinglePages_search (json, type, legend);

		}

		// I.- Operational Catchment (OC)
		if (type.equalsIgnoreCase ("Operational Catchment")) {

			augmentSinglePages_RBD_MC_OC (json, type, legend, "oc");

		}

		// II. Management Catchment (MC)
		if (type.equalsIgnoreCase ("Management Catchment")) {

			augmentSinglePages_RBD_MC_OC (json, type, legend, "mc");

		}

		// III. River Basin District (RBD)
		if (type.equalsIgnoreCase ("River Basin District")) {

			augmentSinglePages_RBD_MC_OC (json, type, legend, "rbd");

		}

		// Water body whose wb-type is an object carrying a label
		if (type.equalsIgnoreCase ("Water Body") && json.get (JSON_WB_TYPE_ENTITY) != null) {
			if (json.get (JSON_WB_TYPE_ENTITY).isJsonObject ()) {
				JsonObject wb = new JsonObject ();
				String label = "";
				if (json.get (JSON_WB_TYPE_ENTITY).getAsJsonObject ().get (JSON_OUTCOMES_LABEL_ENTITY) != null) {
					label = json.get (JSON_WB_TYPE_ENTITY).getAsJsonObject ().get (JSON_OUTCOMES_LABEL_ENTITY).getAsString ();
				}

				String typeWb = label;
				if (typeWb == null) {
					log.error ("ERROR: typeWb: " + typeWb + " found in json: " + json);
				}
				wb.addProperty (JSON_TYPE_ENTITY, typeWb);
				// Key are lower_case
				String colorKey = wbTypesMap.get (typeWb);
				if (colorKey != null) {
					log.debug ("Value: " + colorKey + " found in wbTypesMap: " + wbTypesMap);
					log.debug ("Value: " + propertiesWbTypes.getProperty (colorKey, "") + " found in propertiesWbTypes: " + propertiesWbTypes);
					wb.addProperty (JSON_COLOR_ENTITY, propertiesWbTypes.getProperty (colorKey));
				}

				addDisplayEntity2Legent (wb, typeWb);
				legend.add (wb);
			}
		}

		// Add legend to json
		json.add ("legend", legend);
		log.debug ("JSON with legend: " + json.toString ());

	}


	/**
	 * For the RiverBasinDistrict, OperationalCatchment and ManagementCatchment arrays in that
	 * order, adds one entry per distinct wb-type in each array, then always appends a River Basin
	 * District entry.
	 */
	private void augmentSinglePages_search(JsonObject json, String type, JsonArray legend) {

		Map<String, String> wbTypes = new HashMap<> ();
		List<String> lookFor = new ArrayList<> ();
		lookFor.add (JSON_AS_RBD_ENTITY);
		lookFor.add (JSON_AS_OC_ENTITY);
		lookFor.add (JSON_AS_MC_ENTITY);

		// Types are collected per array and cleared afterwards, so the same wb-type in two arrays
		// yields two entries, while duplicates within one array collapse.
		for (String entity : lookFor) {
			JsonArray containgEntitiesArray = json.getAsJsonArray (entity);
			if (containgEntitiesArray != null && containgEntitiesArray.size () > 0) { //should always be > 0, but just in case
				for (int i = 0; i < containgEntitiesArray.size (); i++) {
					JsonObject wb = containgEntitiesArray.get (i).getAsJsonObject ();

					String typeEntity = wb.get (JSON_WB_TYPE_ENTITY) != null ? wb.get (JSON_WB_TYPE_ENTITY).getAsString () : null;
					if (typeEntity != null) {
						wbTypes.put (typeEntity, null);
						log.debug ("Added typeEntity: " + typeEntity + "while in-> " + entity);
					}
				}
			}
			for (String typeWb : wbTypes.keySet ()) {
				JsonObject wb = new JsonObject ();
				//Key are lower_case
				String colorKey = wbTypesMap.get (typeWb);
				// The ManagementCatchment array uses MC labels with the "mc" prefix and the
				// OperationalCatchment array uses OC labels with "oc". Example: "SurfaceWater" in
				// the OperationalCatchment array gives "surface water operational catchment" and
				// the key "oc-sur"; the RiverBasinDistrict array keeps the raw type and bare code.
				if (entity.equals (JSON_AS_MC_ENTITY)) {
					wb.addProperty ("type", legendLabels.get (typeWb + " " + "MC"));
					colorKey = "mc" + colorKey;

				} else if (entity.equals (JSON_AS_OC_ENTITY)) {
					wb.addProperty ("type", legendLabels.get (typeWb + " " + "OC"));
					colorKey = "oc" + colorKey;

				} else {

					wb.addProperty ("type", typeWb);
				}
				log.debug ("colorkey: " + colorKey);

				// Checked before the prefix above, which would turn a missing code into text.
				if (wbTypesMap.get (typeWb) == null) {
					log.error ("ERROR: Value: " + colorKey + " found in wbTypesMap: " + wbTypesMap);
					continue;
				} else {
					log.debug ("Value: " + colorKey + " found in wbTypesMap: " + wbTypesMap);
				}
				log.debug ("Value: " + propertiesWbTypes.getProperty (colorKey, "") + " found in propertiesWbTypes: " + propertiesWbTypes);
				if (entity.equals (JSON_AS_WB_ENTITY)) {
					wb.addProperty (JSON_COLOR_ENTITY, propertiesWbTypes.getProperty (colorKey));

				} else {
					wb.addProperty (JSON_COLOR_ENTITY, propertiesWbTypes.getProperty (colorKey));
				}
				addDisplayEntity2Legent (wb, typeWb);
				legend.add (wb);
			}

			// Cleared so that the next array starts with no types.
			wbTypes.clear ();
		}
		MapUtils.debugPrint (System.out, "typeWB", wbTypes);
		JsonObject wb = null;

		for (String typeWb : wbTypes.keySet ()) {
			wb = new JsonObject ();
			//Key are lower_case
			String colorKey = wbTypesMap.get (typeWb);
			log.debug ("colorkey: " + colorKey);

			if (colorKey == null) {
				log.error ("ERROR: Value: " + colorKey + " found in wbTypesMap: " + wbTypesMap);
				continue;
			} else {
				log.debug ("Value: " + colorKey + " found in wbTypesMap: " + wbTypesMap);
			}
			log.debug ("Value: " + propertiesWbTypes.getProperty (colorKey, "") + " found in propertiesWbTypes: " + propertiesWbTypes);
			wb.addProperty (JSON_COLOR_ENTITY, propertiesWbTypes.getProperty (colorKey));
			addDisplayEntity2Legent (wb, typeWb);
			legend.add (wb);
		}

		//Now Add the Entity Type
		JsonObject wb2 = new JsonObject ();
		// Appended whether or not the RiverBasinDistrict array is present, colored by the "rbd"
		// key in search.properties.
		wb2.addProperty ("type", "River Basin District");
		wb2.addProperty (JSON_COLOR_ENTITY, properties.getProperty ("rbd"));
		legend.add (wb2);

	}

}
