/*
 * Gson model of the tree view. A wrapper holds rows, each with one Table and an optional nested
 * wrapper, so the hierarchy can go to any depth. It also holds the status names the view filters
 * on.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The classification hierarchy for the tree view: rows of tables that may nest through
 * child_table, and the list of statuses the view can filter on.
 */
public class WaterBodyTreeViewHierarchyWrapper {

	@SerializedName("data")
	List<WaterBodyTreeViewHierarchyRow> data = new ArrayList<WaterBodyTreeViewHierarchyRow>();

	/**
	 * Has no getter; it is set through setStatus or filled by Gson.
	 */
	@SerializedName("status")
	List<String> status = new ArrayList<String>();

	/**
	 * Raw Comparable: rows sort by their table's label, case-sensitive, like the filter rows of
	 * ReasonsForNotAchievingGoodFiltersWrapper.
	 */
	public class WaterBodyTreeViewHierarchyRow implements Comparable {

		@SerializedName("table")
		Table table = new Table();

		/**
		 * Null for a leaf; Gson omits null fields by default, so a leaf row has no child_table
		 * key.
		 */
		@SerializedName("child_table")
		WaterBodyTreeViewHierarchyWrapper child_table = null;

		public Table getTable() {
			return table;
		}

		public void setTable(Table table) {
			this.table = table;
		}

		public WaterBodyTreeViewHierarchyWrapper getChild_table() {
			return child_table;
		}

		public void setChild_table(WaterBodyTreeViewHierarchyWrapper child_table) {
			this.child_table = child_table;
		}

		/**
		 * Uses String.compareTo on the labels, so upper case sorts before lower case: Zeta comes
		 * before alpha. An argument of another type throws ClassCastException, and a null label
		 * throws NullPointerException.
		 */
		public int compareTo(Object arg) {
			WaterBodyTreeViewHierarchyRow r = (WaterBodyTreeViewHierarchyRow) arg;
			return this.table.getLabel().compareTo(r.table.getLabel());
		}

		/**
		 * Rows and tables are inner classes, so a row is made through a wrapper, as in wrapper.new
		 * WaterBodyTreeViewHierarchyRow(), and a table through a row.
		 */
		public class Table {
			String id = "";
			String label = "";
			String level = "";
			String order = "";

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getLabel() {
				return label;
			}

			public void setLabel(String label) {
				this.label = label;
			}

			public String getLevel() {
				return level;
			}

			public void setLevel(String level) {
				this.level = level;
			}

			public String getOrder() {
				return order;
			}

			public void setOrder(String order) {
				this.order = order;
			}
		}
	}

	public List<WaterBodyTreeViewHierarchyRow> getData() {
		return data;
	}

	public void setData(List<WaterBodyTreeViewHierarchyRow> data) {
		this.data = data;
	}

	public void setStatus(List<String> status) {
		this.status = status;
	}
}
