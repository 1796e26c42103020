package uk.co.quasarix.java.ea.dorvonex;

/**
 * Holds a river basin district's summary details. Fields start as "".
 */
public class RbdSummaryResult {
	String label = "";
	String description = "";
	String RBDhyperlink = "";
	String photoAltText = "";
	String photoCredit = "";

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRBDhyperlink() {
		return RBDhyperlink;
	}

	public void setRBDhyperlink(String RBDhyperlink) {
		this.RBDhyperlink = RBDhyperlink;
	}

	public String getPhotoAltText() {
		return photoAltText;
	}

	public void setPhotoAltText(String photoAltText) {
		this.photoAltText = photoAltText;
	}

	public String getPhotoCredit() {
		return photoCredit;
	}

	public void setPhotoCredit(String photoCredit) {
		this.photoCredit = photoCredit;
	}

	@Override
	public String toString() {
		return "RbdSummaryResult [label=" + label + ", description=" + description + ", RBDhyperlink=" + RBDhyperlink + ", photoAltText=" + photoAltText + ", photoCredit=" + photoCredit + "]";
	}
}
