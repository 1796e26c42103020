package uk.co.quasarix.java.ea.dorvonex;

/**
 * Holds one name-search row: the entity's url, its label and its water body type. Fields start as "".
 */
public class SearchResult {
	String url = "";
	String label = "";
	String wbtype = "";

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

	public String getWbtype() {
		return wbtype;
	}

	public void setWbtype(String wbtype) {
		this.wbtype = wbtype;
	}

	@Override
	public String toString() {
		return "SearchResult [url=" + url + ", label=" + label + ", wbtype=" + wbtype + "]";
	}
}
