package uk.co.quasarix.java.ea.dorvonex;

/**
 * Aggregate count row of a summary table: the row index (a year and cycle, or an objective), the
 * status counted and the number of water bodies with it.
 */
public class WaterBodyClassificationAggregateResult {

	/**
	 * Unlike the other result types, these fields have no "" default: index and status start as
	 * null and number as 0 until set.
	 */
	String index;
	String status;
	int number;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	@Override
	public String toString() {
		return "WaterBodyClassificationAggregateResult [index=" + index + ", status=" + status + ", number=" + number + "]";
	}
}
