package uk.co.quasarix.java.ea.dorvonex;

/**
 * Holds one autocomplete row: the entity's url, its label and the district it lies in. Fields start as "".
 */
public class AutoCompleteResult {
	/**
	 * These start as "" so that unset fields print as empty text. A setter can still store null.
	 */
	String url = "";
	String label = "";
	String contextDistrict = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getContextDistrict() {
		return contextDistrict;
	}

	public void setContextDistrict(String contextDistrict) {
		this.contextDistrict = contextDistrict;
	}

	@Override
	public String toString() {
		return "AutoCompleteResult [url=" + url + ", label=" + label + ", contextDistrict=" + contextDistrict + "]";
	}
}
