/*
 * Wraps a list of AdvancedSearchEntity results together with an error description; both start
 * non-null, as "" and as an empty list.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdvancedSearchEntityWrapper extends GenericEntity {
	@SerializedName("error-desc")
	String errorDescription = "";
	
	/**
	 * The JSON key is the capitalised "Waterbody", so the incoming document must use that exact
	 * spelling.
	 */
	@SerializedName("Waterbody")
	List<AdvancedSearchEntity> waterbodies = new ArrayList<AdvancedSearchEntity>();
	
	
	public String getErrorDescription() {
		return errorDescription;
	}
	
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
	
	public List<AdvancedSearchEntity> getWaterbodies() {
		return waterbodies;
	}
	
	public void setWaterbodies(List<AdvancedSearchEntity> waterbodies) {
		this.waterbodies = waterbodies;
	}

	@Override
	public String toString() {
		return "AdvancedSearchEntityWrapper [errorDescription=" + errorDescription + ", waterbodies=" + waterbodies + "]";
	}
	
	
}
