/*
 * Builds the surface and ground water body objective tables for one area id, where each table
 * crosses statuses with target years. calculateWBObjectiveStatus calls the surface method and then
 * the ground method. Each method runs one query per element under the instance's namespace and
 * turns each result into a WaterBodyObjectiveAggregate laid out by a status header and the byYears
 * columns. It then adds that aggregate to a wrapper under its title and has the wrapper calculate
 * totals. No year limit is sent with these queries. getInstance picks the namespace subclass.
 */
package uk.co.quasarix.java.ea.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dorvonex.template.DorvonexTemplate;

import uk.co.quasarix.java.ea.dorvonex.WaterBodyClassificationAggregateResult;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyObjectiveAggregate;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyObjectiveAggregateWrapper;

/**
 * Summary Objective Utility is responsible for populating the Summary Objective
 * page
 */
public class SummaryObjectiveUtility {

	/**
	 * Passed to every query. It stays null when the public no-arg constructor is used.
	 */
	protected String namespace = null;

	static Logger log = Logger.getLogger(SummaryClassificationUtility.class);

	/**
	 * Header for summary table.
	 */

	public static String[] chemicalHeader = new String[] { "Fail", "Good", "Total" };

	/**
	 * Every status header ends with a Total column. These arrays are public, static and mutable,
	 * and getChemicalHeader returns the array itself, so a change made through any reference
	 * affects every instance.
	 */
	public static String[] ecologicalHeader = new String[] { "Bad", "Poor", "Moderate", "Good", "High", "Total" };

	public static String[] quantitativeHeader = new String[] { "Poor", "Good", "Total" };

	public static String[] chemicalHeaderGW = new String[] { "Poor", "Good", "Total" };

	public static final String RDB_NAMESPACE = "rdbNS";
	public static final String OP_NAMESPACE = "operationalCatchmentNS";
	public static final String MC_NAMESPACE = "managementCatchmentNS";

	/**
	 * Table titles, also used as wrapper keys. Surface and ground chemical share one string, but
	 * they go into different wrappers, so their keys do not collide.
	 */
	public static final String SURFACE_CHEMICAL = "Chemical status";
	public static final String SURFACE_ECOLOGICAL = "Ecological status or potential";
	public static final String GROUND_CHEMICAL = "Chemical status";
	public static final String GROUND_QUANTITATIVE = "Quantitative status";

	/**
	 * Passed to calculateTotal: surface for the surface wrapper and ground for the ground wrapper.
	 */
	public static final String CONTEXT_SURFACE = "surface";
	public static final String CONTEXT_GROUND = "ground";

	private WaterBodyObjectiveAggregateWrapper surfaceWapper = null;
	private WaterBodyObjectiveAggregateWrapper groundWapper = null;

	/**
	 * Year columns, ending in Total, over which every objective table is laid out alongside its
	 * status header.
	 */
	public static final String[] byYears = new String[] { "By 2015", "By 2021", "By 2027", "Beyond 2027", "Total" };

	public String[] getChemicalHeader() {
		return chemicalHeader;
	}

	public WaterBodyObjectiveAggregateWrapper getSurfaceWapper() {
		return surfaceWapper;
	}

	public void setSurfaceWapper(WaterBodyObjectiveAggregateWrapper surfaceWapper) {
		this.surfaceWapper = surfaceWapper;
	}

	public WaterBodyObjectiveAggregateWrapper getGroundWapper() {
		return groundWapper;
	}

	public void setGroundWapper(WaterBodyObjectiveAggregateWrapper groundWapper) {
		this.groundWapper = groundWapper;
	}

	public String[] getByYears() {
		return byYears;
	}

	/**
	 * Leaves namespace null, so the query methods would pass a null namespace to the template.
	 */
	public SummaryObjectiveUtility() {

	}

	protected SummaryObjectiveUtility(String namespace) {
		this.namespace = namespace;
	}

	public void calculateWBObjectiveStatus(DorvonexTemplate template, String id) throws Exception {

		// Each called method already stores its wrapper in the matching field, so these
		// assignments repeat what it set. If the surface method throws, the ground method is not
		// run.
		surfaceWapper = calculateSurfaceWBObjectiveStatus(template, id);
		groundWapper = calculateGroundWBObjectiveStatus(template, id);

	}

