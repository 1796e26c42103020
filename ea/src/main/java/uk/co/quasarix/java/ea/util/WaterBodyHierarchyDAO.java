/*
 * Serves the tree of classification items, and the classification and objective rows, for one
 * water body. The constructor checks its arguments and loads the whole hierarchy at once;
 * getChildren and getOrderedRootElements read from it to build the tree. Classification and
 * objective rows are queried on the first call to the matching getter and cached in fields. Each
 * getter returns a new list filtered by class item label.
 */
package uk.co.quasarix.java.ea.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;
import org.apache.commons.collections.bidimap.TreeBidiMap;
import org.apache.log4j.Logger;
import org.dorvonex.template.DorvonexTemplate;

import uk.co.quasarix.java.ea.dorvonex.HierarchyResult;
import uk.co.quasarix.java.ea.dorvonex.WaterBodyClassificationsResult;
import uk.co.quasarix.java.ea.dorvonex.WaterBodyObjectivesResult;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;

public class WaterBodyHierarchyDAO {

	Logger log = Logger.getLogger(WaterBodyHierarchyDAO.class);

	/**
	 * Hierarchy rows loaded by the constructor. Each row carries a parent name, a child ID and a
	 * child name.
	 */
	List<HierarchyResult> result = null;

	/**
	 * Null until the first call to the matching getter, after which the rows are kept for the life
	 * of this object.
	 */
	List<WaterBodyClassificationsResult> resultClassification = null;

	List<WaterBodyObjectivesResult> resultObjectives = null;

	DorvonexTemplate template = null;

	String waterbody = null;

	/**
	 * Holds a single root, key 106, whose label is the one getChildren answers with a fixed list
	 * of children.
	 */
	private static final TreeMap<String, String> hierarchyRootMap;

	static {
		hierarchyRootMap = new TreeMap<String, String>();
		hierarchyRootMap.put("106", "Overall Water Body");
	}

	public WaterBodyHierarchyDAO(DorvonexTemplate template, String waterbody) {

		if (template == null) {
			log.error("Error: this.template == null");
			throw new InvalidParametersException();
		};
		
		if (waterbody == null) {
			log.error("Error: waterbody == null");
			throw new InvalidParametersException();
		};
		
		this.template = template;
		this.waterbody = waterbody;

		/* Init HierarchyResult */
		try {
			// The hierarchy query gets an empty parameter map, so it does not depend on the water
			// body.
			result = template.selectForList("hierarchyNS", "getHierarchyResult", new HashMap<String, Object>(),
					HierarchyResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getHierarchyResult()", ex);
			throw new InvalidParametersException();
		}
		// An empty or null result is only logged, so construction still succeeds.
		if (result == null || (result != null && result.size() == 0)) {
			log.error("ERROR: Empty result for query getHierarchyResult(): " + result);
		}
	}

	@SuppressWarnings("unchecked")
	public BidiMap getChildren(String parentLabel) {
		BidiMap childrenMap = new DualHashBidiMap();

		// The root label gets fixed children keyed 1 to 4 instead of hierarchy rows. A null
		// parentLabel throws NullPointerException here.
		if (parentLabel.equals("Overall Water Body")) {
			childrenMap.put(1, "Ecological");
			childrenMap.put(2, "Chemical");
			childrenMap.put(3, "Quantitative");
			childrenMap.put(4, "Chemical (GW)");

			return childrenMap;
		}

		for (HierarchyResult wbResult : this.result) {
			if (wbResult.getParentName().equals(parentLabel)) {
				// Keyed by child ID. As a bidirectional map it also keeps values unique, so a
				// later child with the same name replaces the earlier entry. With duplicate IDs or
				// names, only the last matching row is kept.
				childrenMap.put(wbResult.getChildID(), wbResult.getChildName());
			}
		}

		return childrenMap;
	}

	@SuppressWarnings("unchecked")
	public BidiMap getOrderedRootElements() {
		// A new TreeBidiMap is built on each call, copying the static map and ordering it by key
		// in string order. Callers can change the result without touching the shared root map.
		return new TreeBidiMap(WaterBodyHierarchyDAO.hierarchyRootMap);
	}

	private void runClassificationQueryForWaterbody(String waterbody) {
		Map<String, Object> map = new HashMap<String, Object>();
		// This query takes the water body under the key waterbody, whereas the objectives query
		// uses queryParam.
		map.put("waterbody", waterbody);
		try {
			this.resultClassification = template.selectForList("waterBodyNS", "getWaterBodyClassificationsResult", map,
					WaterBodyClassificationsResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getWaterBodyClassificationsResult()", ex);
			throw new InvalidParametersException();
		}
		if (resultClassification == null || (resultClassification != null && resultClassification.size() == 0)) {
			log.error("ERROR: Empty result for query getWaterBodyClassificationsResult(): " + resultClassification);
		}
		log.debug(resultClassification);
	}

	private void runObjectivesQueryForWaterbody(String waterbody) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("queryParam", waterbody);
		try {
			this.resultObjectives = template.selectForList("waterBodyNS", "getWaterBodyAlternativeObjectivesResult",
					map, WaterBodyObjectivesResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getWaterBodyAlternativeObjectivesResult()", ex);
			throw new InvalidParametersException();
		}
		if (resultObjectives == null || (resultObjectives != null && resultObjectives.size() == 0)) {
			log.error("ERROR: Empty result for query getWaterBodyAlternativeObjectivesResult(): " + resultObjectives);
		}
		log.debug(resultObjectives);
	}

	public List<WaterBodyClassificationsResult> getClassificationData(String classificationLabel) {

		List<WaterBodyClassificationsResult> toReturn = new ArrayList<WaterBodyClassificationsResult>();

		// After the first query the field is non-null even for an empty list, so an empty result
		// is cached and not queried again.
		if (this.resultClassification == null) {
			runClassificationQueryForWaterbody(this.waterbody);
		}

		for (WaterBodyClassificationsResult wb : this.resultClassification) {
			// Exact, case-sensitive match on each row's class item label.
			if (wb.getClassItemLabel().equals(classificationLabel)) {
				toReturn.add(wb);
			}
		}

		return toReturn;
	}

	public List<WaterBodyObjectivesResult> getAlternativeObjectivesData(String classificationLabel) {
		List<WaterBodyObjectivesResult> toReturn = new ArrayList<WaterBodyObjectivesResult>();

		if (this.resultObjectives == null) {
			// Same lazy pattern as the classification getter, using the objectives query and its
			// own cache field.
			runObjectivesQueryForWaterbody(this.waterbody);
		}

		for (WaterBodyObjectivesResult wbObjectives : this.resultObjectives) {
			if (wbObjectives.getClassItemLabel().equals(classificationLabel)) {
				toReturn.add(wbObjectives);
			}
		}
		return toReturn;

	}

	/**
	 * @return the result
	 */
	public List<HierarchyResult> getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(List<HierarchyResult> result) {
		this.result = result;
	}
}
