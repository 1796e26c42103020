/*
 * Groups search hits into four lists, one per level, plus a type tag; Search builds one per
 * request and turns it into JSON with Gson.
 */
package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import uk.co.quasarix.java.ea.web.resource.json.SearchGenericEntity;

public class SearchResultAggregate {
	
    /**
     * Gson writes each list under the capitalised key in its annotation, e.g.
     * "RiverBasinDistrict".
     */
    @SerializedName(value="RiverBasinDistrict")
    List<SearchGenericEntity> riverBasinDistrict = new ArrayList<SearchGenericEntity>();
    
    @SerializedName(value="Waterbody")
    List<SearchGenericEntity> waterbody = new ArrayList<SearchGenericEntity>();
    
    @SerializedName(value="OperationalCatchment")
    List<SearchGenericEntity> operationalCatchment = new ArrayList<SearchGenericEntity>();
    
    @SerializedName(value="ManagementCatchment")
    List<SearchGenericEntity> managementCatchment = new ArrayList<SearchGenericEntity>();
    
    /**
     * Left null unless set; Gson omits it from the JSON then.
     */
    String type;

	
	
	
    /**
     * Stores the given list references as they are and leaves type null.
     */
    public SearchResultAggregate (List<SearchGenericEntity> riverBasinDistrict, List<SearchGenericEntity> waterbody,
			List<SearchGenericEntity> operationalCatchment, List<SearchGenericEntity> managementCatchment) {
    	
    	this.riverBasinDistrict = riverBasinDistrict;
    	this.waterbody = waterbody;
    	this.operationalCatchment = operationalCatchment;
    	this.managementCatchment = managementCatchment;
    	
    }

    /**
     * The lists start empty, so an aggregate built this way serialises to four empty arrays.
     */
    public SearchResultAggregate() {}
    
	public List<SearchGenericEntity> getRiverBasinDistrict() {
		return riverBasinDistrict;
	}



	public void setRiverBasinDistrict(List<SearchGenericEntity> riverBasinDistrict) {
		this.riverBasinDistrict = riverBasinDistrict;
	}



	public List<SearchGenericEntity> getWaterbody() {
		return waterbody;
	}



	public void setWaterbody(List<SearchGenericEntity> waterbody) {
		this.waterbody = waterbody;
	}



	public List<SearchGenericEntity> getOperationalCatchment() {
		return operationalCatchment;
	}



	public void setOperationalCatchment(
			List<SearchGenericEntity> operationalCatchment) {
		this.operationalCatchment = operationalCatchment;
	}



	public List<SearchGenericEntity> getManagementCatchment() {
		return managementCatchment;
	}



	public void setManagementCatchment(
			List<SearchGenericEntity> managementCatchment) {
		this.managementCatchment = managementCatchment;
	}



	public String getType() {
		return type;
	}



	public void setType(String type) {
		this.type = type;
	}


	

}
