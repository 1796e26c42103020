/*
 * Carries one sector's two counts and a total; the sector starts as an empty string and the three
 * ints as zero.
 */
package uk.co.quasarix.java.ea.dorvonex;

public class ReasonsForNotAcheivingGoodSummaryResult {
	
//sector
	String sector = "";
//rfd_count
	int rfdCount;
//rnag_count
	int rnagCount;
	
	/**
	 * Not derived from the counts: it changes only through a setTotal call, so setting rfdCount or
	 * rnagCount leaves it as it was.
	 */
	int total;

	
	public String getSector() {
		return sector;
	}
	public void setSector(String sector) {
		this.sector = sector;
	}
	public int getRfdCount() {
		return rfdCount;
	}
	public void setRfdCount(int rfdCount) {
		this.rfdCount = rfdCount;
	}
	public int getRnagCount() {
		return rnagCount;
	}
	public void setRnagCount(int rnagCount) {
		this.rnagCount = rnagCount;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Sums its arguments, not the stored counts, so (3, 4) stores 7; an int sum past
	 * Integer.MAX_VALUE wraps negative.
	 */
	public void setTotal(int rfd, int rnag) {
		this.total = rfd + rnag;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ReasonsForNotAcheivingGoodSummaryResult [sector=");
		builder.append(sector);
		builder.append(", rfdCount=");
		builder.append(rfdCount);
		builder.append(", rnagCount=");
		builder.append(rnagCount);
		builder.append(", total=");
		builder.append(total);
		builder.append("]");
		return builder.toString();
	}
}
