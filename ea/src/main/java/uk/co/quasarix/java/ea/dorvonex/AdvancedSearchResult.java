/*
 * Holds one advanced search row as plain string fields. The fields are filled through the setters
 * or the eight-argument constructor and read back through getters. Most getters return the stored
 * value as it is. getCycle, getCertainty and setTypeWb instead cut a path-like value down to its
 * last segment with FilenameUtils.getName. The fields declared from typeWb onward start as empty
 * strings; the earlier ones stay null until set. toString prints every field as stored, so cycle
 * appears unstripped and certainty appears as getCertainty last left it.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

public class AdvancedSearchResult {

	public String getClassificationID() {
		return classificationID;
	}
	public void setClassificationID(String classificationID) {
		this.classificationID = classificationID;
	}
	/**
	 * Like the other fields it is package-private, so code in the same package can assign it
	 * directly without going through the setter.
	 */
	String classificationID;
	
	public String getWaterbody() {
		return waterbody;
	}
	public void setWaterbody(String waterbody) {
		this.waterbody = waterbody;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getCycle() {
		// getName keeps only the text after the last slash or backslash, so a stored "a/b/2021" is
		// read as "2021". The field itself keeps the full value, and null is returned as null.
		if( cycle != null){
			return FilenameUtils.getName(cycle);
		}
		return cycle;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	String waterbody;
	String waterbodyLabel;
	String status;
	String year;
	String cycle;
	
	public String getWaterbodyLabel() {
		return waterbodyLabel;
	}
	public void setWaterbodyLabel(String waterbodyLabel) {
		this.waterbodyLabel = waterbodyLabel;
	}
	
	
	/**
	 * Leaves every field at its declared default: null for the fields declared before typeWb and
	 * the empty string for the rest.
	 */
	public AdvancedSearchResult() {
		super();
	}
	String rff;
	public String getRff() {
		return rff;
	}
	public void setRff(String rff) {
		this.rff = rff;
	}
	
	
	public String getLevel2Value() {
		return level2Value;
	}
	public void setLevel2Value(String level2Value) {
		this.level2Value = level2Value;
	}
	
	String level2Value;
	
	public String getLevel2Label() {
		return level2Label;
	}
	public void setLevel2Label(String level2Label) {
		this.level2Label = level2Label;
	}
	String level2Label;

	/**
	 * Sets eight fields, with rff first in the parameter list. level2Value and the sixteen fields
	 * from typeWb onward keep their defaults.
	 */
	public AdvancedSearchResult(String rff, String classificationID, String waterbody,
			String waterbodyLabel, String status, String year, String cycle, String level2Label) {
		super();
		this.classificationID = classificationID;
		this.rff = rff;
		this.waterbody = waterbody;
		this.waterbodyLabel = waterbodyLabel;
		this.status = status;
		this.year = year;
		this.cycle = cycle;
		this.level2Label = level2Label;
	}
	
	/**
	 * These sixteen fields default to "", so their getters return "" rather than null when nothing
	 * was set. The exception is a plain setter passed null; setTypeWb turns null into "" instead.
	 */
	String typeWb = "";
	String rbd = "";
	String labelRbd = "";
	String opCatchment = "";
	String labelOp = "";
	String manCatchment = "";
	String labelMan = "";
	String wbhdLabel = "";
	String wbId = "";
	String easting = "";
	String northing = "";
	String ngr = "";
	String certainty = "";
	String confidence = "";
	String level = "";
	String outcome = "";
	
	
	
	public String getTypeWb() {
		return typeWb;
	}
	public void setTypeWb(String typeWb) {
		
		// Null is stored as "", so getTypeWb never returns null. Any other value keeps only its
		// last path segment, so "x/y/z" becomes "z".
		if(typeWb != null){
		
			this.typeWb = FilenameUtils.getName(typeWb);
		
		}else
			this.typeWb = "";
	}
	public String getRbd() {
		return rbd;
	}
	public void setRbd(String rbd) {
		this.rbd = rbd;
	}
	public String getLabelRbd() {
		return labelRbd;
	}
	public void setLabelRbd(String labelRbd) {
		this.labelRbd = labelRbd;
	}
	public String getOpCatchment() {
		return opCatchment;
	}
	public void setOpCatchment(String opCatchment) {
		this.opCatchment = opCatchment;
	}
	public String getLabelOp() {
		return labelOp;
	}
	public void setLabelOp(String labelOp) {
		this.labelOp = labelOp;
	}
	public String getManCatchment() {
		return manCatchment;
	}
	public void setManCatchment(String manCatchment) {
		this.manCatchment = manCatchment;
	}
	public String getLabelMan() {
		return labelMan;
	}
	public void setLabelMan(String labelMan) {
		this.labelMan = labelMan;
	}
	public String getWbhdLabel() {
		return wbhdLabel;
	}
	public void setWbhdLabel(String wbhdLabel) {
		this.wbhdLabel = wbhdLabel;
	}
	public String getEasting() {
		return easting;
	}
	public void setEasting(String easting) {
		this.easting = easting;
	}
	public String getNorthing() {
		return northing;
	}
	public void setNorthing(String northing) {
		this.northing = northing;
	}
	public String getNgr() {
		return ngr;
	}
	public void setNgr(String ngr) {
		this.ngr = ngr;
	}
	public String getCertainty() {
		// The cleaned value is written back into the field, so the first call changes what
		// toString prints. Later calls return the same text because no separators or hyphens
		// remain. Example: "a/b/x-y" becomes "x y".
		if (certainty != null) {
			certainty = FilenameUtils.getName(certainty).replace("-", " ");
		}

		return certainty;
	}
	public void setCertainty(String certainty) {
		this.certainty = certainty;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	
	
	public String getWbId() {
		return wbId;
	}
	public void setWbId(String wbId) {
		this.wbId = wbId;
	}
	
	public String getConfidence() {
		return confidence;
	}
	public void setConfidence(String confidence) {
		this.confidence = confidence;
	}
	
	public String getOutcome() {
		return outcome;
	}
	public void setOutcome(String outcome) {
		this.outcome = outcome;
	}
	/**
	 * Appends each field as stored, so cycle shows its full path and certainty shows cleaned only
	 * if getCertainty has already run.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AdvancedSearchResult [rff=");
		builder.append(rff);
		builder.append(", classificationID=");
		builder.append(classificationID);
		builder.append(", waterbody=");
		builder.append(waterbody);
		builder.append(", waterbodyLabel=");
		builder.append(waterbodyLabel);
		builder.append(", status=");
		builder.append(status);
		builder.append(", year=");
		builder.append(year);
		builder.append(", cycle=");
		builder.append(cycle);
		builder.append(", level2Value=");
		builder.append(level2Value);
		builder.append(", level2Label=");
		builder.append(level2Label);
		builder.append(", typeWb=");
		builder.append(typeWb);
		builder.append(", rbd=");
		builder.append(rbd);
		builder.append(", labelRbd=");
		builder.append(labelRbd);
		builder.append(", opCatchment=");
		builder.append(opCatchment);
		builder.append(", labelOp=");
		builder.append(labelOp);
		builder.append(", manCatchment=");
		builder.append(manCatchment);
		builder.append(", labelMan=");
		builder.append(labelMan);
		builder.append(", wbhdLabel=");
		builder.append(wbhdLabel);
		builder.append(", wbId=");
		builder.append(wbId);
		builder.append(", easting=");
		builder.append(easting);
		builder.append(", northing=");
		builder.append(northing);
		builder.append(", ngr=");
		builder.append(ngr);
		builder.append(", certainty=");
		builder.append(certainty);
		builder.append(", confidence=");
		builder.append(confidence);
		builder.append(", level=");
		builder.append(level);
		builder.append(", outcome=");
		builder.append(outcome);
		builder.append("]");
		return builder.toString();
	}
	
	


	
	
	
}
