/*
 * Serves the search/autocomplete endpoint. It turns the q query parameter into a colon-separated
 * key and runs the autoCompleteNS getAutoCompleteResult query through a Dorvonex template. Each
 * row's url, label and context district are copied into a web-side AutoCompleteResult, and the
 * list is returned as JSON. A failure to create the template raises GenericFatalException, and a
 * failure of the query raises InvalidParametersException.
 */
package uk.co.quasarix.java.ea.web.resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;

@Path("search")
@Singleton
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoComplete {
	static Logger log = Logger.getLogger(AutoComplete.class);

	
	/**
	 * Runs of whitespace become single colons, double quotes and backslashes are removed, and the
	 * result always ends in a colon. For example a "b" becomes a:"b", then a:b, then a:b:. A blank
	 * string gives a single colon. The caller must rule out null first.
	 */
	private String sanitize(String q) {
		String temp = q.replaceAll("\\s+", ":");
		temp = temp.replaceAll("[\"\\\\]", "");
		if (!temp.endsWith(":")) {
			temp = temp + ":";
		}
		return temp;
	}
	
	@Produces({MediaType.APPLICATION_JSON })
	@Path("autocomplete")
	public AutoCompleteResultList run(@QueryParam("q") String q) {
		// a missing query gives an empty result, as on the search page
		if (q == null) {
			return new AutoCompleteResultList();
		}
		
		DorvonexTemplate template=null;
		try {
			// A new template is built from the shared Dorvonex context on every request, so a
			// failure here is reported as fatal rather than as bad input.
			template = (new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext())).getDorvonexTemplate();
		} catch (Exception e) {
			log.error(e);
			throw new GenericFatalException("Dorvonex could not create template");
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("queryParam", sanitize(q));
		
		
		List<uk.co.quasarix.java.ea.dorvonex.AutoCompleteResult> wb = null;
		try {
			// A failing query is reported as InvalidParametersException, so the client sees bad
			// input rather than a server fault.
			wb = template.selectForList("autoCompleteNS", "getAutoCompleteResult", params, uk.co.quasarix.java.ea.dorvonex.AutoCompleteResult.class);
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException("Dorvonex could not create template");
		}
		
		log.debug(wb);
		
		AutoCompleteResultList list2Return = new AutoCompleteResultList();
		// Rows are copied in the order the query returned them, one web result per row.
		for (uk.co.quasarix.java.ea.dorvonex.AutoCompleteResult body : wb) {
			uk.co.quasarix.java.ea.web.resource.AutoCompleteResult result = new uk.co.quasarix.java.ea.web.resource.AutoCompleteResult(body.getUrl(), body.getLabel(), body.getContextDistrict()); 
			list2Return.getResults().add(result);
		}
        
		return list2Return;
	}

}
