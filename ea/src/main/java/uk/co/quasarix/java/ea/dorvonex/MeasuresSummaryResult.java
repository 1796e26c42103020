/*
 * Pairs a sector name with a measures count. sector starts as "" and measuresCount as 0, so an
 * unset instance reads as an empty sector with no measures.
 */
package uk.co.quasarix.java.ea.dorvonex;

public class MeasuresSummaryResult {
	
	String sector = "";
	int measuresCount;
	
	public String getSector() {
		return sector;
	}
	public void setSector(String sector) {
		this.sector = sector;
	}
	public int getMeasuresCount() {
		return measuresCount;
	}
	public void setMeasuresCount(int measuresCount) {
		this.measuresCount = measuresCount;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MeasuresSummaryResult [sector=");
		builder.append(sector);
		builder.append(", measuresCount=");
		builder.append(measuresCount);
		builder.append("]");
		return builder.toString();
	}
	
	

}
