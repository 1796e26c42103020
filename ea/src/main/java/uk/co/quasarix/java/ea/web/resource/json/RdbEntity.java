/*
 * Extends GenericEntity with Gson-bound version data, the entities that contain this one, and
 * description and photo text. The no-argument constructor leaves both lists empty and the current
 * version an empty string. The full constructor hands the seven shared values to the superclass
 * and stores the given lists exactly as passed, so a null argument leaves that list null.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RdbEntity extends GenericEntity {

	
	@SerializedName("version-list")
	List<String> versionList =  new ArrayList<String>();	

	@SerializedName("current-version")
	String currentVersion="";
	
	@SerializedName("containing-entities")
	List<ContainingEntity> containingEntities = new ArrayList<ContainingEntity>();
	
	/**
	 * Has no SerializedName, so Gson reads and writes it under its field name, description.
	 */
	String description;
	@SerializedName("photoAltText")
	String photoAltText;
	@SerializedName("photoCredit")
	String photoCredit;
	
	public RdbEntity() {
		super();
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


	public List<ContainingEntity> getContainingEntities() {
		return containingEntities;
	}


	/**
	 * Keeps the caller's list reference, so later changes to that list show through
	 * getContainingEntities.
	 */
	public void setContainingEntities(List<ContainingEntity> containingEntities) {
		this.containingEntities = containingEntities;
	}


	public RdbEntity(String id, String webUrl, String dataUrl, String label, String type,
			String gml, String color, List<String> versionList, String currentVersion,
			List<ContainingEntity> containingEntities) {
		super(id, webUrl, dataUrl, label, type, gml, color);
		this.versionList = versionList;
		this.currentVersion = currentVersion;
		this.containingEntities = containingEntities;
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


	public String getPhotoCredit() {
		return photoCredit;
	}


	public void setPhotoCredit(String photoCredit) {
		this.photoCredit = photoCredit;
	}

}
