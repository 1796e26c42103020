/*
 * Holds one parent-child pair of names and IDs. The name setters replace null with "". The ID
 * setters keep only the text after the last underscore and ignore null.
 */
package uk.co.quasarix.java.ea.dorvonex;

public class HierarchyResult {
	
	String parentName;
	/**
	 * Unlike the names, the ID fields are protected and stay null until a non-null value is set.
	 */
	protected String parentID;
	String childName;
	protected String childID;
	
	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		
		if(parentName !=null)
			this.parentName = parentName;
		else
			this.parentName = "";
	}

	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		
		if(childName !=null)
		this.childName = childName;
		else
			this.childName = "";
	}

	public String getParentID() {
		return parentID;
	}

	public void setParentID(String parentID) {
		
		if(parentID !=null){
		
		// With no underscore, lastIndexOf returns -1, the start becomes 0 and the whole string is
		// kept; "ab_12" becomes "12". A null argument leaves the previous value in place.
		this.parentID = parentID.substring(parentID.lastIndexOf("_") + 1, parentID.length());
		}
	}

	public String getChildID() {
		return childID;
	}

	public void setChildID(String childID) {
		
		if(childID !=null){
		
		this.childID = childID.substring(childID.lastIndexOf("_") + 1, childID.length());
		}
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HierarchyResult [parentName=");
		builder.append(parentName);
		builder.append(", parentID=");
		builder.append(parentID);
		builder.append(", childName=");
		builder.append(childName);
		builder.append(", childID=");
		builder.append(childID);
		builder.append("]");
		return builder.toString();
	}

}
