/*
 * Carries one result row as a flat set of string fields, mostly value and label pairs for
 * waterbody, catchment, activity, category, pressure, SWMI and outcome. Values that arrive as
 * paths or URIs are cut to their last segment with FilenameUtils.getName in one of two places.
 * setRffId, setAction and setWbType trim when storing, while getCycle and getMeasure keep the full
 * value and trim only when read. Many getters map a stored null to an empty string, but the rest
 * return whatever was set, null included.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

/**
 * Every field below starts as an empty string, so a fresh instance holds no nulls; a null appears
 * only when a setter that stores its argument as given receives null.
 */
public class ReasonsForNotAchievingGoodResult {
	
//rff_element
	String element = "";
	
//wb
	String wbType = "";
	
//wbid_ret
	String wbid = "";
	
//rff_risk
	String action = "";
	
//rff_id
	String rffId = "";
	
//rff_type
	String rffType = "";
	
//rff_element_label
	String elementLabel = "";
	
//element_level_label
	String elementLevelLabel = "";
	
// cycle
	String cycle = "";
	
// classitem_year
	String year = "";
	
	
//wb_status_cycle(ex)
	String status = "";
	
//dataset
	String dataset = "";
	
//dataset_label
	String datasetLabel = "";
	
//op_catchnment
	String opCatchment = "";
	
//OPCATCH_label
	String opCatchmentLabel = ""; 
	
//wb_id
	String waterbody = "";
	
//ITEM_LABEL
	String waterbodyLabel = "";
	
//rff_activity
	String activity = "";
	
//activity_label
	String activityLabel = "";
	
//rff_activity_certainty
	String activityCertainty = "";
	
//certainty_label
	String activityCertaintyLabel = "";
	
//WFDBusSec
	String businessSector = "";
	
//WFDBusSec_label
	String businessSectorLabel = "";
	
//activity_cat
	String category = "";
	
//category
	String categoryLabel = "";

	/**
	 * categoryCertainty and its label follow the same pattern as the other value and label pairs:
	 * plain setters, and getters that turn null into an empty string.
	 */
	String categoryCertainty = "";

