/*
 * Holds the surface and ground wrappers for one objective view, plus a year list. Each setter
 * keeps a wrapper only when it has both tables its context needs and each of those has a positive
 * value in its "Total" row, "Total" column. Otherwise the field keeps its previous value, which
 * starts as null.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import java.util.ArrayList;
import java.util.List;

public class WaterBodyObjectiveStatus {
	

	WaterBodyObjectiveAggregateWrapper surfaceWrapper = null;
	WaterBodyObjectiveAggregateWrapper groundWrapper = null;
	List<String> byyears = new ArrayList<String>();
	
	
	public WaterBodyObjectiveAggregateWrapper getSurfaceWrapper() {
		return surfaceWrapper;
	}
	public void setSurfaceWrapper(
			WaterBodyObjectiveAggregateWrapper surfaceWrapper) {
		// Reads the grand-total cell that calculateTotal fills, so that must run first. A table
		// without a "Total" row or column makes this throw NullPointerException.
		if (surfaceWrapper.getTables().containsKey("Chemical status") && surfaceWrapper.getTables().containsKey("Ecological status or potential")) {
			if ( surfaceWrapper.getTables().get("Chemical status").getStatus().get("Total").get("Total").intValue()  > 0 &&
					surfaceWrapper.getTables().get("Ecological status or potential").getStatus().get("Total").get("Total").intValue()  > 0) {
				this.surfaceWrapper = surfaceWrapper;
			}			
		}
	}
	public WaterBodyObjectiveAggregateWrapper getGroundWrapper() {
		return groundWrapper;
	}
	public void setGroundWrapper(
			WaterBodyObjectiveAggregateWrapper groundWrapper) {
		 // Same rule for groundwater, using the chemical and quantitative tables.
		 if (groundWrapper.getTables().containsKey("Chemical status") && groundWrapper.getTables().containsKey("Quantitative status")) {
			 if ( groundWrapper.getTables().get("Chemical status").getStatus().get("Total").get("Total").intValue()  > 0 &&
					 groundWrapper.getTables().get("Quantitative status").getStatus().get("Total").get("Total").intValue()  > 0) {
					this.groundWrapper = groundWrapper;				 
			 }			
		 }
	}
	public List<String> getByyears() {
		return byyears;
	}
	public void setByyears(List<String> byyears) {
		this.byyears = byyears;
	}
	
}
