/*
 * Holds one operational catchment record as strings. It carries notation and label, the rdb and
 * manCatchment values with their labels, description, photoAltText, and the typeWb and subType
 * codes. Most fields are null until set, but typeWb and subType start as "". Both codes are cut to
 * their last path segment: typeWb when set, subType each time it is read. So toString shows typeWb
 * already stripped but subType in full.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

public class OperationalCatchmentResult {
	
	String notation;
	String label;
	String rdb;
	String manCatchment;
	String rdbLabel;
	String manCatchmentLabel;
	String description;
	String photoAltText;
	
	String typeWb = "";
	String subType = "";
	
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
	public String getManCatchment() {
		return manCatchment;
	}
	public void setManCatchment(String manCatchment) {
		this.manCatchment = manCatchment;
	}
	
	
	public String getNotation() {
		return notation;
	}
	public void setNotation(String notation) {
		this.notation = notation;
	}
	
	
	public OperationalCatchmentResult() {
		super();
	}
	/**
	 * Fills notation, label, rdb and manCatchment. The label, description and photo fields stay
	 * null, and typeWb and subType stay "".
	 */
	public OperationalCatchmentResult(String notation, String label, String rdb,
			String manCatchment) {
		super();
		this.notation = notation;
		this.label = label;
		this.rdb = rdb;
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
	
	public String getTypeWb() {
		return typeWb;
	}
	public void setTypeWb(String typeWb) {
		
		// Null becomes "", so getTypeWb never returns null; any other value keeps only its last
		// segment, so "x/y/z" is stored as "z".
		if(typeWb != null){
		
			this.typeWb = FilenameUtils.getName(typeWb);
		
		}else
			this.typeWb = "";
	}
	
	public String getSubType(){
		
		// subType starts as "", so this returns "" until it is set, and returns null only after
		// setSubType(null).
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
		StringBuilder builder = new StringBuilder();
		builder.append("OperationalCatchmentResult [notation=");
		builder.append(notation);
		builder.append(", label=");
		builder.append(label);
		builder.append(", rdb=");
		builder.append(rdb);
		builder.append(", manCatchment=");
		builder.append(manCatchment);
		builder.append(", rdbLabel=");
		builder.append(rdbLabel);
		builder.append(", manCatchmentLabel=");
		builder.append(manCatchmentLabel);
		builder.append(", description=");
		builder.append(description);
		builder.append(", photoAltText=");
		builder.append(photoAltText);
		builder.append(", typeWb=");
		builder.append(typeWb);
		builder.append(", subType=");
		builder.append(subType);
		builder.append("]");
		return builder.toString();
	}
	
	
	
}
