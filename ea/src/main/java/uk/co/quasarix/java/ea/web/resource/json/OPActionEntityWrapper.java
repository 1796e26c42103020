/*
 * Packs a list of action entities, an error text and node metadata into one JSON object, each
 * field under the key named by its annotation. setUrlNode fills the url, web url, id, gml and type
 * node fields from inherited values, while label and color have their own setters.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OPActionEntityWrapper extends GenericEntity {

	@SerializedName("items")
	List<OPActionEntity> items ;
	@SerializedName("error-desc")
	String errorDescription ;
	
	@SerializedName("data-url")
	String urlNode ;
	@SerializedName("web-url")
	String webUrlNode ;
	@SerializedName("label")
	String labelNode ;
	@SerializedName("type")
	String typeNode ;
	@SerializedName("gml")
	String gmlNode ;
	@SerializedName("id")
	String idNode ;
	@SerializedName("color")
	String colorNode ;
	

	/**
	 * Items, error text and color start empty rather than null, so Gson, which skips null fields
	 * under its default settings, still writes those keys.
	 */
	public OPActionEntityWrapper(){
		items = new ArrayList<OPActionEntity>();
		errorDescription = "";
		colorNode ="";
	}

	public List<OPActionEntity> getItems() {
		return items;
	}

	public void setItems(List<OPActionEntity> items) {
		this.items = items;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public String getUrlNode() {
		return urlNode;
	}

	/**
	 * The argument goes only to the inherited setUrl and is never stored as given; whatever setUrl
	 * derives is then copied into five node fields, so setUrl must run first or the copies would
	 * hold earlier values.
	 */
	public void setUrlNode(String urlNode) {
		setUrl(urlNode);
		this.urlNode = url;
		this.webUrlNode = webUrl;
		this.idNode = id;
		this.gmlNode = gml;
		this.typeNode = type;
	}

	public String getLabelNode() {
		return labelNode;
	}

	public void setLabelNode(String labelNode) {
		this.labelNode = labelNode;
	}

	public String getColorNode() {
		return colorNode;
	}

	public void setColorNode(String colorNode) {
		this.colorNode = colorNode;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show up in this wrapper.
	 */
	public OPActionEntityWrapper(List<OPActionEntity> items){
		this.items = items;
		errorDescription = "";
		colorNode ="";

	}

	@Override
	public String toString() {
		return "OPActionEntityWrapper [items=" + items + ", errorDescription="
				+ errorDescription + ", urlNode=" + urlNode + ", webUrlNode="
				+ webUrlNode + ", labelNode=" + labelNode + ", typeNode="
				+ typeNode + ", gmlNode=" + gmlNode + ", idNode=" + idNode
				+ ", colorNode=" + colorNode + "]";
	}

	
	


}
