/*
 * Holds one label string, set by either constructor or the setter; the no-argument constructor
 * leaves it null until setRBDLabel runs.
 */
package uk.co.quasarix.java.ea.dorvonex;

public class RBDNameByIdResult {
	
	String rbdLabel;

	public String getRBDLabel() {
		return rbdLabel;
	}

	public void setRBDLabel(String rbdLabel) {
		this.rbdLabel = rbdLabel;
	}

	@Override
	public String toString() {
		return "RBDNameByIdResult [rbdLabel=" + rbdLabel + "]";
	}
	
	public RBDNameByIdResult(String rbdLabel){
		this.rbdLabel = rbdLabel;
	}
	
	public RBDNameByIdResult() {
		
	}
}
