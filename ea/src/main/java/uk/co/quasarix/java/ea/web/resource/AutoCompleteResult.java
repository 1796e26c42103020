package uk.co.quasarix.java.ea.web.resource;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One autocomplete suggestion. Only its three fields are serialised: the entity's url, its
 * label and the district it lies in.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoCompleteResult {

	/**
	 * With FIELD access, JAXB binds these package-private fields directly, so no getters are
	 * needed.
	 */
	String url;
	String label;
	String contextDistrict;

	/**
	 * JAXB needs a no-argument constructor to write the XML form of the list.
	 */
	private AutoCompleteResult() {
	}

	public AutoCompleteResult(String url, String label, String contextDistrict) {
		super();
		this.url = url;
		this.label = label;
		this.contextDistrict = contextDistrict;
	}
}
