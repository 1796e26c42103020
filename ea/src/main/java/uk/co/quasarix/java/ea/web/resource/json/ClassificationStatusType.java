package uk.co.quasarix.java.ea.web.resource.json;

/**
 * One column of a summary table: the status it counts (its type, the key of each row's map) and
 * the colour it is shown in.
 */
public class ClassificationStatusType {
	/**
	 * Neither value is checked in the constructor, so either may be null.
	 */
	String color;
	String type;

	public ClassificationStatusType(String color, String type) {
		this.color = color;
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
