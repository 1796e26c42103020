/*
 * Carries a single protected area type string that stays null until setPaType is called, and
 * toString prints whatever is held, "null" included.
 */
package uk.co.quasarix.java.ea.dorvonex;

public class WaterBodyPAResult {
	
	String paType; 
	
	public String getPaType() {
		return paType;
	}
	
	public void setPaType(String paType) {
		this.paType = paType;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WaterBodyPAResult [paType=");
		builder.append(paType);
		builder.append("]");
		return builder.toString();
	}

	
	
}
