/*
 * Holds the details of one protected area linked to a water body as strings set one by one, with
 * the area type cut to its last path segment as it is stored.
 */
package uk.co.quasarix.java.ea.dorvonex;

public class WaterBodyPADetail {
	String areaType = "";
	String pa= "";
	String label = "";
	String seeAlso = "";
	String notation = "";
	/**
	 * Unlike the other fields it has no default, so it stays null until set and toString prints
	 * "null" for it.
	 */
	String directive;

	public String getAreaType() {
		return areaType;
	}

	/**
	 * Keeps only the text after the last "/", so "a/b/X" stores "X", a value ending in "/" stores
	 * an empty string, and one with no "/" is stored whole. Null leaves the current value, which
	 * starts empty.
	 */
	public void setAreaType(String paType) {
		if (paType != null) {

			int split = paType.lastIndexOf("/");
			if (split != -1) {
				this.areaType = paType.substring(split + 1);
			} else {
				this.areaType = paType;
			}
		}
	}

	public String getPa() {
		return pa;
	}

	public void setPa(String pa) {
		this.pa = pa;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSeeAlso() {
		return seeAlso;
	}

	public void setSeeAlso(String seeAlso) {
		this.seeAlso = seeAlso;
	}

	public String getNotation() {
		return notation;
	}

	public void setNotation(String notation) {
		this.notation = notation;
	}

	public String getDirective() {
		return directive;
	}

	public void setDirective(String directive) {
		this.directive = directive;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WaterBodyPADetail [");
		builder.append("pa=" + pa + ",");
		builder.append("directive=" + directive + ",");
		builder.append("label=" + label + ",");
		builder.append("seeAlso=" + seeAlso + ",");
		builder.append("notation=" + notation + ",");
		builder.append("areaType=" + areaType + ",");
		builder.append("]");
		return builder.toString();
	}

}
