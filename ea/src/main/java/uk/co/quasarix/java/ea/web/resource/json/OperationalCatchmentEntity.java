/*
 * Describes an operational catchment for JSON output: its version list, containing entities,
 * current version, and the management catchment and river basin district it belongs to, each with
 * a label. Two fields, description and photoAltText, have no annotation, so Gson writes them under
 * their field names. The catchment and district values arrive by two paths. The setters pass them
 * through the inherited transformDataUrl2WebUrl, while the full constructor stores them as given
 * after handing the common fields to the superclass.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OperationalCatchmentEntity extends GenericEntity{

	/**
	 * Both lists are stored by reference in the setters and the full constructor, so a caller that
	 * keeps its list shares it with this entity.
	 */
	@SerializedName("version-list")
	List <String> versionList;

	@SerializedName("containing-entities")	
	List <ContainingEntityOperationalCatchment> containingEntities;
	
	

	@SerializedName("current-version")
	String currentVersion;

	@SerializedName("management-catchment")
	String managementCatchment;

	@SerializedName("river-basin-district")
	String riverBasinDistrict;

	
	@SerializedName("management-catchment-label")
	String managementCatchmentLabel;
	@SerializedName("river-basin-district-label")
	String riverBasinDistrictLabel;
	
	
	String description;
    String photoAltText;
	
	/**
	 * Every field but photoAltText starts empty, so a bare entity serializes empty strings and
	 * lists; photoAltText stays null and Gson leaves it out under its default settings.
	 */
	public OperationalCatchmentEntity(){
		
		versionList = new ArrayList <String>();
		containingEntities = new ArrayList <ContainingEntityOperationalCatchment>();
		
		currentVersion = "";
		managementCatchment = "";
		riverBasinDistrict = "";
		managementCatchmentLabel = "";
		riverBasinDistrictLabel = "";
		description="";
		
		
	}

	/**
	 * @return the versionList
	 */
	public List<String> getVersionList() {
		return versionList;
	}

	/**
	 * @param list the versionList to set
	 */
	public void setVersionList(List<String> list) {
		versionList = list;
	}

	/**
	 * @return the currentVersion
	 */
	public String getCurrentVersion() {
		return currentVersion;
	}

	/**
	 * @param currentVersion the currentVersion to set
	 */
	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	/**
	 * @return the managementCatchment
	 */
	public String getManagementCatchment() {
		return managementCatchment;
	}

	/**
	 * @param managementCatchment the managementCatchment to set
	 */
	public void setManagementCatchment(String managementCatchment) {
		// Stores the converted form, not the argument; what the conversion keeps or drops is
		// decided by the inherited transformDataUrl2WebUrl.
		this.managementCatchment = transformDataUrl2WebUrl(managementCatchment);
	}

	/**
	 * @return the riverBasinDistrict
	 */
	public String getRiverBasinDistrict() {
		return riverBasinDistrict;
	}

	/**
	 * @param riverBasinDistrict the riverBasinDistrict to set
	 */
	public void setRiverBasinDistrict(String riverBasinDistrict) {
		// Converted the same way as the management catchment, so both hold the same form when set
		// through their setters.
		this.riverBasinDistrict = transformDataUrl2WebUrl(riverBasinDistrict);
	}

	/**
	 * Labels and description start empty and photoAltText null, as in the default constructor,
	 * while the version list is the caller's own. The management catchment and district are not
	 * converted here, so a value passed to this constructor can end up in a different form from
	 * the same value passed to its setter.
	 */
	public OperationalCatchmentEntity(String id, String webUrl, String dataUrl,
			String label, String type, String gml, String color,
			List<String> _versionList, String _currentVersion, String _managementCatchment,
			String _riverBasinDistrict) {
		super(id, webUrl, dataUrl, label, type, gml, color);
		containingEntities = new ArrayList <ContainingEntityOperationalCatchment>();
		managementCatchmentLabel = "";
		riverBasinDistrictLabel = "";
		description="";
		this.versionList = _versionList;
		this.currentVersion = _currentVersion;
		this.managementCatchment = _managementCatchment;
		this.riverBasinDistrict = _riverBasinDistrict;
	}

	/**
	 * @return the containingEntities
	 */
	public List<ContainingEntityOperationalCatchment> getContainingEntities() {
		return containingEntities;
	}

	/**
	 * @param containingEntities the containingEntities to set
	 */
	public void setContainingEntities(
			List<ContainingEntityOperationalCatchment> containingEntities) {
		this.containingEntities = containingEntities;
	}

	public String getManagementCatchmentLabel() {
		return managementCatchmentLabel;
	}

	public void setManagementCatchmentLabel(String managementCatchmentLabel) {
		this.managementCatchmentLabel = managementCatchmentLabel;
	}

	public String getRiverBasinDistrictLabel() {
		return riverBasinDistrictLabel;
	}

	public void setRiverBasinDistrictLabel(String riverBasinDistrictLabel) {
		this.riverBasinDistrictLabel = riverBasinDistrictLabel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	@Override
	public String toString() {
		// Lists only the fields declared in this class; whatever the superclass holds is not
		// printed.
		StringBuilder builder = new StringBuilder();
		builder.append("OperationalCatchmentEntity [versionList=");
		builder.append(versionList);
		builder.append(", containingEntities=");
		builder.append(containingEntities);
		builder.append(", currentVersion=");
		builder.append(currentVersion);
		builder.append(", managementCatchment=");
		builder.append(managementCatchment);
		builder.append(", riverBasinDistrict=");
		builder.append(riverBasinDistrict);
		builder.append(", managementCatchmentLabel=");
		builder.append(managementCatchmentLabel);
		builder.append(", riverBasinDistrictLabel=");
		builder.append(riverBasinDistrictLabel);
		builder.append(", description=");
		builder.append(description);
		builder.append(", photoAltText=");
		builder.append(photoAltText);
		builder.append("]");
		return builder.toString();
	}
	
	

}
