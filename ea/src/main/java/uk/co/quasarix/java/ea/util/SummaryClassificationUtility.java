/*
 * Builds the surface and ground water body classification summary tables for one area id.
 * getInstance loads the year limit from configuration into a static field that every instance
 * shares, then creates the subclass that matches the namespace. That namespace is passed to every
 * query. calculateWBClassificationStatus runs two status queries and one count query for surface
 * water, then does the same for ground water. It stores both wrappers in fields and merges their
 * year-and-cycle lists into one list held on this object. The wrapper getters return null until
 * that call or a setter has set them.
 */
package uk.co.quasarix.java.ea.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dorvonex.template.DorvonexTemplate;

import uk.co.quasarix.java.ea.dorvonex.WaterBodyClassificationAggregateResult;
import uk.co.quasarix.java.ea.dorvonex.WaterBodySummaryAggregateResult;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.ClassificationConfiguration;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyClassificationAggregate;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyClassificationAggregateWrapper;

/**
 * Abstract, so instances come only from subclasses, such as the namespace subclasses that
 * getInstance creates.
 */
public abstract class SummaryClassificationUtility {

	/**
	 * Passed as the namespace argument of every selectForList call. The constructor sets it once,
	 * and through getInstance it is one of the three namespace constants.
	 */
	protected String namespace = null;

	static Logger log = Logger.getLogger(SummaryClassificationUtility.class);

	/**
	 * Header for summary table.
	 */
	protected String[] chemicalHeader = new String[] { "Fail", "Good" };
	/**
	 * Each header fixes the status columns, in display order, that addAllStatus receives together
	 * with the matching element's rows. Ecological has five levels and each of the others has two.
	 */
	protected String[] ecologicalHeader = new String[] { "Bad", "Poor", "Moderate", "Good", "High" };
	protected String[] quantitativeHeader = new String[] { "Poor", "Good" };
	protected String[] chemicalHeaderGW = new String[] { "Poor", "Good" };

	/**
	 * The only values getInstance's switch accepts. Any other string makes it throw.
	 */
	public static final String RDB_NAMESPACE = "rdbNS";
	public static final String OP_NAMESPACE = "operationalCatchmentNS";
	public static final String MC_NAMESPACE = "managementCatchmentNS";

	/**
	 * Static and reassigned by every getInstance call, so it changes for all instances at once.
	 * This literal is used only until getInstance first runs. Every query below sends it as
	 * yearlimitParam.
	 */
	protected static String YEAR_LIMIT = "2015 Cycle 2";

	/**
	 * Both wrappers are null until calculateWBClassificationStatus or a setter assigns them.
	 */
	private WaterBodyClassificationAggregateWrapper surfaceWapper = null;
	private WaterBodyClassificationAggregateWrapper groundWapper = null;

	/**
	 * Element names passed to the queries. The surface methods use the first two and the ground
	 * methods the last two. These fields are static but not final.
	 */
	public static String ECOLOGICAL_ELEMENT = "Ecological";
	public static String CHEMICAL_ELEMENT = "Chemical";
	public static String QUANTITATIVE_ELEMENT = "Quantitative";
	public static String CHEMICALGW_ELEMENT = "Chemical (GW)";

	/**
	 * Merged year-and-cycle list, newest first. It starts empty and is replaced only when both
	 * wrappers carry a list.
	 */
	private List<String> yearandcycles = new ArrayList<String>();

