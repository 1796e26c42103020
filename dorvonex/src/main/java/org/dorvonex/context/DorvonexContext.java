package org.dorvonex.context;

import java.util.List;

import org.dorvonex.model.Select;
import org.dorvonex.model.SparqlMap;
import org.dorvonex.model.SparqlMapChoice;
import org.dorvonex.model.SparqlMapChoiceItem;
import org.dorvonex.model.SparqlMapItem;

/**
 * The SPARQL endpoint that queries run on, and the sparqlMaps that hold the named selects.
 */
public class DorvonexContext {

	private final String tripleStore;
	private final List<SparqlMap> sparqlMaps;

	public DorvonexContext(String tripleStore, List<SparqlMap> sparqlMaps) {
		this.tripleStore = tripleStore;
		this.sparqlMaps = sparqlMaps;
	}

	public String getTripleStore() {
		return tripleStore;
	}

	/**
	 * The select with this id in the sparqlMap of this namespace. An unknown namespace or id
	 * throws IllegalArgumentException.
	 */
	public Select getSelect(String namespace, String selectId) {
		// Maps are searched in list order and the first match is returned, so a repeated namespace
		// or select id is shadowed by the earlier one.
		for (SparqlMap map : sparqlMaps) {
			if (!map.getNamespace().equals(namespace)) {
				continue;
			}
			for (SparqlMapItem item : map.getSparqlMapItem()) {
				SparqlMapChoice choice = item.getSparqlMapChoice();
				if (choice == null) {
					continue;
				}
				for (SparqlMapChoiceItem choiceItem : choice.getSparqlMapChoiceItem()) {
					Select select = choiceItem.getSelect();
					// selectId is the receiver here, so a null selectId throws
					// NullPointerException at the first select reached.
					if (select != null && selectId.equals(select.getId())) {
						return select;
					}
				}
			}
		}
		throw new IllegalArgumentException("No select " + namespace + "." + selectId);
	}
}
