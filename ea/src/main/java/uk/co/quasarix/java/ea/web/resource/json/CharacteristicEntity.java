/*
 * Holds one characteristic read from JSON under the keys label, unit and value, each starting as
 * an empty string; equality and hash code both look only at the label.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

/**
 * CharacteristicEntity
 * This pojo is used in order to hold attributes of type Characteristic
 * The ones that are retrieve with JSON call
 * 
 */

public class CharacteristicEntity {
	
	@SerializedName("label")
	String charLabel="";
	
	@SerializedName("unit")
	String charUnit="";
	
	@SerializedName("value")
	String charValue="";

	public String getCharLabel() {
		return charLabel;
	}

	public void setCharLabel(String charLabel) {
		this.charLabel = charLabel;
	}

	public String getCharUnit() {
		return charUnit;
	}

	public void setCharUnit(String charUnit) {
		this.charUnit = charUnit;
	}

	public String getCharValue() {
		return charValue;
	}

	public void setCharValue(String charValue) {
		this.charValue = charValue;
	}
	
	public CharacteristicEntity(){}

	public CharacteristicEntity(String charLabel, String charUnit,
			String charValue) {
		super();
		this.charLabel = charLabel;
		this.charUnit = charUnit;
		this.charValue = charValue;
	}

	/*
	 * Two characteristics are equal when their labels are equal
	 */
	
	@Override
	public boolean equals(Object other) {
		boolean result = false;
		if (other instanceof CharacteristicEntity) {
			CharacteristicEntity that = (CharacteristicEntity) other;
			// The label must be non-null here because equals is called on it; an argument that is
			// not a CharacteristicEntity, including null, fails instanceof and gives false.
			result = (this.getCharLabel().equals(that.getCharLabel()));
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashes the label alone so it stays consistent with equals; for a label whose hash is h
		// the result is 41 * (41 + h).
		return (41 * (41 + getCharLabel().hashCode()));
	}
	
	@Override
	public String toString() {
		// Prints label, value, unit in that order, e.g. Length: 12 km; an empty unit leaves a
		// trailing space.
		StringBuilder builder = new StringBuilder();
		builder.append(charLabel);
		builder.append(": ");
		builder.append(charValue);
		builder.append(" ");
		builder.append(charUnit);
		return builder.toString();
	}
}