	/**
	 * Retrieves all the surface Water Body Aggregate Objective data
	 * grouped by water body status (e.g. Bad, Poor, Moderate, Good, High) and
	 * year. The argument id can be an RBD id, an OP Catchment Id or a MC
	 * Catchment Id. The template will differentiate the id using the namespace.
	 * 
	 * If the query fails an exception will be thrown (@see
	 * InvalidParametersException).
	 */
	public WaterBodyObjectiveAggregateWrapper calculateSurfaceWBObjectiveStatus(DorvonexTemplate template, String id) throws Exception {

		WaterBodyObjectiveAggregateWrapper surfaceWrapper = new WaterBodyObjectiveAggregateWrapper();

		List<WaterBodyClassificationAggregateResult> surfaceChWBList = null;
		try {
			// The element names here are literals whose values equal the element constants in
			// SummaryClassificationUtility.
			Map<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			vparams.put("elementParam", "Chemical");
			surfaceChWBList = template.selectForList(namespace, "getSurfaceWaterBodyObjectiveAggregateResult", vparams, WaterBodyClassificationAggregateResult.class);
		} catch (Exception ex) {
			log.error(ex);
			// Failures are logged and replaced by InvalidParametersException without the original
			// exception attached.
			throw new InvalidParametersException();
		}

		if (surfaceChWBList == null || (surfaceChWBList != null && surfaceChWBList.size() == 0)) {
		}

		WaterBodyObjectiveAggregate chemicalResult = new WaterBodyObjectiveAggregate(SURFACE_CHEMICAL);
		// Chemical rows are laid out by Fail, Good and Total against the five byYears columns.
		chemicalResult.addAllStatus(surfaceChWBList, Arrays.asList(chemicalHeader), Arrays.asList(byYears));

		surfaceWrapper.addTable(SURFACE_CHEMICAL, chemicalResult);

		List<WaterBodyClassificationAggregateResult> surfaceEcoWBList = null;
		try {
			Map<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			vparams.put("elementParam", "Ecological");
			surfaceEcoWBList = template.selectForList(namespace, "getSurfaceWaterBodyObjectiveAggregateResult", vparams, WaterBodyClassificationAggregateResult.class);
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}

		if (surfaceEcoWBList == null || (surfaceEcoWBList != null && surfaceEcoWBList.size() == 0)) {

		}

		WaterBodyObjectiveAggregate ecoloficalResult = new WaterBodyObjectiveAggregate(SURFACE_ECOLOGICAL);
		ecoloficalResult.addAllStatus(surfaceEcoWBList, Arrays.asList(ecologicalHeader), Arrays.asList(byYears));

		surfaceWrapper.addTable(SURFACE_ECOLOGICAL, ecoloficalResult);

		surfaceWrapper.calculateTotal(CONTEXT_SURFACE);

		// The field is assigned only after both queries succeed, so a failure leaves the previous
		// wrapper in place.
		surfaceWapper = surfaceWrapper;

		return surfaceWrapper;
	}

	/**
	 * Retrieves all the ground Water Body Aggregate Objective data
	 * grouped by water body status (e.g. Poor, Good) and year. The
	 * argument id can be an RBD id, an OP Catchment Id or a MC Catchment Id.
	 * The template will differentiate the id using the namespace.
	 * 
	 * If the query fails an exception will be thrown (@see
	 * InvalidParametersException).
	 */
	public WaterBodyObjectiveAggregateWrapper calculateGroundWBObjectiveStatus(DorvonexTemplate template, String id) throws Exception {

		WaterBodyObjectiveAggregateWrapper groundWrapper = new WaterBodyObjectiveAggregateWrapper();

		List<WaterBodyClassificationAggregateResult> groundChWBList = null;
		try {
			Map<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			// The groundwater chemical element name carries the (GW) suffix, while the surface
			// query uses plain Chemical.
			vparams.put("elementParam", "Chemical (GW)");
			groundChWBList = template.selectForList(namespace, "getGroundWaterBodyObjectiveAggregateResult", vparams, WaterBodyClassificationAggregateResult.class);
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}

		if (groundChWBList == null || (groundChWBList != null && groundChWBList.size() == 0)) {
		}

		WaterBodyObjectiveAggregate chemicalResult = new WaterBodyObjectiveAggregate(GROUND_CHEMICAL);
		chemicalResult.addAllStatus(groundChWBList, Arrays.asList(chemicalHeaderGW), Arrays.asList(byYears));
		groundWrapper.addTable(GROUND_CHEMICAL, chemicalResult);

		List<WaterBodyClassificationAggregateResult> groundQttWBList = null;
		try {
			Map<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			vparams.put("elementParam", "Quantitative");
			groundQttWBList = template.selectForList(namespace, "getGroundWaterBodyObjectiveAggregateResult", vparams, WaterBodyClassificationAggregateResult.class);
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}

		if (groundQttWBList == null || (groundQttWBList != null && groundQttWBList.size() == 0)) {
		}

		WaterBodyObjectiveAggregate quantitativeResult = new WaterBodyObjectiveAggregate(GROUND_QUANTITATIVE);
		// Quantitative rows use the two-level Poor and Good header plus Total.
		quantitativeResult.addAllStatus(groundQttWBList, Arrays.asList(quantitativeHeader), Arrays.asList(byYears));
		groundWrapper.addTable(GROUND_QUANTITATIVE, quantitativeResult);
		groundWrapper.calculateTotal(CONTEXT_GROUND);

		// Assigned after both ground queries succeed. The method then returns this field, which is
		// the same object as the local wrapper.
		this.groundWapper = groundWrapper;

		return groundWapper;
	}

	/**
	 * Reads no configuration. A null namespace throws NullPointerException from the switch, and an
	 * unknown one throws a plain Exception.
	 */
	public static SummaryObjectiveUtility getInstance(String namespace) throws Exception {

		SummaryObjectiveUtility instance = null;

		switch (namespace) {
		case MC_NAMESPACE:
			instance = new MCSummaryObjectiveUtility(namespace);
			break;

		case OP_NAMESPACE:
			instance = new OPSummaryObjectiveUtility(namespace);
			break;

		case RDB_NAMESPACE:
			instance = new RBDSummaryObjectiveUtility(namespace);
			break;

		default:
			throw new Exception("Unrecogized namespace '" + namespace + "' in building the summary page.");
		}

		return instance;
	}

}
