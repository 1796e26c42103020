/*
 * Holds one count from a summary aggregation with the category and water body type it belongs to,
 * set all at once through the three-argument constructor or field by field through setters.
 */
package uk.co.quasarix.java.ea.dorvonex;

public class WaterBodySummaryAggregateResult {

	/**
	 * Stays 0 if the no-argument constructor is used and setNumber is never called, while category
	 * and wbtype stay null and print as "null".
	 */
	int number;
	String category;
	String wbtype;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getWbtype() {
		return wbtype;
	}

	public void setWbtype(String wbtype) {
		this.wbtype = wbtype;
	}

	public WaterBodySummaryAggregateResult(int number, String category, String wbtype) {
		super();
		this.number = number;
		this.category = category;
		this.wbtype = wbtype;
	}

	public WaterBodySummaryAggregateResult() {
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WaterBodySummaryAggregateResult [number=");
		builder.append(number);
		builder.append(", category=");
		builder.append(category);
		builder.append(", wbtype=");
		builder.append(wbtype);
		builder.append("]");
		return builder.toString();
	}

}
