/*
 * Models a nested table for a tree view that Gson turns into JSON. A wrapper holds rows under
 * "data". Each row holds a classification, a list of status entries, an objectives entry with
 * reasons, and an optional child_table that is itself a wrapper, so tables nest to any depth. The
 * row parts are inner, non-static classes, so each must be created through an enclosing instance,
 * as in row.new Status(). main builds a two-level sample and logs its JSON.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class WaterBodyTreeViewWrapper {
	
	static Logger log = Logger.getLogger(WaterBodyTreeViewWrapper.class);

	/**
	 * Needs an enclosing wrapper instance to be created, as in wrapper.new WaterBodyTreeViewRow().
	 * Its part objects likewise need a row instance.
	 */
	public class WaterBodyTreeViewRow {
	    /**
	     * Adds level and order to the fields of Status; both default to empty strings.
	     */
	    public class Classification extends Status{
			String level = "";
			String order = "";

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
	    
	    /**
	     * Fields default to empty strings and color to "#FFFFFF". Because Gson skips null fields
	     * by default, an unset entry still appears in the JSON with these values.
	     */
	    public class Status {
	    	
	    	
	    	
	    	
	    	String url = "";
	    	String label = "";
	    	String color = "#FFFFFF";
	    	String name = "";
	    	String year = "";
	    	String cycle = "";
	    	String reasonsUrl = "";
	    	
	    	
			public String getUrl() {
				return url;
			}
			public void setUrl(String url) {
				this.url = url;
			}
			public String getLabel() {
				return label;
			}
			public void setLabel(String label) {
				this.label = label;
			}
			public String getColor() {
				return color;
			}
			public void setColor(String color) {
				this.color = color;
			}
			public String getName() {
				return name;
			}
			public void setName(String name) {
				this.name = name;
			}
			public String getYear() {
				return year;
			}
			public void setYear(String year) {
				this.year = year;
			}
			public String getCycle() {
				return cycle;
			}
			public void setCycle(String cycle) {
				this.cycle = cycle;
			}
			public String getReasonsUrl() {
				return reasonsUrl;
			}
			public void setReasonsUrl(String reasonsUrl) {
				this.reasonsUrl = reasonsUrl;
			}
	    	
	    	
	    }
	    
	    /**
	     * reasons starts as an empty list, so it serialises as an empty array when none are added.
	     */
	    public class Objectives extends Status{
	    	List<Reason> reasons = new ArrayList<Reason>();
	    	
	    	/**
	    	 * label and parentLabel start null, so Gson leaves them out until they are set.
	    	 */
	    	public class Reason {
	    		
	    		String label;
	    		String parentLabel;
				public String getLabel() {
					return label;
				}
				public void setLabel(String label) {
					this.label = label;
				}
				public String getParentLabel() {
					return parentLabel;
				}
				public void setParentLabel(String parentLabel) {
					this.parentLabel = parentLabel;
				}
	    	}
	    	
	    	
			public List<Reason> getReasons() {
				return reasons;
			}
			public void setReasons(List<Reason> reasons) {
				this.reasons = reasons;
			}
	    }
	    
	    
	    /**
	     * The SerializedName values fix the JSON keys independently of the Java field names.
	     */
	    @SerializedName("classification")
	    Classification classification = new Classification();
	    
	    @SerializedName("status")
	    List<Status> status = new ArrayList<Status>();

	    @SerializedName("objectives")
	    Objectives objectives = new Objectives();
	    
	    /**
	     * Null by default, so rows without children carry no child_table key in the JSON.
	     */
	    @SerializedName("child_table")
	    WaterBodyTreeViewWrapper child_table = null;


		public Classification getClassification() {
			return classification;
		}

		public void setClassification(Classification classification) {
			this.classification = classification;
		}

		public List<Status> getStatus() {
			return status;
		}

		public void setStatus(List<Status> status) {
			this.status = status;
		}

		public Objectives getObjectives() {
			return objectives;
		}

		public void setObjectives(Objectives objectives) {
			this.objectives = objectives;
		}

		public WaterBodyTreeViewWrapper getChild_table() {
			return child_table;
		}

		public void setChild_table(WaterBodyTreeViewWrapper child_table) {
			this.child_table = child_table;
		}
		

	}
	
	/**
	 * Top-level JSON key for the rows of this table.
	 */
	@SerializedName("data")
	List<WaterBodyTreeViewRow> data = new ArrayList<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow>();

	public List<WaterBodyTreeViewRow> getData() {
		return data;
	}

	public void setData(List<WaterBodyTreeViewRow> data) {
		this.data = data;
	}
	
	
	
	
	
	
	
	/**
	 * Builds an inner wrapper2 whose first row has a classification, objectives and two status
	 * entries for cycles 2 and 1, while its second row keeps defaults. It then builds an outer
	 * wrapper whose two rows both point to the same wrapper2 as child_table, so the JSON repeats
	 * that subtree under each outer row.
	 */
	public static void main (String... args) {
		
		Gson gson = new GsonBuilder().create();
		
		WaterBodyTreeViewWrapper wrapper2 = new WaterBodyTreeViewWrapper();
		WaterBodyTreeViewRow row = wrapper2.new WaterBodyTreeViewRow ();
		WaterBodyTreeViewRow row2 = wrapper2.new WaterBodyTreeViewRow ();
		
		
		ArrayList<WaterBodyTreeViewRow> data = new ArrayList<WaterBodyTreeViewRow> ();
		data.add(row);
		data.add(row2);
		
		wrapper2.setData(data);
		
		WaterBodyTreeViewRow.Status status1 = row.new Status();

		status1.setColor("#FFA500");
		status1.setName("Status");
		status1.setYear("2012");
		status1.setCycle("2");


		WaterBodyTreeViewRow.Status status2 = row.new Status();

		status2.setColor("#FFA500");
		status2.setName("Status");
		status2.setYear("2012");
		status2.setCycle("1");


		
		WaterBodyTreeViewRow.Classification classification = row.new Classification();
		
		
		
		WaterBodyTreeViewRow.Objectives objectives = row.new Objectives();
		
		
		row.setClassification(classification);
		row.setObjectives(objectives);
		
		ArrayList<WaterBodyTreeViewRow.Status> status = new ArrayList<WaterBodyTreeViewRow.Status>();
		status.add(status1);
		status.add(status2);
		
		row.setStatus(status);
		
		WaterBodyTreeViewWrapper wrapper = new WaterBodyTreeViewWrapper();
		
		// Reassigning row and row2 leaves wrapper2's list holding the earlier rows. The new
		// objects belong only to the outer wrapper.
		row = wrapper.new WaterBodyTreeViewRow ();
		row.setChild_table(wrapper2);
		
		row2 = wrapper.new WaterBodyTreeViewRow ();
		row2.setChild_table(wrapper2);
		
		data = new ArrayList<WaterBodyTreeViewRow> ();
		data.add(row);
		data.add(row2);
		
		wrapper.setData(data);
		
		// Status entries for the outer first row are created through that row. The outer second
		// row gets no status entries or classification beyond its defaults.
		status1 = row.new Status();

		status1.setColor("#FFA500");
		status1.setName("Status");
		status1.setYear("2012");
		status1.setCycle("2");


	    status2 = row.new Status();

		status2.setColor("#FFA500");
		status2.setName("Status");
		status2.setYear("2012");
		status2.setCycle("1");


		
		classification = row.new Classification();
		
		
	
		row.setClassification(classification);

		
		status = new ArrayList<WaterBodyTreeViewRow.Status>();
		status.add(status1);
		status.add(status2);
		
		row.setStatus(status);	
		
		// Logged at debug level, so the JSON only appears when debug output is enabled for this
		// logger.
		log.debug(gson.toJson(wrapper));
		

				
	}

	
	
}
