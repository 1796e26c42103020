/*
 * Builds a tree of per-sector count rows for JSON. The wrapper holds a "data" list of rows, and
 * each row may hold its own wrapper under "child_table", so nesting can go to any depth; a row
 * without children keeps child_table as null.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BusinessTreeViewWrapper {
	@SerializedName("data")
	List<BusinessTreeViewRow> data = new ArrayList<BusinessTreeViewRow>();

	/**
	 * Declared as a non-static inner class, so Java code creating a row needs an enclosing wrapper
	 * instance, as in wrapper.new BusinessTreeViewRow().
	 */
	public class BusinessTreeViewRow{
		@SerializedName("sector")
		String businessSector;
		@SerializedName("rfd")
		int rfd;
		@SerializedName("rnag")
		int rnag;
		@SerializedName("total")
		int total;
		@SerializedName("measureCount")
		int measureCount;
		public String getBusinessSector() {
			return businessSector;
		}
		public void setBusinessSector(String businessSector) {
			this.businessSector = businessSector;
		}
		public int getRfd() {
			return rfd;
		}
		public void setRfd(int rfd) {
			this.rfd = rfd;
		}
		public int getRnag() {
			return rnag;
		}
		public void setRnag(int rnag) {
			this.rnag = rnag;
		}
		public int getTotal() {
			return total;
		}
		public void setTotal(int total) {
			this.total = total;
		}
		/**
		 * Sets total to the sum of its two arguments: rnag 3 and rfd 4 give 7. The sum uses int
		 * arithmetic and wraps past Integer.MAX_VALUE.
		 */
		public void setTotal(int rnag,int rfd) {
			this.total = rnag+rfd;
		}
		
		public int getMeasureCount() {
			return measureCount;
		}

		public void setMeasureCount(int measureCount) {
			this.measureCount = measureCount;
		}
		@SerializedName("child_table")
		BusinessTreeViewWrapper child_table = null;

		public BusinessTreeViewWrapper getChild_table() {
			return child_table;
		}

		public void setChild_table(BusinessTreeViewWrapper child_table) {
			this.child_table = child_table;
		}
		
	}
	public List<BusinessTreeViewRow> getData() {
		return data;
	}

	public void setData(List<BusinessTreeViewRow> data) {
		this.data = data;
	}
	
}
