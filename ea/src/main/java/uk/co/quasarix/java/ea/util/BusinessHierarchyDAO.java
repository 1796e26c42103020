/*
 * Reads a business hierarchy and builds per-sector summary tables for one area, given by id and
 * type. The constructor checks its arguments, zeroes the totals, runs the parameterless hierarchy
 * query and collects the distinct parent names into a sorted root set. createTable walks a set of
 * sector names and fetches measures and RNAG rows for each through getMeasuresData and
 * getRNAGData. Each of those runs its query on first use only and caches the result on the
 * instance. createTable also adds to the instance's running totals, which the getTotal methods
 * return as strings.
 */
package uk.co.quasarix.java.ea.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;
import org.apache.log4j.Logger;
import org.dorvonex.template.DorvonexTemplate;

import uk.co.quasarix.java.ea.dorvonex.HierarchyResult;
import uk.co.quasarix.java.ea.dorvonex.MeasuresSummaryResult;
import uk.co.quasarix.java.ea.dorvonex.ReasonsForNotAcheivingGoodSummaryResult;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.resource.json.BusinessTreeViewWrapper;
import uk.co.quasarix.java.ea.web.resource.json.BusinessTreeViewWrapper.BusinessTreeViewRow;

/**
 * Class with methods to access Business Hierarchy data
 */

public class BusinessHierarchyDAO {

	Logger log = Logger.getLogger(WaterBodyHierarchyDAO.class);
	/**
	 * Hierarchy rows loaded by the constructor and scanned by getChildren; replacing them through
	 * setResult does not rebuild hierarchyRootList.
	 */
	List<HierarchyResult> result = null;
	/**
	 * Null until the first getMeasuresData call, then reused for the life of the instance;
	 * resultRNAGs works the same way through getRNAGData.
	 */
	List<MeasuresSummaryResult> resultMeasures = null;
	List<ReasonsForNotAcheivingGoodSummaryResult> resultRNAGs = null;
	DorvonexTemplate template = null;
	/**
	 * Together with type, read by getMapParams to restrict the summary queries to one area.
	 */
	String id = null;
	String type = null;

	/**
	 * Sorted, so duplicate parent names collapse. Each instance keeps its own set, which the
	 * constructor fills.
	 */
	private final Set<String> hierarchyRootList = new TreeSet<String>();

	/**
	 * Totals belong to this instance, so overlapping requests keep their own. Constructing a DAO
	 * zeroes them through resetTotals().
	 */
	int totalRNAG = 0;
	int totalRFD = 0;
	int totalMeasures = 0;

