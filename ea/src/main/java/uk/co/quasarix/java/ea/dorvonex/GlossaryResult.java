package uk.co.quasarix.java.ea.dorvonex;

/**
 * Holds one glossary term: its label, its linked-data address and its description. Fields start as "".
 */
public class GlossaryResult {
	String label = "";
	String lda = "";
	String description = "";

	public String getLabel() {
		return label;
	}

	/**
	 * Setters store whatever they are given, so passing null replaces the "" default and toString
	 * then prints "null" for that field.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	public String getLda() {
		return lda;
	}

	public void setLda(String lda) {
		this.lda = lda;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return "GlossaryResult [label=" + label + ", lda=" + lda + ", description=" + description + "]";
	}
}
