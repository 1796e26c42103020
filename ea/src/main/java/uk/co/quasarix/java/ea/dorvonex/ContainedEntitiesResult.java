/*
 * Holds an entity's notation, label and typeWb, all defaulting to "". setTypeWb cuts a path-like
 * value to its last segment and turns null into "", so getTypeWb never returns null.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

public class ContainedEntitiesResult {
	String notation = "";
	String label = "";
	String typeWb = "";

	
	/**
	 * Sets only the notation; label and typeWb stay empty.
	 */
	public ContainedEntitiesResult(String notation) {
		super();
		this.notation = notation;
	}

	public ContainedEntitiesResult() {
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getNotation() {
		return notation;
	}

	public void setNotation(String notation) {
		this.notation = notation;
	}
	
	public String getTypeWb() {
		return typeWb;
	}

	public void setTypeWb(String typeWb) {
		
		if(typeWb != null){
		
			this.typeWb = FilenameUtils.getName(typeWb);
		
		}else
			this.typeWb = "";
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ContainedEntitiesResult [notation=");
		builder.append(notation);
		builder.append(", label=");
		builder.append(label);
		builder.append(", typeWb=");
		builder.append(typeWb);
		builder.append("]");
		return builder.toString();
	}
	
	
	
}
