/*
 * A Gson-mapped record that holds one ReasonsForNotAchievingGoodNode per attribute, plus a list of
 * nodes under "measure". Each attribute is read from and written to the hyphenated JSON key in its
 * @SerializedName. Every node field starts as a new empty node and the list starts empty, so each
 * getter returns a non-null object until a setter stores null. Getters return the stored objects
 * themselves and setters replace them, so callers fill or edit the nodes in place. Fields
 * inherited from GenericNodeEntity travel in the same JSON object.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReasonForNotAchievingGoodSingleViewEntity extends
		GenericNodeEntity {

	/**
	 * The JSON key, not the Java name, sets the wire format. Renaming a field is invisible to
	 * clients, while editing an annotation string changes what they must send and read.
	 */
	@SerializedName("element")
	ReasonsForNotAchievingGoodNode element = new ReasonsForNotAchievingGoodNode();

	/**
	 * Key "action-url" feeds actionUrl; its getter and setter sit near the end of the class, not
	 * in field order.
	 */
	@SerializedName("action-url")
	ReasonsForNotAchievingGoodNode actionUrl = new ReasonsForNotAchievingGoodNode();

	@SerializedName("cycle")
	ReasonsForNotAchievingGoodNode cycle = new ReasonsForNotAchievingGoodNode();

	@SerializedName("dataset")
	ReasonsForNotAchievingGoodNode dataset = new ReasonsForNotAchievingGoodNode();

	@SerializedName("activity")
	ReasonsForNotAchievingGoodNode activity = new ReasonsForNotAchievingGoodNode();

	@SerializedName("activity-certainty")
	ReasonsForNotAchievingGoodNode activityCertainty = new ReasonsForNotAchievingGoodNode();

	@SerializedName("business-sector")
	ReasonsForNotAchievingGoodNode businessSector = new ReasonsForNotAchievingGoodNode();

	@SerializedName("category")
	ReasonsForNotAchievingGoodNode category = new ReasonsForNotAchievingGoodNode();

	@SerializedName("category-certainty")
	ReasonsForNotAchievingGoodNode categoryCertainty = new ReasonsForNotAchievingGoodNode();

	@SerializedName("pressure-tier1")
	ReasonsForNotAchievingGoodNode pressureTier1 = new ReasonsForNotAchievingGoodNode();

	@SerializedName("pressure-tier2")
	ReasonsForNotAchievingGoodNode pressureTier2 = new ReasonsForNotAchievingGoodNode();

	@SerializedName("problem")
	ReasonsForNotAchievingGoodNode problem = new ReasonsForNotAchievingGoodNode();

	/**
	 * This is the only list-valued attribute, so its JSON value is an array of nodes. An entity
	 * built without one keeps the empty list rather than null.
	 */
	@SerializedName("measure")
	List<ReasonsForNotAchievingGoodNode> measure = new ArrayList<ReasonsForNotAchievingGoodNode>();

	@SerializedName("swmi")
	ReasonsForNotAchievingGoodNode swmi = new ReasonsForNotAchievingGoodNode();

	@SerializedName("swmi-certainty")
	ReasonsForNotAchievingGoodNode swmiCertainty = new ReasonsForNotAchievingGoodNode();
	
	/**
	 * Key "wb-id" maps to waterbodyId, so code and JSON use different names for the same value.
	 */
	@SerializedName("wb-id")
	ReasonsForNotAchievingGoodNode waterbodyId = new ReasonsForNotAchievingGoodNode();
	
	/**
	 * Key "gml-rl" is held in gmlRl, whose accessors come first among the methods.
	 */
	@SerializedName("gml-rl")
	ReasonsForNotAchievingGoodNode gmlRl = new ReasonsForNotAchievingGoodNode();
	
	@SerializedName("wb-type")
	ReasonsForNotAchievingGoodNode wbType = new ReasonsForNotAchievingGoodNode();
	
	/**
	 * Key "classification-status" is held in status and reached through getStatus and setStatus.
	 */
	@SerializedName("classification-status")
	ReasonsForNotAchievingGoodNode status = new ReasonsForNotAchievingGoodNode();
	

	/**
	 * Each setter stores the given node as is. Passing null replaces the empty default, after
	 * which the matching getter returns null.
	 */
	public ReasonsForNotAchievingGoodNode getGmlRl() {
		return gmlRl;
	}

	public void setGmlRl(ReasonsForNotAchievingGoodNode gmlRl) {
		this.gmlRl = gmlRl;
	}

	public ReasonsForNotAchievingGoodNode getElement() {
		return element;
	}

	public void setElement(ReasonsForNotAchievingGoodNode element) {
		this.element = element;
	}

	public ReasonsForNotAchievingGoodNode getCycle() {
		return cycle;
	}

	public void setCycle(ReasonsForNotAchievingGoodNode cycle) {
		this.cycle = cycle;
	}

	public ReasonsForNotAchievingGoodNode getDataset() {
		return dataset;
	}

	public void setDataset(ReasonsForNotAchievingGoodNode dataset) {
		this.dataset = dataset;
	}

	public ReasonsForNotAchievingGoodNode getActivity() {
		return activity;
	}

	public void setActivity(ReasonsForNotAchievingGoodNode activity) {
		this.activity = activity;
	}

	public ReasonsForNotAchievingGoodNode getActivityCertainty() {
		return activityCertainty;
	}

	public void setActivityCertainty(ReasonsForNotAchievingGoodNode activityCertainty) {
		this.activityCertainty = activityCertainty;
	}

	public ReasonsForNotAchievingGoodNode getBusinessSector() {
		return businessSector;
	}

	public void setBusinessSector(ReasonsForNotAchievingGoodNode businessSector) {
		this.businessSector = businessSector;
	}

	public ReasonsForNotAchievingGoodNode getCategory() {
		return category;
	}

	public void setCategory(ReasonsForNotAchievingGoodNode category) {
		this.category = category;
	}

	public ReasonsForNotAchievingGoodNode getCategoryCertainty() {
		return categoryCertainty;
	}

	public void setCategoryCertainty(ReasonsForNotAchievingGoodNode categoryCertainty) {
		this.categoryCertainty = categoryCertainty;
	}

	public ReasonsForNotAchievingGoodNode getPressureTier1() {
		return pressureTier1;
	}

	public void setPressureTier1(ReasonsForNotAchievingGoodNode pressureTier1) {
		this.pressureTier1 = pressureTier1;
	}

	public ReasonsForNotAchievingGoodNode getPressureTier2() {
		return pressureTier2;
	}

	public void setPressureTier2(ReasonsForNotAchievingGoodNode pressureTier2) {
		this.pressureTier2 = pressureTier2;
	}

	public ReasonsForNotAchievingGoodNode getProblem() {
		return problem;
	}

	public void setProblem(ReasonsForNotAchievingGoodNode problem) {
		this.problem = problem;
	}

	/**
	 * Returns the live list, so adding to it changes this entity's "measure" array directly.
	 */
	public List<ReasonsForNotAchievingGoodNode> getMeasure() {
		return measure;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here too.
	 */
	public void setMeasure(List<ReasonsForNotAchievingGoodNode> measure) {
		this.measure = measure;
	}

	public ReasonsForNotAchievingGoodNode getSwmi() {
		return swmi;
	}

	public void setSwmi(ReasonsForNotAchievingGoodNode swmi) {
		this.swmi = swmi;
	}

	public ReasonsForNotAchievingGoodNode getSwmiCertainty() {
		return swmiCertainty;
	}

	public void setSwmiCertainty(ReasonsForNotAchievingGoodNode swmiCertainty) {
		this.swmiCertainty = swmiCertainty;
	}

	public ReasonsForNotAchievingGoodNode getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(ReasonsForNotAchievingGoodNode actionUrl) {
		this.actionUrl = actionUrl;
	}

	public ReasonsForNotAchievingGoodNode getWaterbodyId() {
		return waterbodyId;
	}

	public void setWaterbodyId(ReasonsForNotAchievingGoodNode waterbodyId) {
		this.waterbodyId = waterbodyId;
	}

	public ReasonsForNotAchievingGoodNode getWbType() {
		return wbType;
	}

	public void setWbType(ReasonsForNotAchievingGoodNode wbType) {
		this.wbType = wbType;
	}

	public ReasonsForNotAchievingGoodNode getStatus() {
		return status;
	}

	public void setStatus(ReasonsForNotAchievingGoodNode status) {
		this.status = status;
	}
	
	

}
