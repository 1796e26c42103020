/*
 * Holds a management catchment's details: its versions, the current version, its river basin
 * district reference and label, the entities it contains, a description and photo alt text, on top
 * of the inherited identity and color fields. The JSON keys are hyphenated, such as version-list
 * and containing-entities. The description and photoAltText fields have no SerializedName, so they
 * use their field names.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * ManagementCatchmentEntity This POJO holds the details of a management catchment and its containing entities
 * 
 */
public class ManagementCatchmentEntity extends GenericEntity {

	@SerializedName("version-list")
	List<String> versionList = new ArrayList<String>();

	@SerializedName("current-version")
	String currentVersion = "";
	@SerializedName("river-basin-district")
	String rdb = "";

	@SerializedName("containing-entities")
	List<ContainingEntity> containingEntities = new ArrayList<ContainingEntity>();

	@SerializedName("river-basin-district-label")
	String rdbLabel = "";

	String description = "";

	/**
	 * Unlike the other fields declared here, this one starts as null, not an empty string.
	 */
	String photoAltText;

	public ManagementCatchmentEntity() {

	}

	public List<String> getVersionList() {
		return versionList;
	}

	public void setVersionList(List<String> versionList) {
		this.versionList = versionList;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public String getRdb() {
		return rdb;
	}

	public void setRdb(String rdb) {
		// The setter passes the value through the inherited transformDataUrl2WebUrl, but the
		// ten-argument constructor stores rdb unchanged. Which path set it therefore decides the
		// stored form.
		this.rdb = transformDataUrl2WebUrl(rdb);
	}

	public ManagementCatchmentEntity(String id, String webUrl, String dataUrl, String label, String type, String gml, String color, List<String> versionList,
			String currentVersion, String rdb) {
		super(id, webUrl, dataUrl, label, type, gml, color);
		this.versionList = versionList;
		this.currentVersion = currentVersion;
		this.rdb = rdb;
	}

	public List<ContainingEntity> getContainingEntities() {
		return containingEntities;
	}

	public void setContainingEntities(List<ContainingEntity> containingEntities) {
		// Stores the given list itself, so later changes to that list show in this entity.
		this.containingEntities = containingEntities;
	}

	public String getRdbLabel() {
		return rdbLabel;
	}

	public void setRdbLabel(String rdbLabel) {
		this.rdbLabel = rdbLabel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPhotoAltText() {
		return photoAltText;
	}

	public void setPhotoAltText(String photoAltText) {
		this.photoAltText = photoAltText;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints only the fields declared in this class; inherited fields such as id and label are
		// left out.
		builder.append("ManagementCatchmentEntity [versionList=").append(versionList).append(", currentVersion=").append(currentVersion).append(", rdb=").append(rdb)
				.append(", containingEntities=").append(containingEntities).append(", rdbLabel=").append(rdbLabel).append(", description=").append(description)
				.append(", photoAltText=").append(photoAltText).append("]");
		return builder.toString();
	}

}
