package uk.co.quasarix.java.ea.web.resource.json;

import java.util.Properties;

import uk.co.quasarix.java.ea.web.resource.SearchResult;

/*
 * GenericEntity
 * This is a pojo used to hold generic information of entity that has id, url, label
 * This pojo is to be extended into more concrete elements which hold only specific details related to catchments
 *
 */

public class GenericEntity extends SearchResult {

	String color = "";

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * 
	 * Set the color based on entity type
	 * 
	 * @param colors
	 * @param wbType
	 */
	public void setColor(Properties colors, String wbType) {
		// The lookup key is built from type and wbType. A key missing from colors sets color to
		// null. Type must not be null.
		color = colors.getProperty(getColorSortcut(type, wbType));

	}

	/**
	 * 
	 * Generates a shortcut containing the color shortcut and surface type
	 * 
	 * @param type
	 * @param wbType
	 * @return string
	 */
	private String getColorSortcut(String type, String wbType) {
		// The first match wins, unlike ContainingEntity.setColor where the last match wins. For
		// example, "Management Catchment" with "GroundWater" gives the key "mc-gr". When no type
		// matches, wbType itself is used as the key.
		if (type.contains("Management Catchment")) {
			return "mc" + getShortName(wbType);
		}
		if (type.contains("Operational Catchment")) {
			return "oc" + getShortName(wbType);
		}
		if (type.contains("River Basin District")) {
			return "rbd";
		}
		if (type.contains("Water Body")) {
			return "wb";
		}
		return wbType;

	}

	/**
	 * 
	 * Generates the water body type suffix as it appears in the color property keys
	 * 
	 * @param wbType
	 * @return string
	 */
	private String getShortName(String wbType) {
		// A switch on a null String throws NullPointerException, so wbType must be non-null for
		// catchment types.
		switch (wbType) {
		case "ArtificialWater":
			return "-art";
		case "GroundWater":
			return "-gr";
		case "SurfaceWater":
			return "-sur";
		default:
			return null;
		}
	}

	@Override
	public String toString() {
		return "GenericEntity [id=" + id + ", webUrl=" + webUrl + ", dataUrl=" + url + ", label=" + label + ", type=" + type + ", gml=" + gml + ", color=" + color + "]";
	}

	public GenericEntity(String id, String webUrl, String dataUrl, String label, String type, String gml, String color) {
		this.id = id;
		this.webUrl = webUrl;
		// The data URL is kept in the inherited url field.
		url = dataUrl;
		this.label = label;
		this.type = type;
		this.gml = gml;
		this.color = color;

	}

	public GenericEntity() {
	}

	public GenericEntity(String url, String label, String color) {
		super(url, label);
		this.color = color;
	}

	public GenericEntity(String url, String label) {
		super(url, label);
	}
}
