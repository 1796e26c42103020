package uk.co.quasarix.java.ea.dorvonex;

/**
 * Holds a river basin district's label, description and photo details. Fields start as "".
 */
public class RdbResult {
	String label = "";
	String photoAltText = "";
	String description = "";
	String photoCredit = "";

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getPhotoAltText() {
		return photoAltText;
	}

	public void setPhotoAltText(String photoAltText) {
		this.photoAltText = photoAltText;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPhotoCredit() {
		return photoCredit;
	}

	public void setPhotoCredit(String photoCredit) {
		this.photoCredit = photoCredit;
	}

	@Override
	public String toString() {
		return "RdbResult [label=" + label + ", photoAltText=" + photoAltText + ", description=" + description + ", photoCredit=" + photoCredit + "]";
	}
}
