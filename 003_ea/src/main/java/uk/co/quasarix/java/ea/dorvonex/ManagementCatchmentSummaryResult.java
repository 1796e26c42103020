package uk.co.quasarix.java.ea.dorvonex;

/**
 * Holds a management catchment's summary details and its river basin district. Fields start as "".
 */
public class ManagementCatchmentSummaryResult {
	String rdb = "";
	String rdbLabel = "";
	String label = "";
	String description = "";
	String RBDhyperlink = "";
	String photoAltText = "";
	String photoCredit = "";

	public String getRdb() {
		return rdb;
	}

	public void setRdb(String rdb) {
		this.rdb = rdb;
	}

	public String getRdbLabel() {
		return rdbLabel;
	}

	public void setRdbLabel(String rdbLabel) {
		this.rdbLabel = rdbLabel;
	}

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
		return "ManagementCatchmentSummaryResult [rdb=" + rdb + ", rdbLabel=" + rdbLabel + ", label=" + label + ", description=" + description + ", RBDhyperlink=" + RBDhyperlink + ", photoAltText=" + photoAltText + ", photoCredit=" + photoCredit + "]";
	}
}
