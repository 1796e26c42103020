/*
 * Builds a table of water body counts. putAggregate groups summary results by their lower-cased
 * type name and splits each group's numbers into natural, artificial and heavily modified columns.
 * It then folds the groups into five fixed category rows plus a Total row. The header list gives
 * the column titles in the same order as the row fields. Each putAggregate call appends six rows
 * to aggregations, so calling it twice on one instance doubles the table.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;

import uk.co.quasarix.java.ea.dorvonex.WaterBodySummaryAggregateResult;

@Template
@Produces(MediaType.TEXT_HTML + ";qs=5")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WaterBodyAggregation {

	static Logger log = Logger.getLogger(WaterBodyAggregation.class);

	static final String NATURAL = "Natural";
	static final String ARTIFICIAL = "Artificial";
	static final String HEAVYILY_MODIFIED = "Heavily modified";

	static final String RCSWT = "River, canals and surface water transfers ";
	static final String LAKE = "Lake";
	static final String COASTAL = "Coastal";
	static final String ESTUARINE = "Estuarine";
	static final String GROUNDWATER = "Groundwater";
	static final String TOTAL = "Total";

	List<String> header = new ArrayList<String>();

	List<WaterBodyCategoryAggregation> aggregations = new ArrayList<WaterBodyCategoryAggregation>();

	public List<String> getHeader() {
		return header;
	}

	public void setHeader(List<String> header) {
		this.header = header;
	}

	public List<WaterBodyCategoryAggregation> getAggregations() {
		return aggregations;
	}

	public void setAggregations(
			List<WaterBodyCategoryAggregation> aggregations) {
		this.aggregations = aggregations;
	}

	public WaterBodyAggregation() {
		header.add("Water body categories");
		header.add(NATURAL);
		header.add(ARTIFICIAL);
		header.add(HEAVYILY_MODIFIED);
		header.add(TOTAL);

	}

	public void putAggregate(List<WaterBodySummaryAggregateResult> aggs) {
		Hashtable<String, WaterBodyCategoryAggregation> table = new Hashtable<String, WaterBodyCategoryAggregation>();
		for (WaterBodySummaryAggregateResult agg : aggs) {
			log.debug("@@AGG:" + agg);
			String cat = agg.getWbtype();
			// Results without a type are dropped entirely and count towards no row, Total
			// included.
			if (cat == null) {
				continue;
			}
			// Keeps only the last path segment and lower-cases it, so "x/y/River" and "river" land
			// in the same group.
			cat = FilenameUtils.getName(cat).toLowerCase();
			WaterBodyCategoryAggregation catagg = null;
			if (table.containsKey(cat)) {
				catagg = table.get(cat);
			} else {
				catagg = new WaterBodyCategoryAggregation();
				catagg.setCategory(cat);
			}
			int number = agg.getNumber();
			// A null category falls to default below, so it only raises the total.
			String hmdType = agg.getCategory() != null ? agg.getCategory().toLowerCase() : "";
			switch (hmdType) {
			case "not designated artificial or heavily modified":
				catagg.setNatural(number);
				break;
			case "heavily modified":
				catagg.setHeavilyModified(number);
				break;
			case "not applicable":
				catagg.setNatural(number);
				break;
			case "artificial":
				catagg.setArtificial(number);
				break;
			default:
				break;
			}
			// Total grows by every number in the group, even when the category matched no case, so
			// it can exceed the sum of the three columns.
			int total = catagg.getTotal();
			catagg.setTotal(total + number);
			table.put(cat, catagg);
		}
		WaterBodyCategoryAggregation surfacewater = new WaterBodyCategoryAggregation();
		surfacewater.setCategory(RCSWT);

		WaterBodyCategoryAggregation lake = new WaterBodyCategoryAggregation();
		lake.setCategory(LAKE);

		WaterBodyCategoryAggregation coastal = new WaterBodyCategoryAggregation();
		coastal.setCategory(COASTAL);

		WaterBodyCategoryAggregation estuarine = new WaterBodyCategoryAggregation();
		estuarine.setCategory(ESTUARINE);

		WaterBodyCategoryAggregation groundwater = new WaterBodyCategoryAggregation();
		groundwater.setCategory(GROUNDWATER);
		
		WaterBodyCategoryAggregation total = new WaterBodyCategoryAggregation();
		total.setCategory(TOTAL);
		
		
		// Group keys map to fixed output rows: river, surfacewatertransfer and canal share one
		// row, and transitionalwater becomes Estuarine. Groups under any other key never reach the
		// output. For example, (river, heavily modified, 3), (river, not applicable, 5) and
		// (canal, artificial, 2) give a first row of natural 5, artificial 2, heavily modified 3
		// and total 10.
		if (table.containsKey("river")) {
			surfacewater.merge(table.get("river"));
		}
		if (table.containsKey("surfacewatertransfer")) {
			surfacewater.merge(table.get("surfacewatertransfer"));
		}
		if (table.containsKey("canal")) {
			surfacewater.merge(table.get("canal"));
		}
		if (table.containsKey("lake")) {
			lake.merge(table.get("lake"));
		}
		if (table.containsKey("coastalwater")) {
			coastal.merge(table.get("coastalwater"));
		}
		if (table.containsKey("transitionalwater")) {
			estuarine.merge(table.get("transitionalwater"));
		}
		if (table.containsKey("groundwaterbody")) {
			groundwater.merge(table.get("groundwaterbody"));
		}
		
		// Total is summed from the five category rows, not from the grouping table, so it covers
		// only the mapped keys.
		total.merge(surfacewater);
		total.merge(lake);
		total.merge(coastal);
		total.merge(estuarine);
		total.merge(groundwater);

		// The order of these adds fixes the display order, with Total last.
		aggregations.add(surfacewater);
		aggregations.add(lake);
		aggregations.add(coastal);
		aggregations.add(estuarine);
		aggregations.add(groundwater);
		aggregations.add(total);
	}
}