	/**
	 * @param template
	 */
	public BusinessHierarchyDAO(DorvonexTemplate template, String id, String type) {
		super();

		if (template == null) {
			log.error("Error: this.template == null");
			throw new InvalidParametersException();
		}

		if (id == null) {
			log.error("Error: id == null");
			throw new InvalidParametersException();
		}

		if (type == null) {
			log.error("Error: type == null");
			throw new InvalidParametersException();
		}

		this.template = template;
		this.id = id;
		this.type = type;
		resetTotals();

		try {
			// The hierarchy query gets an empty parameter map, so its rows do not depend on id or
			// type.
			Map<String, Object> map = new HashMap<String, Object>();
			result = template.selectForList("hierarchyNS", "getBusinessHierarchyResult", map, HierarchyResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getHierarchyResult()", ex);
			// Any query failure is logged and rethrown as InvalidParametersException, so callers
			// never see the underlying exception type.
			throw new InvalidParametersException();
		}
		// An empty result is only logged; construction carries on and the root set stays empty.
		if (result == null || (result != null && result.size() == 0)) {
			log.error("ERROR: Empty result for query getHierarchyResult(): " + result);
		}

		for (HierarchyResult hierarchyResult : result) {
			hierarchyRootList.add(hierarchyResult.getParentName());
		}
	} // ()

	/**
	 * Scans every row on each call and maps child ID to child name for rows whose parent matches.
	 * Rows naming themselves as their own child are skipped. Because a BidiMap keeps values
	 * unique, two children with the same name but different IDs leave only the later one.
	 */
	public BidiMap getChildren(String parentLabel) {

		//create map: <child_ID, child_label>
		BidiMap childrenMap = new DualHashBidiMap();
		for (HierarchyResult wbResult : result) {
			if (wbResult.getParentName().equals(parentLabel)) {
				if (parentLabel.equals(wbResult.getChildName())) {
					log.debug("Caught same label for parent/child: " + parentLabel);
				} else {
					childrenMap.put(wbResult.getChildID(), wbResult.getChildName());
				} // if-else
			} // if
		} // for
		return childrenMap;
	} // (String)

	/**
	 * Returns the root (parent) names in their natural sorted order
	 * 
	 * @return
	 */
	public Set<String> getOrderedRootElements() {
		// Returns the instance's own set rather than a copy, so changes made by a caller show up
		// here.
		return hierarchyRootList;
	} // ()


	/**
	 * Return the internal List of resulting nodes
	 * 
	 * @return
	 */
	public List<HierarchyResult> getResult() {
		return result;
	} // ()

	/**
	 * 
	 * @param result
	 */
	public void setResult(List<HierarchyResult> result) {
		this.result = result;
	} // ()


	/**
	 * Builds one row per name in rootArray, in its iteration order. Each call adds to the dao's
	 * totals, so calling it twice without resetTotals() doubles them.
	 */
	public static BusinessTreeViewWrapper createTable(BusinessHierarchyDAO dao, Set<String> rootArray, int level) {

		BusinessTreeViewWrapper wrapper = new BusinessTreeViewWrapper();
		ArrayList<BusinessTreeViewRow> data = new ArrayList<BusinessTreeViewRow>();
		level++;


		for (Iterator iterator = rootArray.iterator(); iterator.hasNext();) {
			Object value =  iterator.next();
			BusinessTreeViewRow row = wrapper.new BusinessTreeViewRow();


			// Every returned item already matches the sector. If several share it, the row keeps
			// the last count while the total adds all of them: counts 3 then 5 show 5 on the row
			// and add 8 to totalMeasures.
			List<MeasuresSummaryResult> measureDataList = dao.getMeasuresData(value.toString());
			for (MeasuresSummaryResult msResult : measureDataList) {
				if (msResult.getSector().equals(value.toString())) {
					dao.totalMeasures = dao.totalMeasures + msResult.getMeasuresCount();
					row.setMeasureCount(msResult.getMeasuresCount());
					}
				}
			// Same pattern for RFD and RNAG counts; setTotal receives the row's current pair, so
			// with several matches the row reflects the last one.
			List<ReasonsForNotAcheivingGoodSummaryResult> rnagDataList = dao.getRNAGData(
					value.toString());
			for (ReasonsForNotAcheivingGoodSummaryResult rnagsResult : rnagDataList) {
				if (rnagsResult.getSector().equals(value.toString())) {
					row.setRfd(rnagsResult.getRfdCount());
					row.setRnag(rnagsResult.getRnagCount());
					row.setTotal(row.getRfd(), row.getRnag());
					dao.totalRFD = dao.totalRFD + rnagsResult.getRfdCount();
					dao.totalRNAG = dao.totalRNAG + rnagsResult.getRnagCount();
					}
				}

			// A sector with no summary rows is still added, with whatever defaults the row starts
			// with.
			row.setBusinessSector(value.toString());
			data.add(row);
		}

		wrapper.setData(data);

		return wrapper;
	}

	public List<ReasonsForNotAcheivingGoodSummaryResult> getRNAGData(String sectorLabel) {

		List<ReasonsForNotAcheivingGoodSummaryResult> toReturn = new ArrayList<>();
		// Lazy load on first use; later calls only filter the cached list.
		if (resultRNAGs == null) {
			runRNAGQuery(id, type);
			log.debug(resultRNAGs.size());
		}

		for (ReasonsForNotAcheivingGoodSummaryResult result : resultRNAGs) {
			// Rows with a null sector are skipped, so a null sectorLabel never matches anything.
			if (result.getSector() != null) {
				if(result.getSector().equals(sectorLabel)) {
					toReturn.add(result);
				}
			}
		}
		return toReturn;
	}

	public List<MeasuresSummaryResult> getMeasuresData(String sectorLabel) {
		List<MeasuresSummaryResult> toReturn = new ArrayList<>();

		if (resultMeasures == null) {
			log.debug("Running 'runMeasureQuery' for first time");
			runMeasureQuery(id, type);
			log.debug(resultMeasures.size());
		}

		for (MeasuresSummaryResult result : resultMeasures) {
			if (result.getSector() != null) {
				if(result.getSector().equals(sectorLabel)) {
					toReturn.add(result);
				}
			}
		}
		return toReturn;
	}



	/**
	 * @param id
	 * @param type
	 */
	private void runMeasureQuery(String id, String type) {
		// Query parameters are built from type and the instance's id field.
		Map<String, Object> map = getMapParams(type);
		try {
			resultMeasures = template.selectForList("summaryNS", "getMeasuresResult", map,
					MeasuresSummaryResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getWaterBodyClassificationsResult()", ex);
			throw new InvalidParametersException();
		}
		if (resultMeasures == null || (resultMeasures != null && resultMeasures.size() == 0)) {
			log.error("ERROR: Empty result for query getMeasuresResult(): " + resultMeasures);
		}
		log.debug(resultMeasures);
	}

	/**
	 * @param id
	 * @param type
	 */
	private void runRNAGQuery(String id, String type) {
		Map<String, Object> map = getMapParams(type);
		try {
			resultRNAGs = template.selectForList("summaryNS", "getRNAGsResult", map,
					ReasonsForNotAcheivingGoodSummaryResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getRNAGsResult()", ex);
			throw new InvalidParametersException();
		}
		if (resultRNAGs == null || (resultRNAGs != null && resultRNAGs.size() == 0)) {
			log.error("ERROR: Empty result for query getRNAGsResult(): " + resultRNAGs);
		}
		log.debug(resultRNAGs);

	}

	/**
	 * @param type
	 * @return
	 */
	private Map<String, Object> getMapParams(String type) {

		// Each key holds a SPARQL triple-pattern fragment that chains a water body ?wb up to the
		// area named by id. For type "ManagementCatchment" and id "X1", opCatch binds ?op,
		// manCatch ties ?op to management catchment X1, and rbd is blank.
		Map<String, Object> map = new HashMap<String, Object>();
		String safeId = iriSafe(id);

		// The constructor rejects a null type, so this switch never sees null.
		switch (type) {
		case "OperationalCatchment":
			map.put("opCatch", "?wb uk-wfd:inOperationalCatchment <http://environment.data.gov.uk/"
					+ "catchment-planning/so/OperationalCatchment/" + safeId + ">. ");
			// Levels that are not used get a single space rather than being omitted, so every key
			// is always present for the matched types.
			map.put("manCatch", " ");
			map.put("rbd", " ");
			break;
		case "ManagementCatchment":
			map.put("opCatch", "?wb uk-wfd:inOperationalCatchment ?op . ");
			map.put("manCatch", "?op uk-wfd:inManagementCatchment " + "<http://environment.data.gov.uk/"
					+ "catchment-planning/so/ManagementCatchment/" + safeId + ">. ");
			map.put("rbd", " ");
			break;
		case "rbd":
			map.put("opCatch", "?wb uk-wfd:inOperationalCatchment ?op . ");
			map.put("manCatch", "?op uk-wfd:inManagementCatchment ?man. ");
			map.put("rbd", "?man uk-wfd:inRiverBasinDistrict " + "<http://environment.data.gov.uk/"
					+ "catchment-planning/so/RiverBasinDistrict/" + safeId + ">. ");
			break;
		// Any other type returns an empty map, so the queries run with no area filter keys.
		default:
			break;
		}
		return map;
	}

	/**
	 * Strips characters that are not allowed inside a SPARQL IRI, so the id
	 * cannot break out of the IRI it is placed in
	 */
	private static String iriSafe(String value) {
		// Removes angle brackets, double quote, braces, pipe, caret, backtick, backslash and all
		// whitespace: "AB 12<x>" becomes "AB12x".
		return value.replaceAll("[<>\"{}|^`\\\\\\s]", "");
	}

	/**
	 * Totals cover every createTable call made since the last resetTotals.
	 */
	public String getTotalMeasures() {
		return String.valueOf(totalMeasures);
	}

	public String getTotalRNAG() {
		return String.valueOf(totalRNAG);
	}

	public String getTotalRFD() {
		return String.valueOf(totalRFD);
	}

	public String getTotalRNAGRFD() {
		// Combined sum, computed on each call: RNAG 4 and RFD 6 give "10".
		return String.valueOf(totalRNAG + totalRFD);
	}

	/**
	 * Zeroes this instance's totals.
	 */
	public void resetTotals() {
		this.totalMeasures = 0;
		this.totalRFD = 0;
		this.totalRNAG = 0;
	}

} // class