	/**
	 * Retrieves all the surface Water Body Aggregate Classification data grouped
	 * by water body status (e.g. Bad, Poor, Moderate, Good, High). The argument
	 * id can be an RBD id, an OP Catchment Id or a MC Catchment Id. The
	 * template will differentiate the id using the namespace.
	 * 
	 * If the query fails an exception will be thrown (@see
	 * InvalidParametersException).
	 */
	private WaterBodyClassificationAggregateWrapper calculateSurfaceWBClassificationStatus(DorvonexTemplate template, String id) {

		// The wrapper is filled in three steps: the chemical aggregate, the ecological aggregate,
		// then totals from a separate count query.
		WaterBodyClassificationAggregateWrapper surfaceWrapper = new WaterBodyClassificationAggregateWrapper();

		List<WaterBodyClassificationAggregateResult> surfaceChWBList = null;
		try {
			// Each query gets a fresh map holding the area id, one element name and the year
			// limit, which go to the named query under this instance's namespace.
			Map<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			vparams.put("elementParam", CHEMICAL_ELEMENT);
			vparams.put("yearlimitParam", YEAR_LIMIT);
			surfaceChWBList = template.selectForList(namespace, "getSurfaceWaterBodyClassificationAggregateResult", vparams, WaterBodyClassificationAggregateResult.class);
		} catch (Exception ex) {
			log.error(ex);
			// Any failure is logged and replaced by a new InvalidParametersException built without
			// arguments, so the original exception is not attached to what the caller sees.
			throw new InvalidParametersException();
		}

		if (surfaceChWBList == null || (surfaceChWBList != null && surfaceChWBList.size() == 0)) {
		}

		WaterBodyClassificationAggregate chemicalResult = new WaterBodyClassificationAggregate();
		// The header list lays out the chemical rows over two columns, Fail then Good.
		chemicalResult.addAllStatus(surfaceChWBList, Arrays.asList(chemicalHeader));
		surfaceWrapper.setChemical(chemicalResult);

		List<WaterBodyClassificationAggregateResult> surfaceEcoWBList = null;
		try {
			Map<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			vparams.put("elementParam", ECOLOGICAL_ELEMENT);
			vparams.put("yearlimitParam", YEAR_LIMIT);
			// Same query as the chemical step, filtered by the ecological element. Its rows are
			// laid out over the five-level header.
			surfaceEcoWBList = template.selectForList(namespace, "getSurfaceWaterBodyClassificationAggregateResult", vparams, WaterBodyClassificationAggregateResult.class);
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}

		if (surfaceEcoWBList == null || (surfaceEcoWBList != null && surfaceEcoWBList.size() == 0)) {
		}

		WaterBodyClassificationAggregate ecoloficalResult = new WaterBodyClassificationAggregate();
		ecoloficalResult.addAllStatus(surfaceEcoWBList, Arrays.asList(ecologicalHeader));
		surfaceWrapper.setEcological(ecoloficalResult);

		// The count query takes both element names at once, under elementParam1 and elementParam2,
		// instead of one elementParam.
		Map<String, Object> vparams = new HashMap<String, Object>();
		vparams.put("queryParam", id);
		vparams.put("yearlimitParam", YEAR_LIMIT);
		vparams.put("elementParam1", CHEMICAL_ELEMENT);
		vparams.put("elementParam2", ECOLOGICAL_ELEMENT);

		// This call is outside any try block, so a failure here propagates as the template throws
		// it and is not turned into InvalidParametersException.
		List<WaterBodySummaryAggregateResult> result = template.selectForList(namespace, "getNumbersOfSurfaceWaterBody", vparams, WaterBodySummaryAggregateResult.class);
		surfaceWrapper.calculateTotal(result);

		return surfaceWrapper;

	}

	/**
	 * Retrieves all the ground Water Body Aggregate Classification data
	 * grouped by water body status (e.g. Poor, Good). The
	 * argument id can be an RBD id, an OP Catchment Id or a MC Catchment Id.
	 * The template will differentiate the id using the namespace.
	 * 
	 * If the query fails an exception will be thrown (@see
	 * InvalidParametersException).
	 */
	private WaterBodyClassificationAggregateWrapper calculateGroundWBClassificationStatus(DorvonexTemplate template, String id) {

		// Mirrors the surface method, using the groundwater element names, the ground queries and
		// the two-level headers.
		WaterBodyClassificationAggregateWrapper groundWrapper = new WaterBodyClassificationAggregateWrapper();

		List<WaterBodyClassificationAggregateResult> groundChWBList = null;
		try {
			Map<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			vparams.put("elementParam", CHEMICALGW_ELEMENT);
			vparams.put("yearlimitParam", YEAR_LIMIT);
			groundChWBList = template.selectForList(namespace, "getGroundWaterBodyClassificationAggregateResult", vparams, WaterBodyClassificationAggregateResult.class);
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}

		if (groundChWBList == null || (groundChWBList != null && groundChWBList.size() == 0)) {
		}

		WaterBodyClassificationAggregate chemicalResult = new WaterBodyClassificationAggregate();
		chemicalResult.addAllStatus(groundChWBList, Arrays.asList(chemicalHeaderGW));
		groundWrapper.setChemical(chemicalResult);

		List<WaterBodyClassificationAggregateResult> groundEcoWBList = null;
		try {
			Map<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			vparams.put("elementParam", QUANTITATIVE_ELEMENT);
			vparams.put("yearlimitParam", YEAR_LIMIT);
			groundEcoWBList = template.selectForList(namespace, "getGroundWaterBodyClassificationAggregateResult", vparams, WaterBodyClassificationAggregateResult.class);
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}

		if (groundEcoWBList == null || (groundEcoWBList != null && groundEcoWBList.size() == 0)) {
		}

		WaterBodyClassificationAggregate ecoloficalResult = new WaterBodyClassificationAggregate();
		ecoloficalResult.addAllStatus(groundEcoWBList, Arrays.asList(quantitativeHeader));
		// The quantitative aggregate is stored in the wrapper's ecological slot, so the ground
		// wrapper's ecological getter returns quantitative results.
		groundWrapper.setEcological(ecoloficalResult);

		Map<String, Object> vparams = new HashMap<String, Object>();
		vparams.put("queryParam", id);
		vparams.put("yearlimitParam", YEAR_LIMIT);
		vparams.put("elementParam1", CHEMICALGW_ELEMENT);
		vparams.put("elementParam2", QUANTITATIVE_ELEMENT);

		List<WaterBodySummaryAggregateResult> result = template.selectForList(namespace, "getNumbersOfGroundWaterBody", vparams, WaterBodySummaryAggregateResult.class);
		groundWrapper.calculateTotal(result);

		return groundWrapper;

	}

