/*
 * Holds summary fields of a management catchment: labels and references for it and its river basin
 * district, a description, an RBD hyperlink, photo alt text and credit, and an id. setRbd turns a
 * data URL into a relative path through transformDataUrl2WebUrl and stores an empty string for
 * null.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

/**
 * ManagementCatchmentSummaryEntity
 *
 * This POJO holds the summary data of a management catchment
 *
 */
public class ManagementCatchmentSummaryEntity extends CatchmentSummaryEntity {

	/**
	 * The only field here with no initial value, so it stays null until set.
	 */
	String type;
	/**
	 * This field and managementCatchment have no accessors in this class; Gson reads and writes
	 * them by their serialized names.
	 */
	@SerializedName("management-catchment-label")
	String managementCatchmentLabel = "";
	@SerializedName("river-basin-district-label")
	String rbdLabel = "";
	@SerializedName("management-catchment")
	String managementCatchment = "";
	@SerializedName("river-basin-district")
	String rbd = "";

	String label = "";

	String description = "";

	@SerializedName("rbd-hyperlink")
	String RBDhyperlink = "";

	String photoAltText = "";
	String photoCredit = "";

	String id = "";

	protected String transformDataUrl2WebUrl(String dataUrl) {
		String toReturn = dataUrl;
		// Strips /catchment-planning/, then /so/, then everything through .uk and the next
		// character. Example: text ending in .uk followed by /catchment-planning/so/X/1 becomes
		// .uk/so/X/1, then .uk/X/1, then X/1.
		if (dataUrl.contains("catchment-planning")) {
			dataUrl = dataUrl.replace("/catchment-planning/", "/");
			toReturn = dataUrl;
		}
		if (dataUrl != null && dataUrl.contains("/so/")) {
			toReturn = dataUrl.replace("/so/", "/");
		}
		// The +4 skips the three characters of .uk and the slash after them, so the input is
		// expected to contain .uk.
		toReturn = toReturn.substring(toReturn.indexOf(".uk") + 4, toReturn.length());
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRbdLabel() {
		return rbdLabel;
	}

	public void setRbdLabel(String rbdLabel) {
		this.rbdLabel = rbdLabel;
	}

	public String getRbd() {
		return rbd;
	}

	public void setRbd(String rbd) {
		// Null is mapped to an empty string here because transformDataUrl2WebUrl calls contains on
		// its argument before any null check.
		if (rbd != null) {
			this.rbd = transformDataUrl2WebUrl(rbd);
		} else {
			this.rbd = "";
		}
	}

	public String getPhotoAltText() {
		return photoAltText;
	}

	public void setPhotoAltText(String photoAltText) {
		this.photoAltText = photoAltText;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
		builder.append("ManagementCatchmentSummaryEntity [type=");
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
