/*
 * Carries one waterbody classification row: the waterbody URL, label, type and id, plus status,
 * beanProperty, cycle, class item and label, year, and rff, certainty and confidence strings.
 * Every field starts as an empty string. Only setWbType and setCycle reshape their input, storing
 * just the last path segment and turning null into an empty string; all other setters store what
 * they are given, null included.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

/**
 * Getters return fields as stored, so for wbType and cycle the value read is already trimmed, and
 * for the other fields a null passed to a setter is read back as null.
 */
public class WaterBodyClassificationsResult {
	
	//wb 
	String wb = "";
	
	//wb_label 
	String wbLabel = "";
	
	//wbtype 
	String wbType = "";
	
	//wb_id 
	String wbId = "";
	
	//status 
	String status = "";
	
	//beanProperty
	String beanProperty = "";
	
	//cycle
	String cycle = "";
	
	//class
	String classItem = "";
	
	//class_label_short
	String classItemLabel = "";
	
	//year
	String year = "";

	//rff 
	String rff = "";
	
	//certainty
	String certainty = "";
	
	//confidence
	String confidence = "";
	
	public String getRff() {
		return rff;
	}

	public void setRff(String rff) {
		this.rff = rff;
	}

	public String getCertainty() {
		return certainty;
	}

	public void setCertainty(String certainty) {
		this.certainty = certainty;
	}

	public String getConfidence() {
		return confidence;
	}

	public void setConfidence(String confidence) {
		this.confidence = confidence;
	}

	public String getWb() {
		return wb;
	}

	public void setWb(String wb) {
		this.wb = wb;
	}

	public String getWbLabel() {
		return wbLabel;
	}

	public void setWbLabel(String wbLabel) {
		this.wbLabel = wbLabel;
	}

	public String getWbType() {
		return wbType;
	}

	public void setWbType(String wbType) {
		if(wbType != null){
			this.wbType = FilenameUtils.getName(wbType);
		}
		else{
			this.wbType = "";
		}
	}

	public String getWbId() {
		return wbId;
	}

	public void setWbId(String wbId) {
		this.wbId = wbId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBeanProperty() {
		return beanProperty;
	}

	public void setBeanProperty(String beanProperty) {
		this.beanProperty = beanProperty;
	}

	public String getCycle() {
		return cycle;
	}

	/**
	 * Same write-time trimming and null handling as setWbType, so the full cycle URI is not
	 * retained.
	 */
	public void setCycle(String cycle) {
		if(cycle != null){
			this.cycle = FilenameUtils.getName(cycle);
		}
		else{
			this.cycle = "";
		}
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

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
	
	/**
	 * Reads fields directly, so wbType and cycle appear in their trimmed form.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WaterBodyClassificationsResult [wb=");
		builder.append(wb);
		builder.append(", wbLabel=");
		builder.append(wbLabel);
		builder.append(", wbType=");
		builder.append(wbType);
		builder.append(", wbId=");
		builder.append(wbId);
		builder.append(", status=");
		builder.append(status);
		builder.append(", beanProperty=");
		builder.append(beanProperty);
		builder.append(", cycle=");
		builder.append(cycle);
		builder.append(", classItem=");
		builder.append(classItem);
		builder.append(", classItemLabel=");
		builder.append(classItemLabel);
		builder.append(", year=");
		builder.append(year);
		builder.append(", certainty=");
		builder.append(certainty);
		builder.append(", rff=");
		builder.append(rff);
		builder.append("]");
		return builder.toString();
	}
	
}