	/**
	 * Calculates the complete wrapper containing a structured data that can
	 * then be included into the view scope (e.g. in jsp) in order to display
	 * the summary table.
	 */
	public void calculateWBClassificationStatus(DorvonexTemplate template, String id) {
		
		// Surface runs first. If it throws, neither field changes; if ground throws, surfaceWapper
		// has already been replaced.
		surfaceWapper = calculateSurfaceWBClassificationStatus(template, id);
		groundWapper = calculateGroundWBClassificationStatus(template, id);

		
		List<String> list1 = surfaceWapper.getYearandcycles();
		List<String> list2 = groundWapper.getYearandcycles();
		
		//If either one of them is null, then the result is already set. No control needed.
		if( list1 != null && list2 != null){
			// Builds the union of both lists, keeping first occurrences, then sorts it descending
			// in string order. Example: surface [2014 Cycle 1, 2015 Cycle 2] and ground [2015
			// Cycle 2, 2016 Cycle 2] give [2014 Cycle 1, 2015 Cycle 2, 2016 Cycle 2]. Sorting and
			// then reversing turns this into [2016 Cycle 2, 2015 Cycle 2, 2014 Cycle 1].
			List<String> master = new ArrayList<String>();
			master.addAll(list1);
			for(String index : list2) {
				if(!master.contains(index)){
					master.add(index);
				}
			}
			Collections.sort(master);
			Collections.reverse(master);
			// After the wrappers' lists are cleared, this object's list is the only place the
			// merged years are kept.
			surfaceWapper.setYearandcycles(null);
			groundWapper.setYearandcycles(null);
			this.setYearandcycles(master);
			
			
		}
	}

	public WaterBodyClassificationAggregateWrapper getSurfaceWapper() {
		return surfaceWapper;
	}

	public void setSurfaceWapper(WaterBodyClassificationAggregateWrapper surfaceWapper) {
		this.surfaceWapper = surfaceWapper;
	}

	public WaterBodyClassificationAggregateWrapper getGroundWapper() {
		return groundWapper;
	}

	public void setGroundWapper(WaterBodyClassificationAggregateWrapper groundWapper) {
		this.groundWapper = groundWapper;
	}

	/**
	 * Protected, so only subclasses and this class's factory can construct instances.
	 */
	protected SummaryClassificationUtility(String namespace) {
		this.namespace = namespace;
	}

	public static SummaryClassificationUtility getInstance(String namespace) throws Exception {

		SummaryClassificationUtility instance = null;

		// This assignment runs before the namespace check. The shared limit is therefore refreshed
		// for all existing instances, even when the namespace is then rejected.
		YEAR_LIMIT = ClassificationConfiguration.getConfiguration("YEAR_LIMIT");
		
		// A null namespace makes this switch throw NullPointerException before any case is tested.
		switch (namespace) {
		case MC_NAMESPACE:
			instance = new MCSummaryClassificationUtility(namespace);
			break;

		case OP_NAMESPACE:
			instance = new OPSummaryClassificationUtility(namespace);
			break;

		case RDB_NAMESPACE:
			instance = new RBDSummaryClassificationUtility(namespace);
			break;

		default:
			throw new Exception("Unrecogized namespace '" + namespace + "' in building the summary page.");
		}

		return instance;
	}

	public List<String> getYearandcycles() {
		return yearandcycles;
	}

	public void setYearandcycles(List<String> yearandcycles) {
		this.yearandcycles = yearandcycles;
	}

}
