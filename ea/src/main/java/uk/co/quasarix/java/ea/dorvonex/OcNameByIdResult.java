package uk.co.quasarix.java.ea.dorvonex;

/**
 * Holds the single label returned when an operational catchment name is looked up by id. It is
 * null until set.
 */
public class OcNameByIdResult {

	
	String opCatchLabel;

	public String getOpCatchLabel() {
		return opCatchLabel;
	}

	public void setOpCatchLabel(String opCatchLabel) {
		this.opCatchLabel = opCatchLabel;
	}

	@Override
	public String toString() {
		return "OcNameByIpResult [opCatchLabel=" + opCatchLabel + "]";
	}
	
	public OcNameByIdResult(String opCatchLabel) {
		super();
		this.opCatchLabel = opCatchLabel;
	}
	
	public OcNameByIdResult(){}
	
	
}
