/*
 * Holds one water body objectives row as strings that are filled through setters and read through
 * getters. Every field starts as an empty string, so an unset value reads as empty rather than
 * null. Only getCycle changes what it returns: it turns the stored value into a "Cycle" label at
 * read time, while toString prints the stored cycle without that prefix.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

public class WaterBodyObjectivesResult {
	String wb = "";
	String status = ""; 
	String outcomeType = ""; 
	String year = "";
	String cycle = "";
	String classItem ="";
	String classItemLabel = "";
	String reason = "";
	String parentLabel = "";
	
	public String getWb() {
		return wb;
	}
	public void setWb(String wb) {
		this.wb = wb;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getOutcomeType() {
		return outcomeType;
	}
	public void setOutcomeType(String outcomeType) {
		this.outcomeType = outcomeType;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	/**
	 * Reduces the stored value to its base name with FilenameUtils, which drops any directory part
	 * and extension, then prefixes "Cycle ". For example "x/y/3.ttl" becomes "Cycle 3", and the
	 * default empty string gives "Cycle " with a trailing space. A null passed to setCycle skips
	 * this and is returned as null.
	 */
	public String getCycle() {
		if (cycle != null) {
			return "Cycle " + FilenameUtils.getBaseName(cycle);
		}
		return cycle;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public String getClassItem() {
		return classItem;
	}
	public void setClassItem(String classItem) {
		this.classItem = classItem;
	}
	public String getClassItemLabel() {
		return classItemLabel;
	}
	public void setClassItemLabel(String classItemLabel) {
		this.classItemLabel = classItemLabel;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getParentLabel() {
		return parentLabel;
	}
	public void setParentLabel(String parentLabel) {
		this.parentLabel = parentLabel;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WaterBodyObjectivesResult [wb=");
		builder.append(wb);
		builder.append(", status=");
		builder.append(status);
		builder.append(", outcomeType=");
		builder.append(outcomeType);
		builder.append(",year=");
		builder.append(year);
		builder.append(", cycle=");
		builder.append(cycle);
		builder.append(", classItem=");
		builder.append(classItem);
		builder.append(", classItemLabel=");
		builder.append(classItemLabel);
		builder.append(", reason=");
		builder.append(reason);
		builder.append(", parentLabel=");
		builder.append(parentLabel);
		builder.append("]");
		return builder.toString();
	}

	
	
	
	
	
}
