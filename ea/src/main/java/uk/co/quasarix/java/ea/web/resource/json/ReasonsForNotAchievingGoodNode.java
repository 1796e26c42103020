package uk.co.quasarix.java.ea.web.resource.json;

/**
 * One cell of a reasons, action or measure row: its column name, the text shown, an optional
 * link, a colour and its place among the row's cells. Fields start as "".
 */
public class ReasonsForNotAchievingGoodNode {
	String name = "";
	String label = "";
	String url = "";
	String color = "";
	/**
	 * Order is held as text, so compared as strings "10" sorts before "9".
	 */
	String order = "";

	public ReasonsForNotAchievingGoodNode() {
	}

	public String getName() {
		return name;
	}

	/**
	 * Setters take any value, null included, which replaces the "" default.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
