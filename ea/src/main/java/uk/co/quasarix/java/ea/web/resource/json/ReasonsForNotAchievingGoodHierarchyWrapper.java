/*
 * Adds five lists of WaterBodyTreeViewHierarchyRow, each under its own JSON key, to the fields
 * inherited from WaterBodyTreeViewHierarchyWrapper. Every list starts empty rather than null, so
 * it serializes as an empty array until rows are added.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReasonsForNotAchievingGoodHierarchyWrapper extends
		WaterBodyTreeViewHierarchyWrapper {

	/**
	 * Keys here are bare names such as "activity", unlike the "data-activity" style of
	 * ReasonsForNotAchievingGoodFiltersWrapper, so the two shapes are not interchangeable in JSON.
	 */
	@SerializedName("activity")
	List<WaterBodyTreeViewHierarchyRow> activity = new ArrayList<WaterBodyTreeViewHierarchyRow>();

	@SerializedName("pressure")
	List<WaterBodyTreeViewHierarchyRow> pressure = new ArrayList<WaterBodyTreeViewHierarchyRow>();

	@SerializedName("business")
	List<WaterBodyTreeViewHierarchyRow> business = new ArrayList<WaterBodyTreeViewHierarchyRow>();

	@SerializedName("category")
	List<WaterBodyTreeViewHierarchyRow> category = new ArrayList<WaterBodyTreeViewHierarchyRow>();

	@SerializedName("swmi")
	List<WaterBodyTreeViewHierarchyRow> swmi = new ArrayList<WaterBodyTreeViewHierarchyRow>();

	/**
	 * Getters hand back the live lists, so callers can append rows in place; setters swap in the
	 * caller's list reference.
	 */
	public List<WaterBodyTreeViewHierarchyRow> getActivity() {
		return activity;
	}

	public void setActivity(List<WaterBodyTreeViewHierarchyRow> activity) {
		this.activity = activity;
	}

	public List<WaterBodyTreeViewHierarchyRow> getPressure() {
		return pressure;
	}

	public void setPressure(List<WaterBodyTreeViewHierarchyRow> pressure) {
		this.pressure = pressure;
	}

	public List<WaterBodyTreeViewHierarchyRow> getBusiness() {
		return business;
	}

	public void setBusiness(List<WaterBodyTreeViewHierarchyRow> business) {
		this.business = business;
	}

	public List<WaterBodyTreeViewHierarchyRow> getCategory() {
		return category;
	}

	public void setCategory(List<WaterBodyTreeViewHierarchyRow> category) {
		this.category = category;
	}

	public List<WaterBodyTreeViewHierarchyRow> getSwmi() {
		return swmi;
	}

	public void setSwmi(List<WaterBodyTreeViewHierarchyRow> swmi) {
		this.swmi = swmi;
	}

}
