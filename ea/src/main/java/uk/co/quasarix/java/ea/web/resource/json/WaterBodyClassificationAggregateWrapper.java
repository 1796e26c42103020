/*
 * Holds chemical and ecological classification aggregates and derives a third, single-column total
 * aggregate from summary results. Callers fill chemical and ecological first, then call
 * calculateTotal. It reads their indices and headers, pads their rows with zeros, and replaces
 * total's header and status. The merged index list, in descending order, is kept as yearandcycles
 * for the view.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.glassfish.jersey.server.mvc.Template;

import uk.co.quasarix.java.ea.dorvonex.WaterBodySummaryAggregateResult;
import uk.co.quasarix.java.ea.web.listener.ClassificationConfiguration;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Produces(MediaType.TEXT_HTML + ";qs=5")
@Template
public class WaterBodyClassificationAggregateWrapper {

	WaterBodyClassificationAggregate chemical = new WaterBodyClassificationAggregate();

	WaterBodyClassificationAggregate ecological = new WaterBodyClassificationAggregate();

	WaterBodyClassificationAggregate total = new WaterBodyClassificationAggregate();

	/**
	 * Index labels from both aggregates in descending string order. calculateTotal sets this list;
	 * it stays empty until then.
	 */
	List<String> yearandcycles = new ArrayList<String>();

	public WaterBodyClassificationAggregateWrapper() {
	}

	public WaterBodyClassificationAggregate getChemical() {
		return chemical;
	}

	public void setChemical(WaterBodyClassificationAggregate chemical) {
		this.chemical = chemical;
	}

	public WaterBodyClassificationAggregate getEcological() {
		return ecological;
	}

	public void setEcological(WaterBodyClassificationAggregate ecological) {
		this.ecological = ecological;
	}

	public WaterBodyClassificationAggregate getTotal() {
		return total;
	}

	public void setTotal(WaterBodyClassificationAggregate total) {
		this.total = total;
	}

	/**
	 * Changes chemical and ecological as well as total. result must not be null when either
	 * aggregate has any index, because it is iterated once per index. Entries with a non-null
	 * category that matches no index are ignored.
	 */
	public void calculateTotal(List<WaterBodySummaryAggregateResult> result) {
		Set<String> indeicesC = chemical.getStatus().keySet();
		Set<String> indeicesE = ecological.getStatus().keySet();
		List<String> masterList = new ArrayList<String>();
		masterList.addAll(indeicesC);
		for (String ind : indeicesE) {
			if (!masterList.contains(ind))
				masterList.add(ind);
		}
		// An ascending sort followed by a reverse gives descending string order; for example,
		// 2014, 2016, 2015 become 2016, 2015, 2014. The same list object is stored as
		// yearandcycles and walked below.
		Collections.sort(masterList);
		Collections.reverse(masterList);
		this.setYearandcycles(masterList);
		HashMap<String, HashMap<String, Integer>> hash = new HashMap<String, HashMap<String, Integer>>();
		for (String index : masterList) {
			int number = 0;
			HashMap<String, Integer> totalValues = new HashMap<String, Integer>();
			// Pads the row so that every header column has a value. With header [Good, Fail] and
			// row {Good: 3}, the row becomes {Good: 3, Fail: 0}. An index found only in the other
			// aggregate gets no row here.
			if (chemical.getStatus().containsKey(index)) {
				for (ClassificationStatusType header : chemical.getHeader()) {
					if (!chemical.getStatus().get(index).containsKey(header.getType()))
						chemical.getStatus().get(index).put(header.getType(), 0);
				}
			}
			if (ecological.getStatus().containsKey(index)) {
				for (ClassificationStatusType header : ecological.getHeader()) {
					if (!ecological.getStatus().get(index).containsKey(header.getType()))
						ecological.getStatus().get(index).put(header.getType(), 0);
				}
			}

			// A null category writes a total of 0 only where no total is set yet, so it never
			// replaces a matching result's total. A row with no match and no null category gets
			// an empty map.
			for (WaterBodySummaryAggregateResult rs : result) {
				if (rs.getCategory() != null) {
					if (rs.getCategory().equals(index))
						totalValues.put("total", rs.getNumber());
				} else if (!totalValues.containsKey("total")) {
					totalValues.put("total", 0);
				}

			}
			hash.put(index, totalValues);
		}

		List<ClassificationStatusType> head = new ArrayList<ClassificationStatusType>();
		// The total column's type is the lowercase "total", which matches the key used in each
		// row's map; the colour lookup uses "Total". The colour comes first, as in the other callers.
		head.add(new ClassificationStatusType(ClassificationConfiguration.getColorOfStatus("Total"), "total"));
		// Any previous total header and status are replaced, not merged.
		total.setHeader(head);
		total.setStatus(hash);
	}

	public List<String> getYearandcycles() {
		return yearandcycles;
	}

	public void setYearandcycles(List<String> yearandcycles) {
		this.yearandcycles = yearandcycles;
	}

}
