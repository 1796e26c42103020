/*
 * Holds the summary fields for one operational catchment as plain strings defaulting to "". No
 * getter or setter changes the value it passes through. Because of the defaults, a getter returns
 * null only if null was passed to its setter. toString prints each field by name in declaration
 * order.
 */
package uk.co.quasarix.java.ea.dorvonex;

public class OperationalCatchmentSummaryResult {

	/**
	 * No constructor is declared, so instances come from the default no-argument constructor and
	 * are filled through the setters.
	 */
	String rdb = "";
	String manCatchment = "";
	String rdbLabel = "";
	String manCatchmentLabel = "";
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
	/**
	 * The parameter starts with a lower-case letter, so it does not shadow the field RBDhyperlink
	 * and the assignment needs no this prefix.
	 */
	public void setRBDhyperlink(String rBDhyperlink) {
		RBDhyperlink = rBDhyperlink;
	}
	public String getRdb() {
		return rdb;
	}
	public void setRdb(String rdb) {
		this.rdb = rdb;
	}
	public String getManCatchment() {
		return manCatchment;
	}
	public void setManCatchment(String manCatchment) {
		this.manCatchment = manCatchment;
	}
	public String getRdbLabel() {
		return rdbLabel;
	}
	public void setRdbLabel(String rdbLabel) {
		this.rdbLabel = rdbLabel;
	}
	public String getManCatchmentLabel() {
		return manCatchmentLabel;
	}
	public void setManCatchmentLabel(String manCatchmentLabel) {
		this.manCatchmentLabel = manCatchmentLabel;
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
		StringBuilder builder = new StringBuilder();
		builder.append("OperationalCatchmentSummaryResult [rdb=");
		builder.append(rdb);
		builder.append(", manCatchment=");
		builder.append(manCatchment);
		builder.append(", rdbLabel=");
		builder.append(rdbLabel);
		builder.append(", manCatchmentLabel=");
		builder.append(manCatchmentLabel);
		builder.append(", label=");
		builder.append(label);
		builder.append(", description=");
		builder.append(description);
		builder.append(", RBDhyperlink=");
		builder.append(RBDhyperlink);
		builder.append(", photoAltText=");
		builder.append(photoAltText);
		builder.append(", photoCredit=");
		builder.append(photoCredit);
		builder.append("]");
		return builder.toString();
	}
	
	
	
	
	
}
