package uk.co.quasarix.java.ea.web.resource.json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import uk.co.quasarix.java.ea.util.BusinessHierarchyDAO;

/**
 * MeasureRNAGAggregateWrapper
 * 
 * POJO wrapper used in order to hold the aggregated data from both RNAG, RFD and Measures
 * It is actually used in order to hold 
 * 1. A business tree view object [measureRNAGdata]
 * 2. All the Header fields related to this [measureHeader and rnagHeader]
 * 3. The footers related to both [measureFooter and rnagFooter]
 * 
 */

public class MeasureRNAGAggregateWrapper {

	/**
	 * Stays null until setMeasureRNAGdata is called.
	 */
	protected BusinessTreeViewWrapper measureRNAGdata = null;
	protected Map<String, String> measureHeader = null;
	protected Map<String, String> rnagHeader = null;

	/*
	 * Footers hold the "Grand Total" caption followed by the totals:
	 * the measure total for measureFooter, and the RFD, RNAG and combined RNAG/RFD totals for rnagFooter
	 */
	protected List<String> measureFooter = null;
	/**
	 * Each footer holds the "Grand Total" caption followed by the totals added in
	 * updateMeasureRNAGFooter.
	 */
	protected List<String> rnagFooter = null;

	static Logger log = Logger.getLogger(MeasureRNAGAggregateWrapper.class);

	public MeasureRNAGAggregateWrapper() {
		// LinkedHashMap keeps insertion order, so the columns come out as Sector, RFD, RNAG, Grand
		// Total. Each caption is mapped to a short key.
		rnagHeader = new LinkedHashMap<String, String>();
		rnagHeader.put("Sector", "sector");
		rnagHeader.put("RFD", "rfd");
		rnagHeader.put("RNAG", "rnag");
		rnagHeader.put("Grand Total", "total");

		measureHeader = new LinkedHashMap<String, String>();
		measureHeader.put("Sector", "sector");
		measureHeader.put("Number of measures", "measureCount");

		measureFooter = new ArrayList<String>();
		// Footers start with only the caption. The totals are appended later so they line up with
		// the header columns.
		measureFooter.add("Grand Total");

		rnagFooter = new ArrayList<String>();
		rnagFooter.add("Grand Total");
	}

	/**
	 * @return the measureRNAGdata
	 */
	public BusinessTreeViewWrapper getMeasureRNAGdata() {
		return measureRNAGdata;
	}

	/**
	 * @param measureRNAGdata
	 *            the measureRNAGdata to set
	 */
	public void setMeasureRNAGdata(BusinessTreeViewWrapper measureRNAGdata) {
		this.measureRNAGdata = measureRNAGdata;
	}

	/**
	 * @return the measureHeader
	 */
	public Map<String, String> getMeasureHeader() {
		return measureHeader;
	}

	/**
	 * @param measureHeader
	 *            the measureHeader to set
	 */
	public void setMeasureHeader(Map<String, String> measureHeader) {
		this.measureHeader = measureHeader;
	}

	/**
	 * @return the rnagHeader
	 */
	public Map<String, String> getRnagHeader() {
		return rnagHeader;
	}

	/**
	 * @param rnagHeader
	 *            the rnagHeader to set
	 */
	public void setRnagHeader(Map<String, String> rnagHeader) {
		this.rnagHeader = rnagHeader;
	}

	/**
	 * Logs the aggregated data coming from Measure + RNAG + RFD at debug level
	 * 
	 */
	public void setAggrMeasureRNAGFooter() {
		log.debug(measureRNAGdata);
	}
	
	/**
	 * Appends rather than replaces, so call this once per instance. A second call duplicates the
	 * totals. rnagFooter becomes: caption, RFD total, RNAG total, combined total. That matches the
	 * rnagHeader order.
	 */
	public void updateMeasureRNAGFooter(BusinessHierarchyDAO dao) {
		measureFooter.add(dao.getTotalMeasures());
		rnagFooter.add(dao.getTotalRFD());
		rnagFooter.add(dao.getTotalRNAG());
		rnagFooter.add(dao.getTotalRNAGRFD());
	}

}
