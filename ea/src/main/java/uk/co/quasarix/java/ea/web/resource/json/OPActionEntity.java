/*
 * Holds one operational action as a node under the JSON key "action". The constructor fills it
 * with an empty node, so a new entity never holds null here, and the getter is tagged as the "ID"
 * CSV column.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

public class OPActionEntity extends ActionEntity{

	@SerializedName("action")
	ReasonsForNotAchievingGoodNode action;

	public OPActionEntity(){
		
		action = new ReasonsForNotAchievingGoodNode();
		
	}

	@CsvSerializedEntry(header="ID",value="label", order="a")	
	public ReasonsForNotAchievingGoodNode getAction() {
		return action;
	}

	public void setAction(ReasonsForNotAchievingGoodNode action) {
		this.action = action;
	}

	@Override
	public String toString() {
		return "OPActionEntity [action=" + action + "]";
	}
	
	

}
