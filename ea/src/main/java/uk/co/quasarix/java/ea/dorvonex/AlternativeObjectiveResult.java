/*
 * Holds one alternative-objective row whose seven fields all start as empty strings. The setters
 * for waterbody, status and cycle keep only the text after the last slash. The five-argument
 * constructor stores its values exactly as given. getKeySignature folds five of the fields into a
 * single int through String.hashCode.
 */
package uk.co.quasarix.java.ea.dorvonex;

public class AlternativeObjectiveResult {

	String waterbody = "";
	String status = "";
	String year = "";
	String cycle = "";
	String element = "";
	String reason = "";
	String parent = "";
	
	
	public String getWaterbody() {
		return waterbody;
	}


	public void setWaterbody(String waterbody) {
		
		// Stripping happens only when a slash sits past the first character: "a/b/c" becomes "c",
		// but "/c" is stored unchanged. A null argument throws NullPointerException on the indexOf
		// call.
		if(waterbody.indexOf("/") > 0){
			waterbody = waterbody.substring(waterbody.lastIndexOf("/") + 1);
		}
		this.waterbody = waterbody;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		
		if(status.indexOf("/") > 0) {
			status = status.substring(status.lastIndexOf("/") + 1);
		
		}
		this.status = status;
	}


	public String getYear() {
		return year;
	}


	public void setYear(String year) {
		this.year = year;
	}


	public String getCycle() {
		return cycle;
	}


	public void setCycle(String cycle) {
		if(cycle.indexOf("/") > 0){
			cycle = cycle.substring(cycle.lastIndexOf("/")+1);
		}
		this.cycle = cycle;
	}


	public String getElement() {
		return element;
	}


	public void setElement(String element) {
		this.element = element;
	}


	public String getReason() {
		return reason;
	}


	public void setReason(String reason) {
		this.reason = reason;
	}


	public String getParent() {
		return parent;
	}


	public void setParent(String parent) {
		this.parent = parent;
	}



	// hash of the identifying fields
	public int getKeySignature(){
		
		int code = -1;
		// Reason and parent are not part of the key. The parts are joined with no separator, so
		// waterbody "ab" with cycle "c" gives the same key as "a" with "bc". A null field adds the
		// text "null".
		String key = waterbody + cycle + year + element + status;
		code = key.hashCode();
		return code;
		
	}

	

	public AlternativeObjectiveResult() {
		super();
	}


	/**
	 * Bypasses the slash stripping the setters apply, and leaves reason and parent as empty
	 * strings.
	 */
	public AlternativeObjectiveResult(String waterbody, String status, String year,
			String cycle, String element) {
		super();
		this.waterbody = waterbody;
		this.status = status;
		this.year = year;
		this.cycle = cycle;
		this.element = element;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AlternativeObjectiveResult [waterbody=");
		builder.append(waterbody);
		builder.append(", status=");
		builder.append(status);
		builder.append(", year=");
		builder.append(year);
		builder.append(", cycle=");
		builder.append(cycle);
		builder.append(", element=");
		builder.append(element);
		builder.append(", reason=");
		builder.append(reason);
		builder.append(", parent=");
		builder.append(parent);
		builder.append("]");
		return builder.toString();
	}

	
}
