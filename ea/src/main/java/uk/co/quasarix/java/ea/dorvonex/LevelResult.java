/*
 * Holds a level2Name and level2Value pair, set through the two-argument constructor or the
 * setters; both stay null until set.
 */
package uk.co.quasarix.java.ea.dorvonex;

public class LevelResult {

	String level2Name;
	String level2Value;
	
	public LevelResult() {
		super();
	}

	public String getLevel2Name() {
		return level2Name;
	}

	public void setLevel2Name(String level2Name) {
		this.level2Name = level2Name;
	}

	public String getLevel2Value() {
		return level2Value;
	}

	public void setLevel2Value(String level2Value) {
		this.level2Value = level2Value;
	}

	public LevelResult(String level2Name, String level2Value) {
		super();
		this.level2Name = level2Name;
		this.level2Value = level2Value;
	}

	
	
}
