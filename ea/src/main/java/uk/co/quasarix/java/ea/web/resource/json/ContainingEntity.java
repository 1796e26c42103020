/*
 * Describes an entity that contains another, adding a wb-type field to the inherited id, link,
 * label, type, GML and color fields. The seven-argument constructor fills those inherited fields
 * directly, storing dataUrl in url. setColor picks a color from a Properties table by matching
 * phrases in type.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.Properties;

/*
 * ContainingEntity
 * This pojo is used in order to holds information about containing entities
 *
 */
public class ContainingEntity extends GenericEntity {

	@SerializedName("wb-type")
	String typeWb = "";

	public ContainingEntity(String id, String webUrl, String dataUrl, String label, String type, String gml, String color) {
		this.id = id;
		this.webUrl = webUrl;
		url = dataUrl;
		this.label = label;
		this.type = type;
		this.gml = gml;
		this.color = color;

	}

	public ContainingEntity() {
	}

	/**
	 * Method used to set the color based on entity type
	 * 
	 */
	public void setColor(Properties colors) {
		// The four checks have no else, so a type holding several phrases takes the last match's
		// key. A type matching none leaves color unchanged, and a key missing from the table sets
		// color to null. Example: a type of Operational Catchment reads key oc; type must be set
		// before this call.
		if (type.contains("Management Catchment")) {
			color = colors.getProperty("mc");
		}
		if (type.contains("Operational Catchment")) {
			color = colors.getProperty("oc");
		}
		if (type.contains("River Basin District")) {
			color = colors.getProperty("rbd");
		}
		if (type.contains("Water Body")) {
			color = colors.getProperty("wb");
		}
	}

	public String getTypeWb() {
		return typeWb;
	}

	public void setTypeWb(String typeWb) {
		this.typeWb = typeWb;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ContainingEntity [typeWb=");
		builder.append(typeWb);
		builder.append(", color=");
		builder.append(color);
		builder.append(", url=");
		builder.append(url);
		builder.append(", webUrl=");
		builder.append(webUrl);
		builder.append(", label=");
		builder.append(label);
		builder.append(", type=");
		builder.append(type);
		builder.append(", gml=");
		builder.append(gml);
		builder.append(", id=");
		builder.append(id);
		builder.append("]");
		return builder.toString();
	}

}
