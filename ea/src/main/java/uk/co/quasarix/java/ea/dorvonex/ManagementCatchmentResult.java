/*
 * Holds one catchment record as string fields that stay null until set. Only getSubType changes
 * what it returns: the last path segment of the stored subType, or null when none was set.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

public class ManagementCatchmentResult {
	
	String notation;
	String label;
	String rdb;
	String rdbLabel;
	String description;
	String photoAltText;
	String subType;
	
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getRdb() {
		return rdb;
	}
	public void setRdb(String rdb) {
		this.rdb = rdb;
	}
	
	
	public String getNotation() {
		return notation;
	}
	public void setNotation(String notation) {
		this.notation = notation;
	}
	
	
	public ManagementCatchmentResult() {
		super();
	}
	
	/**
	 * Sets notation, label and rdb; rdbLabel, description, photoAltText and subType stay null.
	 */
	public ManagementCatchmentResult(String notation, String label, String rdb, String manCatchment) {
		super();
		this.notation = notation;
		this.label = label;
		this.rdb = rdb;
	}
	public String getRdbLabel() {
		return rdbLabel;
	}
	public void setRdbLabel(String rdbLabel) {
		this.rdbLabel = rdbLabel;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getPhotoAltText() {
		return photoAltText;
	}
	public void setPhotoAltText(String photoAltText) {
		this.photoAltText = photoAltText;
	}
	
	public String getSubType(){
		
		// The field keeps the full value. getName returns only the part after the last slash or
		// backslash, so "a/b/c" is read as "c".
		if(subType != null){
			
			return FilenameUtils.getName(subType);
			
		}
		
		return null;
		
	}
	
	public void setSubType(String subType){
		
		this.subType =subType;
	}
	@Override
	public String toString() {
		return "ManagementCatchmentResult [notation=" + notation
				+ ", label=" + label + ", rdb=" + rdb + ", rdbLabel=" + rdbLabel + ", description=" + description + ", photoAltText=" + photoAltText +"]";
	}
	
	
	
	
}
