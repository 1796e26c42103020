/*
 * Re-exposes an entity's inherited fields as separate node objects, each with a label, name, url,
 * color and order, under the JSON keys data-url, web-url, label, type, gml and Water body Id. Each
 * set...Node method fills one node. The overloads with fewer arguments copy an inherited field
 * such as webUrl, type, gml or id, so they must run before makeNonSerialzableParentElements nulls
 * those fields. After that call, the node fields carry the entity's data.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

/**
 * GenericNodeEntity This pojo exposes the generic entity fields as separate nodes, each with its own name, color and order
 * 
 */
public class GenericNodeEntity extends GenericEntity {
	@SerializedName("data-url")
	ReasonsForNotAchievingGoodNode dataUrlNode = new ReasonsForNotAchievingGoodNode();

	@SerializedName("web-url")
	ReasonsForNotAchievingGoodNode webUrlNode = new ReasonsForNotAchievingGoodNode();

	@SerializedName("label")
	ReasonsForNotAchievingGoodNode labelNode = new ReasonsForNotAchievingGoodNode();

	@SerializedName("type")
	ReasonsForNotAchievingGoodNode typeNode = new ReasonsForNotAchievingGoodNode();

	@SerializedName("gml")
	ReasonsForNotAchievingGoodNode gmlNode = new ReasonsForNotAchievingGoodNode();

	@SerializedName("Water body Id")
	ReasonsForNotAchievingGoodNode idNode = new ReasonsForNotAchievingGoodNode();

	/**
	 * Takes the url from the inherited webUrl as it stands at call time, whereas the five-argument
	 * overload uses its own webUrl argument.
	 */
	public void setLabelNode(String label, String name, String color, String order) {
		labelNode.setLabel(label);
		labelNode.setName(name);
		labelNode.setUrl(webUrl);
		labelNode.setColor(color);
		labelNode.setOrder(order);
	}

	public void setLabelNode(String webUrl, String label, String name, String color, String order) {
		labelNode.setLabel(label);
		labelNode.setName(name);
		labelNode.setUrl(webUrl);
		labelNode.setColor(color);
		labelNode.setOrder(order);
	}

	public void setDataUrlNode(String label, String url, String color, String order) {
		// setUrl runs first, so the node reads this.url after that update; the node name is fixed
		// as Data Url.
		setUrl(url);
		dataUrlNode.setLabel(label);
		dataUrlNode.setName("Data Url");
		dataUrlNode.setUrl(this.url);
		dataUrlNode.setColor(color);
		dataUrlNode.setOrder(order);
	}

	public void setDataUrlNode(String url, String color, String order) {
		setUrl(url);
		dataUrlNode.setLabel("");
		dataUrlNode.setName("Data Url");
		dataUrlNode.setUrl(this.url);
		dataUrlNode.setColor(color);
		dataUrlNode.setOrder(order);
	}

	public void setWebUrlNode(String webUrl, String color, String order) {
		webUrlNode.setLabel("");
		webUrlNode.setName("Web Url");
		webUrlNode.setUrl(webUrl);
		webUrlNode.setColor(color);
		webUrlNode.setOrder(order);
	}

	public void setWebUrlNode(String color, String order) {
		webUrlNode.setLabel("");
		webUrlNode.setName("Web Url");
		webUrlNode.setUrl(webUrl);
		webUrlNode.setColor(color);
		webUrlNode.setOrder(order);
	}

	public void setTypeNode(String color, String order) {
		// Copies the inherited type into the label; the three-argument overload takes the type as
		// a parameter and leaves the inherited field alone.
		typeNode.setLabel(type);
		typeNode.setName("Type");
		typeNode.setUrl("");
		typeNode.setColor(color);
		typeNode.setOrder(order);
	}

	public void setTypeNode(String color, String order, String type) {
		typeNode.setLabel(type);
		typeNode.setName("Type");
		typeNode.setUrl("");
		typeNode.setColor(color);
		typeNode.setOrder(order);
	}

	public void setGmlNode(String color, String order) {
		gmlNode.setLabel("");
		gmlNode.setName("Gml");
		gmlNode.setUrl(gml);
		gmlNode.setColor(color);
		gmlNode.setOrder(order);
	}

	public void setGmlNode(String gml, String color, String order) {
		gmlNode.setLabel("");
		gmlNode.setName("Gml");
		gmlNode.setUrl(gml);
		gmlNode.setColor(color);
		gmlNode.setOrder(order);
	}

	public void setIdNode(String color, String order) {
		// The id goes in the label with an empty url; the node is serialized under the key Water
		// body Id although its name is Id.
		idNode.setLabel(id);
		idNode.setName("Id");
		idNode.setUrl("");
		idNode.setColor(color);
		idNode.setOrder(order);
	}

	public void makeNonSerialzableParentElements() {
		// Nulls every inherited field the shorter setters read, so a later call to one of them
		// copies null into its node. By default, Gson leaves null fields out of its output.
		url = null;
		id = null;
		color = null;
		gml = null;
		label = null;
		webUrl = null;
		type = null;
	}

	public ReasonsForNotAchievingGoodNode getDataUrlNode() {
		return dataUrlNode;
	}

	public ReasonsForNotAchievingGoodNode getWebUrlNode() {
		return webUrlNode;
	}

	/**
	 * Only this getter and the type getter carry CsvSerializedEntry, and only this one gives an
	 * order.
	 */
	@CsvSerializedEntry(header = "water body", value = "label", order = "g")
	public ReasonsForNotAchievingGoodNode getLabelNode() {
		return labelNode;
	}

	@CsvSerializedEntry(header = "Type", value = "label")
	public ReasonsForNotAchievingGoodNode getTypeNode() {
		return typeNode;
	}

	public ReasonsForNotAchievingGoodNode getGmlNode() {
		return gmlNode;
	}

	public ReasonsForNotAchievingGoodNode getIdNode() {
		return idNode;
	}
}
