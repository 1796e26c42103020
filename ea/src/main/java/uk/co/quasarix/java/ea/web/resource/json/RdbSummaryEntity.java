/*
 * Holds a river basin district's summary fields for Gson, filled through its setters. Each field
 * starts as the empty string, so it is written as "" rather than left out, since Gson drops null
 * fields by default.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

/**
 * RdbSummaryEntity
 *
 * This POJO holds the summary data of a river basin district
 *
 */
public class RdbSummaryEntity extends CatchmentSummaryEntity {

	String id = "";
	String type = "";
	String label = "";
	String url = "";
	String color = "";
	String description = "";
	/**
	 * The JSON key is rbd-hyperlink, not the field name.
	 */
	@SerializedName("rbd-hyperlink")
	String RBDhyperlink = "";
	String photoAltText = "";
	String photoCredit = "";

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRBDhyperlink(String RBDhyperlink) {
		this.RBDhyperlink = RBDhyperlink;
	}

	public void setPhotoAltText(String photoAltText) {
		this.photoAltText = photoAltText;
	}

	public void setPhotoCredit(String photoCredit) {
		this.photoCredit = photoCredit;
	}
}
