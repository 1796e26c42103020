/*
 * Gson-mapped filter data made of four lists of rows under "data-*" keys. Each row pairs a parent
 * Table with an optional child wrapper of this same type, so rows nest into a tree of any depth. A
 * Table holds an id and a label, both starting as empty strings. The lists and the child start as
 * null, so a missing key or a leaf row stays null and callers must check before iterating.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReasonsForNotAchievingGoodFiltersWrapper {

	@SerializedName("data-activity")
	List<RNAGHierarchyRow> activity = null;

	@SerializedName("data-pressure")
	List<RNAGHierarchyRow> pressure = null;

	@SerializedName("data-category")
	List<RNAGHierarchyRow> category = null;

	@SerializedName("data-swmi")
	List<RNAGHierarchyRow> swmi = null;

	/**
	 * An inner, non-static class: plain Java code must create it through an enclosing wrapper, as
	 * wrapper.new RNAGHierarchyRow(), and must create Table likewise through a row.
	 */
	public class RNAGHierarchyRow implements Comparable {

		@SerializedName("parent_table")
		Table parent_table = new Table();

		@SerializedName("child_table")
		ReasonsForNotAchievingGoodFiltersWrapper child_table = null;

		public RNAGHierarchyRow() {

		}

		public Table getParent_table() {
			return parent_table;
		}

		public void setParent_table(Table parent_table) {
			this.parent_table = parent_table;
		}

		public ReasonsForNotAchievingGoodFiltersWrapper getChild_table() {
			return child_table;
		}

		public void setChild_table(
				ReasonsForNotAchievingGoodFiltersWrapper child_table) {
			this.child_table = child_table;
		}

		/**
		 * Orders rows by parent label using case-sensitive String.compareTo, so sorting puts
		 * "Zinc" before "acid". A non-row argument throws ClassCastException, and a null label
		 * throws NullPointerException.
		 */
		public int compareTo(Object arg) {
			RNAGHierarchyRow r = (RNAGHierarchyRow) arg;
			return this.parent_table.getLabel().compareTo(
					r.parent_table.getLabel());
		}

		public class Table {
			String label = "";
			String id = "";

			public Table() {

			}

			public String getLabel() {
				return label;
			}

			public void setLabel(String label) {
				this.label = label;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public Table(String id, String label) {
				this.id = id;
				this.label = label;
			}
		}
	}

	public List<RNAGHierarchyRow> getActivity() {
		return activity;
	}

	public void setActivity(List<RNAGHierarchyRow> activity) {
		this.activity = activity;
	}

	public List<RNAGHierarchyRow> getPressure() {
		return pressure;
	}

	public void setPressure(List<RNAGHierarchyRow> pressure) {
		this.pressure = pressure;
	}

	public List<RNAGHierarchyRow> getCategory() {
		return category;
	}

	public void setCategory(List<RNAGHierarchyRow> category) {
		this.category = category;
	}

	public List<RNAGHierarchyRow> getSwmi() {
		return swmi;
	}

	public void setSwmi(List<RNAGHierarchyRow> swmi) {
		this.swmi = swmi;
	}
}
