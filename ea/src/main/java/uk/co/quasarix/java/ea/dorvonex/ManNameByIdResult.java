/*
 * Wraps a single manCatchLabel string, set through the one-argument constructor or the setter. It
 * stays null after the no-argument constructor.
 */
package uk.co.quasarix.java.ea.dorvonex;

public class ManNameByIdResult {
	String manCatchLabel;

	public String getManCatchLabel() {
		return manCatchLabel;
	}

	public void setManCatchLabel(String manCatchLabel) {
		this.manCatchLabel = manCatchLabel;
	}

	@Override
	public String toString() {
		return "ManNameByIpResult [manCatchLabel=" + manCatchLabel + "]";
	}

	public ManNameByIdResult(String manCatchLabel) {
		super();
		this.manCatchLabel = manCatchLabel;
	}
	
	public  ManNameByIdResult(){
		
	}
	
	
	
}
