/*
 * Collects classification counts per index into a nested map and builds header entries that pair
 * each status with its colour from ClassificationConfiguration. The model is marked for XML
 * binding and for an HTML template view. addAllStatus fills the status map and the header in one
 * pass. The map keeps entries from earlier calls, while the header is rebuilt on each call.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.glassfish.jersey.server.mvc.Template;

import uk.co.quasarix.java.ea.dorvonex.WaterBodyClassificationAggregateResult;
import uk.co.quasarix.java.ea.web.listener.ClassificationConfiguration;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Produces(MediaType.TEXT_HTML + ";qs=5")
@Template
public class WaterBodyClassificationAggregate {

	List<ClassificationStatusType> header = new ArrayList<ClassificationStatusType>();

	HashMap<String, HashMap<String, Integer>> status = new HashMap<String, HashMap<String, Integer>>();

	public List<ClassificationStatusType> getHeader() {
		return header;
	}

	public void setHeader(List<ClassificationStatusType> header) {
		this.header = header;
	}

	public HashMap<String, HashMap<String, Integer>> getStatus() {
		return status;
	}

	public void setStatus(HashMap<String, HashMap<String, Integer>> status) {
		this.status = status;
	}

	/**
	 * If either list is null, nothing changes, and the header is not cleared either. Results whose
	 * status is not in header are dropped. A later result with the same index and status
	 * overwrites the earlier count. Example: results (2016, Good, 3) and (2016, Poor, 1) with
	 * header [Good, Moderate] give {"2016": {"Good": 3}}, and header columns Good and Moderate in
	 * that order.
	 */
	public void addAllStatus(List<WaterBodyClassificationAggregateResult> agglist, List<String> header) {

		if (agglist != null && header != null) {
			for (WaterBodyClassificationAggregateResult agg : agglist) {
				String index = agg.getIndex();
				String value = agg.getStatus();
				int number = agg.getNumber();
				if (!header.contains(value)) {
					continue;
				}
				HashMap<String, Integer> map = null;
				if (this.status.containsKey(index)) {
					map = status.get(index);
					// An index that maps to a null inner map is left as it is, and this result is
					// not recorded.
					if (map != null) {
						map.put(value, number);
						status.put(index, map);
					}
				} else {
					map = new HashMap<String, Integer>();
					map.put(value, number);
					status.put(index, map);
				}
			}
			this.header.clear();
			for (String h : header) {
				ClassificationStatusType entity = new ClassificationStatusType(
						ClassificationConfiguration.getColorOfStatus(h), h);
				this.header.add(entity);
			}
		}
	}

}
