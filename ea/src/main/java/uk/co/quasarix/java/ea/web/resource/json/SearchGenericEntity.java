/*
 * A GenericEntity that adds a "wb-type" string. The constructors either set the inherited fields
 * one by one or delegate to GenericEntity's url-and-label constructor.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

public class SearchGenericEntity extends GenericEntity {

	/**
	 * The dataUrl argument goes into the inherited url field, while webUrl keeps its own field.
	 */
	public SearchGenericEntity(String id, String webUrl, String dataUrl,
			String label, String type, String gml, String color) {
		this.id = id;
		this.webUrl = webUrl;
		this.url = dataUrl;
		this.label = label;
		this.type = type;
		this.gml = gml;
		this.color = color;
	}
	public SearchGenericEntity() {
		
	}
	
	public SearchGenericEntity(String url, String label, String color) {
		super(url, label);
		this.color = color;
	}

	public SearchGenericEntity(String url, String label) {
		super(url, label);
	}
	
	@SerializedName("wb-type")
	String typeWb = "";

	public String getTypeWb() {
		return typeWb;
	}

	public void setTypeWb(String typeWb) {
		this.typeWb = typeWb;
	}

	/**
	 * Reports only typeWb, none of the inherited values.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SearchGenericEntity [typeWb=");
		builder.append(typeWb);
		builder.append("]");
		return builder.toString();
	}
	
}
