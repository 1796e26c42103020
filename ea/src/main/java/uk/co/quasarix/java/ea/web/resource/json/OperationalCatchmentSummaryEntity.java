/*
 * Carries summary data for an operational catchment: labels, description, photo text and credit,
 * an id, and references to the management catchment and river basin district. The two reference
 * setters turn null into an empty string and otherwise pass the value through
 * transformDataUrl2WebUrl, which cuts a URL down to the path after its ".uk" host. All other
 * strings are plain values set as given.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

public class OperationalCatchmentSummaryEntity extends CatchmentSummaryEntity {

	String type;
	@SerializedName("management-catchment-label")
	String managementCatchmentLabel ;
	@SerializedName("river-basin-district-label")
	String rbdLabel ;
	@SerializedName("management-catchment")
	String managementCatchment;
	@SerializedName("river-basin-district")
	String rbd;
	String label ;
	String description ;
	@SerializedName("rbd-hyperlink")
	String RBDhyperlink ;
	String photoAltText ;
	String photoCredit ;
	String id ;


	/**
	 * type is left null here, so Gson omits it under default settings until setType is called;
	 * every other string starts empty.
	 */
	public OperationalCatchmentSummaryEntity(){
		
		managementCatchmentLabel = "";
		rbdLabel = "";
		managementCatchment = "";
		rbd= "";
		label = "";
		description = "";
		RBDhyperlink = "";
		photoAltText = "";
		photoCredit = "";
		id="";
		
	}



	/**
	 * Turns a URL into a path relative to its host. It first replaces each "/catchment-planning/"
	 * and then each "/so/" with a single slash, and then cuts the string at ".uk".
	 */
	protected String transformDataUrl2WebUrl(String dataUrl){
		if(dataUrl.contains("catchment-planning")){
			dataUrl = dataUrl.replace("/catchment-planning/", "/");
		}
		// A url without "/so/" keeps its path. The null check here comes after dataUrl has already
		// been dereferenced, so callers must pass a non-null value; both setters below do.
		String toReturn = dataUrl;
		if(dataUrl !=null && dataUrl.contains("/so/")){
			toReturn = dataUrl.replace("/so/", "/");
		}
		// The +4 skips ".uk" and the slash after it. For example,
		// "p.uk/catchment-planning/so/MC/7" has become "p.uk/MC/7", indexOf(".uk") is 1, and
		// substring(5) yields "MC/7". Without ".uk" the index is -1, so the first three characters
		// are cut, and a shorter string throws.
		toReturn = toReturn.substring(toReturn.indexOf(".uk")+4,toReturn.length());

		return toReturn;
	}


	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRBDhyperlink() {
		return RBDhyperlink;
	}

	public void setRBDhyperlink(String rBDhyperlink) {
		RBDhyperlink = rBDhyperlink;
	}


	public String getManagementCatchmentLabel() {
		return managementCatchmentLabel;
	}

	public void setManagementCatchmentLabel(String managementCatchmentLabel) {
		this.managementCatchmentLabel = managementCatchmentLabel;
	}

	public String getRbdLabel() {
		return rbdLabel;
	}

	public void setRbdLabel(String rbdLabel) {
		this.rbdLabel = rbdLabel;
	}

	public String getManagementCatchment() {
		return managementCatchment;
	}

	public void setManagementCatchment(String managementCatchment) {
		// A null argument becomes an empty string, so this field never ends up null through this
		// setter.
		if(managementCatchment != null){
			this.managementCatchment = transformDataUrl2WebUrl(managementCatchment);
		}
		else{
			this.managementCatchment = "";
		}
	}

	public String getRbd() {
		return rbd;
	}

	public void setRbd(String rbd) {
		// Handled like setManagementCatchment: null gives an empty string, and any other value is
		// converted.
		if(rbd != null){
			this.rbd = transformDataUrl2WebUrl(rbd);
		}
		else{
			this.rbd = "";
		}
	}


	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}


	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}



	/**
	 * @return the photoAltText
	 */
	public String getPhotoAltText() {
		return photoAltText;
	}


	/**
	 * @param photoAltText the photoAltText to set
	 */
	public void setPhotoAltText(String photoAltText) {
		this.photoAltText = photoAltText;
	}


	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		 this.id = id ;
	}


	public String getPhotoCredit() {
		return photoCredit;
	}


	public void setPhotoCredit(String photoCredit) {
		this.photoCredit = photoCredit;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OperationalCatchmentSummaryEntity [type=");
		builder.append(type);
		builder.append(", managementCatchmentLabel=");
		builder.append(managementCatchmentLabel);
		builder.append(", rbdLabel=");
		builder.append(rbdLabel);
		builder.append(", managementCatchment=");
		builder.append(managementCatchment);
		builder.append(", rbd=");
		builder.append(rbd);
		builder.append(", label=");
		builder.append(label);
		builder.append(", description=");
		builder.append(description);
		builder.append(", RBDhyperlink=");
		builder.append(RBDhyperlink);
		builder.append(", photoAltText=");
		builder.append(photoAltText);
		builder.append(", photoCredit=");
		builder.append(photoCredit);
		builder.append(", id=");
		builder.append(id);
		builder.append("]");
		return builder.toString();
	}
	
	
	



}
