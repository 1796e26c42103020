/*
 * Extends the water body entity with the fields of one classification row for CSV export through
 * annotated getters: cycle, year, status, objective, reasons, certainty and predicted outcomes.
 * deepCopy produces a new entity that carries the water body part, with the row fields left null
 * for the setters to fill.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

public class WaterBodyEntityCSV extends WaterBodyEntity {

	String classificationLevel;
	String classificationItem;
	String cycle;
	String year;
	String status;
	String objective;
	String Reasons;
	/**
	 * Hides the parent's wbId field. The overriding getWbId and setWbId below use this field, so
	 * on instances of this class the parent's "wb-id" field keeps its default "".
	 */
	String wbId;
	String wbLabel;
	String certainty;
	String confidence;
	String predicted_min;

	String predicted_max;

	/**
	 * The list fields and their elements are shared with the source, because the setters store the
	 * reference they are given; changing a list through one object shows in the other. The
	 * waterbody ID comes from the inherited getId, not from getWbId. Classification fields,
	 * versions, colour, GML, RFF link and counts are not copied and keep their defaults. Link
	 * values pass through the transforming setters a second time.
	 */
	public WaterBodyEntityCSV deepCopy() {
		WaterBodyEntityCSV copy = new WaterBodyEntityCSV();
		copy.setManagementCatchment(getManagementCatchment());
		copy.setRiverBasinDistrict(getRiverBasinDistrict());
		copy.setOperationalCatchment(getOperationalCatchment());
		copy.setManagementCatchmentLabel(getManagementCatchmentLabel());
		copy.setRiverBasinDistrictLabel(getRiverBasinDistrictLabel());
		copy.setOperationalCatchmentLabel(getOperationalCatchmentLabel());
		copy.setUpstream(getUpstream());
		copy.setDownstream(getDownstream());
		copy.setTypeWb(getTypeWb());
		copy.setWbhdLabel(getWbhdLabel());
		copy.setEasting(getEasting());
		copy.setNorthing(getNorthing());
		copy.setNgr(getNgr());
		copy.setWbId(getId());
		copy.setCertainty(getCertainty());
		copy.setConfidence(getConfidence());
		copy.setWbLabel(getWbLabel());
		copy.setCharacteristics(getCharacteristics());
		copy.setProtectedAReas(getProtectedAReas());
		copy.setProtectedAReasStr(getProtectedAReasStr());
		copy.setCharacteristicsStr(getCharacteristicsStr());
		return copy;
	}

	public String getClassificationLevel() {
		return classificationLevel;
	}

	public void setClassificationLevel(String classificationLevel) {
		this.classificationLevel = classificationLevel;
	}

	@CsvSerializedEntry(header = "Classification Item", value = "label")
	public String getClassificationItem() {
		return classificationItem;
	}

	public void setClassificationItem(String classificationItem) {
		this.classificationItem = classificationItem;
	}

	@CsvSerializedEntry(header = "Cycle", value = "label")
	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	@CsvSerializedEntry(header = "Year", value = "label")
	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	@CsvSerializedEntry(header = "Status", value = "label")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@CsvSerializedEntry(header = "Objectives", value = "label")
	public String getObjective() {
		return objective;
	}

	public void setObjective(String objective) {
		this.objective = objective;
	}

	@CsvSerializedEntry(header = "Reasons for Alternative Objectives", value = "label")
	public String getReasons() {
		return Reasons;
	}

	public void setReasons(String reasons) {
		Reasons = reasons;
	}

	/**
	 * Unlike the other entries in this class, Waterbody ID and water body carry order letters, d
	 * and e, which fall between the parent's c and f.
	 */
	@Override
	@CsvSerializedEntry(header = "Waterbody ID", value = "label", order = "d")
	public String getWbId() {
		return wbId;
	}

	@Override
	public void setWbId(String wbId) {
		this.wbId = wbId;
	}

	@CsvSerializedEntry(header = "water body", value = "label", order = "e")
	public String getWbLabel() {
		return wbLabel;
	}

	public void setWbLabel(String wbLabel) {
		this.wbLabel = wbLabel;
	}

	@CsvSerializedEntry(header = "Certainty", value = "label")
	public String getCertainty() {
		return certainty;
	}

	public void setCertainty(String certainty) {
		this.certainty = certainty;
	}

	@CsvSerializedEntry(header = "2021 predicted outcome", value = "label")
	public String getPredicted_min() {
		return predicted_min;
	}

	public void setPredicted_min(String predicted_min) {
		this.predicted_min = predicted_min;
	}

	@CsvSerializedEntry(header = "2027 predicted outcome", value = "label")
	public String getPredicted_max() {
		return predicted_max;
	}

	public void setPredicted_max(String predicted_max) {
		this.predicted_max = predicted_max;
	}

	@CsvSerializedEntry(header = "confidence", value = "label")
	public String getConfidence() {
		return confidence;
	}

	public void setConfidence(String confidence) {
		this.confidence = confidence;
	}
}