	String categoryCertaintyLabel = "";

//pressure_tier1
	String pressureTier1 = "";
	
//pressure_tier1_label
	String pressureTier1Label = "";
	
//pressure_tier2
	String pressureTier2 = "";

//pressure_tier2_label
	String pressureTier2Label = "";
	
//rff_prob
	String problem = "";
	
//rff_measu
	String measure = "";
	
//swmi.swmi_id
	String swmi = "";
	
//swmi.MEASURE_ITEM_LABEL
	String swmiLabel = "";
	
	
//swmi.swmi_certainty
	String swmiCertainty = "";
	
//swmi.certainty_label
	String swmiCertaintyLabel = "";
	
// Management Catchment Label
	String manCatchmentLabel = "";
	
// RDB label
	String rbdLabel = "";
	
//SWMI Header Label
	String swmiHeaderLabel = "";
	
//Pressure Tier 3 Label
	String pressureTier3Label = "";
	
// Outcome
	String outcome = "";
	
	
	/**
	 * Getters of this form never return null: a null stored through the setter reads back as an
	 * empty string, so callers can concatenate or compare without a null check.
	 */
	public String getElement() {
		return element != null ? element : "";
	}
	/**
	 * Setters paired with guarded getters store null as it is; the empty string is substituted
	 * only when the value is read.
	 */
	public void setElement(String element) {
		this.element = element;
	}
	public String getElementLabel() {
		return elementLabel != null ? elementLabel : "";
	}
	public void setElementLabel(String elementLabel) {
		this.elementLabel = elementLabel;
	}
	public String getCycle() {
		return this.cycle != null ? FilenameUtils.getName(this.cycle) : "";
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	/**
	 * Unlike the guarded getters, this one and the next few return the field as stored, so
	 * setYear(null) makes getYear return null.
	 */
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getWbid() {
		return wbid;
	}
	public void setWbid(String wbid) {
		this.wbid = wbid;
	}
	/**
	 * rffType is stored as given, unlike rffId, which setRffId cuts to its last path segment.
	 */
	public String getRffType() {
		return rffType;
	}
	public void setRffType(String rffType) {
		this.rffType = rffType;
	}
	public String getElementLevelLabel() {
		return elementLevelLabel;
	}
	public void setElementLevelLabel(String elementLevelLabel) {
		this.elementLevelLabel = elementLevelLabel;
	}
	public String getDataset() {
		return dataset != null ? dataset : "";
	}
	public void setDataset(String dataset) {
		this.dataset = dataset;
	}
	public String getDatasetLabel() {
		return datasetLabel != null ? datasetLabel : "";
	}
	public void setDatasetLabel(String datasetLabel) {
		this.datasetLabel = datasetLabel;
	}
	public String getWaterbody() {
		return waterbody != null ? waterbody : "";
	}
	public void setWaterbody(String waterbody) {
		this.waterbody = waterbody;
	}
	public String getWaterbodyLabel() {
		return waterbodyLabel != null ? waterbodyLabel : "";
	}
	public void setWaterbodyLabel(String waterbodyLabel) {
		this.waterbodyLabel = waterbodyLabel;
	}
	public String getActivity() {
		return activity != null ? activity : "";
	}
	public void setActivity(String activity) {
		this.activity = activity;
	}
	public String getActivityLabel() {
		return activityLabel != null ? activityLabel : "";
	}
	public void setActivityLabel(String activityLabel) {
		this.activityLabel = activityLabel;
	}
	public String getActivityCertainty() {
		return activityCertainty != null ? activityCertainty : "";
	}
	public void setActivityCertainty(String activityCertainty) {
		this.activityCertainty = activityCertainty;
	}
	public String getActivityCertaintyLabel() {
		return activityCertaintyLabel != null ? activityCertaintyLabel : "";
	}
	public void setActivityCertaintyLabel(String activityCertaintyLabel) {
		this.activityCertaintyLabel = activityCertaintyLabel;
	}
	public String getBusinessSector() {
		return businessSector != null ? businessSector : "";
	}
	public void setBusinessSector(String businessSector) {
		this.businessSector = businessSector;
	}
	public String getBusinessSectorLabel() {
		return businessSectorLabel != null ? businessSectorLabel : "";
	}
	public void setBusinessSectorLabel(String businessSectorLabel) {
		this.businessSectorLabel = businessSectorLabel;
	}
	public String getCategory() {
		return category != null ? category : "";
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCategoryLabel() {
		return categoryLabel != null ? categoryLabel : "";
	}
	public void setCategoryLabel(String categoryLabel) {
		this.categoryLabel = categoryLabel;
	}
	public String getCategoryCertainty() {
		return categoryCertainty != null ? categoryCertainty : "";
	}
	public void setCategoryCertainty(String categoryCertainty) {
		this.categoryCertainty = categoryCertainty;
	}
	public String getCategoryCertaintyLabel() {
		return categoryCertaintyLabel != null ? categoryCertaintyLabel : "";
	}
	public void setCategoryCertaintyLabel(String categoryCertaintyLabel) {
		this.categoryCertaintyLabel = categoryCertaintyLabel;
	}
	public String getPressureTier1() {
		return pressureTier1 != null ? pressureTier1 : "";
	}
	public void setPressureTier1(String pressureTier1) {
		this.pressureTier1 = pressureTier1;
	}
	public String getPressureTier1Label() {
		return pressureTier1Label != null ? pressureTier1Label : "";
	}
	public void setPressureTier1Label(String pressureTier1Label) {
		this.pressureTier1Label = pressureTier1Label;
	}
	public String getPressureTier2() {
		return pressureTier2 != null ? pressureTier2 : "";
	}
	public void setPressureTier2(String pressureTier2) {
		this.pressureTier2 = pressureTier2;
	}
	public String getPressureTier2Label() {
		return pressureTier2Label != null ? pressureTier2Label : "";
	}
	public void setPressureTier2Label(String pressureTier2Label) {
		this.pressureTier2Label = pressureTier2Label;
	}
	public String getProblem() {
		return problem != null ? problem : "";
	}
	public void setProblem(String problem) {
		this.problem = problem;
	}
	/**
	 * Same read-time trimming as getCycle; toString still prints the full stored value because it
	 * reads the field directly.
	 */
	public String getMeasure() {
		return measure != null ? FilenameUtils.getName(measure) : "";
	}
	public void setMeasure(String measure) {
		this.measure = measure;
	}
	/**
	 * Returns the stored SWMI value whole, with no path trimming, unlike getMeasure just above.
	 */
	public String getSwmi() {
		return swmi != null ? swmi : "";
	}
	public void setSwmi(String swmi) {
		this.swmi = swmi;
	}
	public String getSwmiLabel() {
		return swmiLabel != null ? swmiLabel : "";
	}
	public void setSwmiLabel(String swmiLabel) {
		this.swmiLabel = swmiLabel;
	}
	public String getSwmiCertainty() {
		return swmiCertainty != null ? swmiCertainty : "";
	}
	public void setSwmiCertainty(String swmiCertainty) {
		this.swmiCertainty = swmiCertainty;
	}
	public String getSwmiCertaintyLabel() {
		return swmiCertaintyLabel != null ? swmiCertaintyLabel : "";
	}
	public void setSwmiCertaintyLabel(String swmiCertaintyLabel) {
		this.swmiCertaintyLabel = swmiCertaintyLabel;
	}
	/**
	 * No null guard is needed here because setRffId never stores null and the field starts empty.
	 */
	public String getRffId() {
		return rffId;
	}
	public void setRffId(String rffId) {
		if(rffId != null){
			this.rffId = FilenameUtils.getName(rffId);
		}
		else{
			this.rffId = "";
		}
	}
	public String getAction() {
		return action;
	}
	/**
	 * Follows the setRffId rule, so getAction and toString both see only the trimmed segment and
	 * never null.
	 */
	public void setAction(String action) {
		if(action != null){
			this.action = FilenameUtils.getName(action);
		}
		else{
			this.action = "";
		}
	}
	public String getWbType() {
		return wbType;
	}
	/**
	 * Same write-time rule as setRffId: the last path segment is kept and null becomes empty.
	 */
	public void setWbType(String wbType) {
		if(wbType != null){
			this.wbType = FilenameUtils.getName(wbType);
		}
		else{
			this.wbType = "";
		}
	}
	
	/**
	 * The catchment, RBD, SWMI header and tier-3 accessors from here on pass values through
	 * untouched, so whatever is set, null included, is what is read back.
	 */
	public String getOpCatchment() {
		return opCatchment;
	}
	
	/**
	 * Stores the value as given, with no trimming, even though the identifier setters above cut
	 * URIs to their last segment.
	 */
	public void setOpCatchment(String opCatchment) {
		this.opCatchment = opCatchment;
	}
	
	public String getOpCatchmentLabel() {
		return opCatchmentLabel;
	}
	
	public void setOpCatchmentLabel(String opCatchmentLabel) {
		this.opCatchmentLabel = opCatchmentLabel;
	}

	public String getManCatchmentLabel() {
		return manCatchmentLabel;
	}

	public void setManCatchmentLabel(String manCatchmentLabel) {
		this.manCatchmentLabel = manCatchmentLabel;
	}
	
	public String getRbdLabel() {
		return rbdLabel;
	}

	public void setRbdLabel(String rbdLabel) {
		this.rbdLabel = rbdLabel;
	}	
	
	public String getSwmiHeaderLabel() {
		return swmiHeaderLabel;
	}

	public void setSwmiHeaderLabel(String swmiHeaderLabel) {
		this.swmiHeaderLabel = swmiHeaderLabel;
	}

	public String getPressureTier3Label() {
		return pressureTier3Label;
	}

	public void setPressureTier3Label(String pressureTier3Label) {
		this.pressureTier3Label = pressureTier3Label;
	}
	
	/**
	 * Guarded like the earlier getters, so outcome reads as empty rather than null.
	 */
	public String getOutcome() {
		return (this.outcome != null) ? this.outcome : "";
	}
	
	/**
	 * Stores null as given; getOutcome masks it, but toString prints "null".
	 */
	public void setOutcome(String outcome) {
		this.outcome = outcome;
	}

	/**
	 * Reads fields directly rather than through the getters, so cycle and measure appear
	 * untrimmed, and any field set to null prints as the text "null", which StringBuilder.append
	 * writes for a null string.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ReasonsForNotAchievingGoodResult [element=");
		builder.append(element);
		builder.append(", wbType=");
		builder.append(wbType);
		builder.append(", wbid=");
		builder.append(wbid);
		builder.append(", action=");
		builder.append(action);
		builder.append(", rffId=");
		builder.append(rffId);
		builder.append(", rffType=");
		builder.append(rffType);
		builder.append(", elementLabel=");
		builder.append(elementLabel);
		builder.append(", elementLevelLabel=");
		builder.append(elementLevelLabel);
		builder.append(", cycle=");
		builder.append(cycle);
		builder.append(", year=");
		builder.append(year);
		builder.append(", status=");
		builder.append(status);
		builder.append(", dataset=");
		builder.append(dataset);
		builder.append(", datasetLabel=");
		builder.append(datasetLabel);
		builder.append(", opCatchment=");
		builder.append(opCatchment);
		builder.append(", opCatchmentLabel=");
		builder.append(opCatchmentLabel);
		builder.append(", waterbody=");
		builder.append(waterbody);
		builder.append(", waterbodyLabel=");
		builder.append(waterbodyLabel);
		builder.append(", activity=");
		builder.append(activity);
		builder.append(", activityLabel=");
		builder.append(activityLabel);
		builder.append(", activityCertainty=");
		builder.append(activityCertainty);
		builder.append(", activityCertaintyLabel=");
		builder.append(activityCertaintyLabel);
		builder.append(", businessSector=");
		builder.append(businessSector);
		builder.append(", businessSectorLabel=");
		builder.append(businessSectorLabel);
		builder.append(", category=");
		builder.append(category);
		builder.append(", categoryLabel=");
		builder.append(categoryLabel);
		builder.append(", categoryCertainty=");
		builder.append(categoryCertainty);
		builder.append(", categoryCertaintyLabel=");
		builder.append(categoryCertaintyLabel);
		builder.append(", pressureTier1=");
		builder.append(pressureTier1);
		builder.append(", pressureTier1Label=");
		builder.append(pressureTier1Label);
		builder.append(", pressureTier2=");
		builder.append(pressureTier2);
		builder.append(", pressureTier2Label=");
		builder.append(pressureTier2Label);
		builder.append(", problem=");
		builder.append(problem);
		builder.append(", measure=");
		builder.append(measure);
		builder.append(", swmi=");
		builder.append(swmi);
		builder.append(", swmiLabel=");
		builder.append(swmiLabel);
		builder.append(", swmiCertainty=");
		builder.append(swmiCertainty);
		builder.append(", swmiCertaintyLabel=");
		builder.append(swmiCertaintyLabel);
		builder.append(", manCatchmentLabel=");
		builder.append(manCatchmentLabel);
		builder.append(", rdbLabel=");
		builder.append(rbdLabel);
		builder.append(", outcome=");
		builder.append(outcome);		
		builder.append("]");
		return builder.toString();
	}

}
