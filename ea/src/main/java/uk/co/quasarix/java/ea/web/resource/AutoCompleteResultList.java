/*
 * JAXB root wrapper for the results list that AutoComplete fills and returns. Because access is by
 * field, the results field itself is serialised, and the GET method hands back the object as JSON
 * or XML.
 */
package uk.co.quasarix.java.ea.web.resource;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoCompleteResultList {
	
	List<AutoCompleteResult> results = new ArrayList<AutoCompleteResult> ();
	
	/**
	 * Stores the given list reference, replacing the empty default, so a null argument leaves
	 * results null.
	 */
	public AutoCompleteResultList(List<AutoCompleteResult> results) {
		super();
		this.results = results;
	}
	
	public AutoCompleteResultList() {
		super();
	}
	
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public AutoCompleteResultList getRepresentation() {
		return this;
	}

	public List<AutoCompleteResult> getResults() {
		return results;
	}
	public void setResults(List<AutoCompleteResult> results) {
		this.results = results;
	}

}
