/*
 * Wraps a list of OutcomeEntity items with an error description and a set of node fields, all
 * bound to JSON keys through Gson's SerializedName. The url, web url, id, gml and type node fields
 * are filled together from inherited state by setUrlNode rather than one at a time, while label
 * and color have their own setters.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OutcomeEntityWrapper extends GenericEntity {

    @SerializedName("items")
    List<OutcomeEntity> items = new ArrayList<OutcomeEntity>();

    @SerializedName("error-desc")
    String errorDescription = "";

	@SerializedName("data-url")
	String urlNode;

	@SerializedName("web-url")
	String webUrlNode;

	@SerializedName("label")
	String labelNode;

	@SerializedName("type")
	String typeNode;

	@SerializedName("gml")
	String gmlNode;

	@SerializedName("id")
	String idNode;
	
	@SerializedName("color")
	String colorNode="";

    public OutcomeEntityWrapper() {
    }

    public List<OutcomeEntity> getItems() {
        return items;
    }

    public void setItems(List<OutcomeEntity> items) {
        this.items = items;
    }

    public OutcomeEntityWrapper(List<OutcomeEntity> items) {
        this.items = items;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    @Override
    public String toString() {
        return "OutcomeEntityWrapper [reasons=" + items
                + ", errorDescription=" + errorDescription + "]";
    }

	
	public String getUrlNode() {
		return urlNode;
	}

	public void setUrlNode(String urlNode) {
		// Calls the inherited setUrl first and then copies url, webUrl, id, gml and type into the
		// node fields, so they mirror whatever that call leaves in the inherited fields; doing the
		// copies before the call would capture the earlier values.
		this.setUrl(urlNode);
		this.urlNode=this.url;
		this.webUrlNode=this.webUrl;
		this.idNode=this.id;
		this.gmlNode=this.gml;
		this.typeNode=this.type;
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

}
