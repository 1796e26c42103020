/*
 * Holds one search result row that Gson reads from JSON and that CSV output reads through
 * annotated getters. It mixes hyphenated JSON keys with fields keyed by their own names. The
 * public no-argument constructor lets Gson run the field initializers, so most strings default to
 * "" while year, cycle and reasonsUrl start as null. setStatus and setCycle cut each value down to
 * the text after its last "/". Gson sets fields directly and the 17-argument constructor assigns
 * them as given, so only values that pass through those two setters are trimmed.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

public class AdvancedSearchEntity extends GenericEntity {

	/**
	 * level1 and level2 each pair a label, exported as "Classification Level" and "Classification
	 * Item", with a value that has no CSV column.
	 */
	@SerializedName("level1-name")
	String level1Label = "";
	@SerializedName("level1-value")
	String level1Value = "";
	@SerializedName("level2-name")
	String level2Label = "";
	@SerializedName("level2-value")
	String level2Value = "";
	@SerializedName("status")
	List<String> status = new ArrayList<String>();
	@SerializedName("year")
	String year;
	@SerializedName("cycle")
	String cycle;
	@SerializedName("certainty")
	String certainty = "";
	@SerializedName("reasons-url")
	String reasonsUrl;

	/**
	 * typeWb is read from the key "wb-type", while wbType below has no SerializedName and so is
	 * keyed "wbType". They are separate fields, and only wbType has a CSV column.
	 */
	@SerializedName("wb-type")
	String typeWb = "";

	/**
	 * rbd, opCatchment and manCatchment hold the "rbd", "oc" and "mc" values, each next to a label
	 * field; only the label getters carry CSV annotations.
	 */
	String rbd = "";
	@SerializedName("label-rbd")
	String labelRbd = "";

	@SerializedName("oc")
	String opCatchment = "";
	@SerializedName("label-oc")
	String labelOp = "";

	@SerializedName("mc")
	String manCatchment = "";
	@SerializedName("label-mc")
	String labelMan = "";
	
	@SerializedName("wbhd")
	String wbhdLabel = "";
	
	@SerializedName("classificationID")
	String classificationID = "";

	/**
	 * These fields have no SerializedName, so under Gson's default naming their JSON keys are the
	 * field names themselves.
	 */
	String wbId = "";
	
	String wbType = "";

	String easting = "";

	String northing = "";
	
	String ngr ="";

	@SerializedName("gml-rl")
	String gmlRiverline = "";

	String confidence = "";

	String outcome = "";
	
	/**
	 * Lets Gson call a no-argument constructor, so the initializers above run. Without one, Gson
	 * creates the object without running them, and every field the JSON does not set would be
	 * null.
	 */
	public AdvancedSearchEntity(){}

	/**
	 * Every getter in this class uses "ignored!!" as its CsvSerializedEntry value; the order
	 * letters run from "a" for the river basin district to "s" for the investigation outcome.
	 */
	@CsvSerializedEntry(header = "classification ID",value = "ignored!!",order="p")
	public String getClassificationID() {
		return classificationID;
	}

	public void setClassificationID(String classificationID) {
		this.classificationID = classificationID;
	}

	@CsvSerializedEntry(header = "Classification Level",value = "ignored!!",order="n")
	public String getLevel1Label() {
		return level1Label;
	}

	public void setLevel1Label(String level1Label) {
		this.level1Label = level1Label;
	}

	public String getLevel1Value() {
		return level1Value;
	}

	public void setLevel1Value(String level1Value) {
		this.level1Value = level1Value;
	}

	@CsvSerializedEntry(header = "Classification Item",value = "ignored!!",order="o")
	public String getLevel2Label() {
		return level2Label;
	}

	public void setLevel2Label(String level2Label) {
		this.level2Label = level2Label;
	}

	public String getLevel2Value() {
		return level2Value;
	}

	public void setLevel2Value(String level2Value) {
		this.level2Value = level2Value;
	}

	@CsvSerializedEntry(header = "Status",value = "ignored!!",order="l")
	public List<String> getStatus() {
		return status;
	}

	/**
	 * Changes the caller's list in place before keeping it, so the list must be non-null and must
	 * support set. Each non-null entry keeps only the text after its last "/": "a/b/Good" becomes
	 * "Good". An entry with no "/" gets lastIndexOf -1, so the start index is 0 and the entry
	 * stays whole, and "a/b/" becomes "". Null entries stay null.
	 */
	public void setStatus(List<String> status) {
		// keep only the last path segment of each status URI
		for (int i = 0; i < status.size(); i++) {
			if (status.get(i) != null) {
				status.set(i, (String) status.get(i).subSequence((status.get(i).lastIndexOf("/") + 1), status.get(i).length()));
			}
		}

		this.status = status;
	}

	@CsvSerializedEntry(header = "Year",value = "ignored!!",order="k")
	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	@CsvSerializedEntry(header = "Cycle",value = "ignored!!",order="m")
	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		// Applies the same trimming as setStatus to a single value: "x/y/2" becomes "2", and null
		// is stored as null.
		if (cycle != null) {
			cycle = (String) cycle.subSequence((cycle.lastIndexOf("/") + 1), cycle.length());
		}
		this.cycle = cycle;
	}

	public String getReasonsUrl() {
		return reasonsUrl;
	}

	public void setReasonsUrl(String reasonsUrl) {
		this.reasonsUrl = reasonsUrl;
	}

	@CsvSerializedEntry(header = "Confidence",value = "ignored!!",order="r")
	public String getConfidence() {
		return confidence;
	}

	public void setConfidence(String confidence) {
		this.confidence = confidence;
	}

	/**
	 * Passes the first seven arguments to the GenericEntity constructor and assigns status and
	 * cycle directly. Values given here therefore keep their full "/" paths, unlike values passed
	 * to setStatus and setCycle.
	 */
	public AdvancedSearchEntity(String id, String webUrl, String dataUrl, String label, String type, String gml, String color, String level1Label, String level1Value, String level2Label, String level2Value, List<String> status, String year, String cycle, String reasonsUrl, String certainty, String confidence) {
		super(id, webUrl, dataUrl, label, type, gml, color);
		this.level1Label = level1Label;
		this.level1Value = level1Value;
		this.level2Label = level2Label;
		this.level2Value = level2Value;
		this.status = status;
		this.year = year;
		this.cycle = cycle;
		this.reasonsUrl = reasonsUrl;
		this.certainty = certainty;
		this.confidence = confidence;
	}

	public String getTypeWb() {
		return typeWb;
	}

	public void setTypeWb(String typeWb) {
		this.typeWb = typeWb;
	}

	public String getRbd() {
		return rbd;
	}

	public void setRbd(String rbd) {
		this.rbd = rbd;
	}

	@CsvSerializedEntry(header = "River basin district",value = "ignored!!",order="a")
	public String getLabelRbd() {
		return labelRbd;
	}

	public void setLabelRbd(String labelRbd) {
		this.labelRbd = labelRbd;
	}

	public String getOpCatchment() {
		return opCatchment;
	}

	public void setOpCatchment(String opCatchment) {
		this.opCatchment = opCatchment;
	}

	@CsvSerializedEntry(header = "Operational catchment",value = "ignored!!",order="c")
	public String getLabelOp() {
		return labelOp;
	}

	public void setLabelOp(String labelOp) {
		this.labelOp = labelOp;
	}

	public String getManCatchment() {
		return manCatchment;
	}

	public void setManCatchment(String manCatchment) {
		this.manCatchment = manCatchment;
	}

	@CsvSerializedEntry(header = "Management catchment",value = "ignored!!",order="b")
	public String getLabelMan() {
		return labelMan;
	}

	public void setLabelMan(String labelMan) {
		this.labelMan = labelMan;
	}

	@CsvSerializedEntry(header = "Hydromorphological designation",value = "ignored!!",order="j")
	public String getWbhdLabel() {
		return wbhdLabel;
	}

	public void setWbhdLabel(String wbhdLabel) {
		this.wbhdLabel = wbhdLabel;
	}

	@CsvSerializedEntry(header = "Easting",value = "ignored!!",order="g")
	public String getEasting() {
		return easting;
	}

	public void setEasting(String easting) {
		this.easting = easting;
	}

	@CsvSerializedEntry(header = "Northing",value = "ignored!!",order="h")
	public String getNorthing() {
		return northing;
	}

	public void setNorthing(String northing) {
		this.northing = northing;
	}

	@CsvSerializedEntry(header = "Ngr",value = "ignored!!",order="i")
	public String getNgr() {
		return ngr;
	}

	public void setNgr(String ngr) {
		this.ngr = ngr;
	}

	@CsvSerializedEntry(header = "Certainty",value = "ignored!!",order="q")
	public String getCertainty() {
		return certainty;
	}

	public void setCertainty(String certainty) {
		this.certainty = certainty;
	}

	
	/**
	 * getwbId and getWbId below both return wbId; only getwbId carries the CsvSerializedEntry
	 * annotation with header "Waterbody ID".
	 */
	@CsvSerializedEntry(header = "Waterbody ID",value = "ignored!!",order="d")
	public String getwbId() {
		return wbId;
	}

	public void setWbId(String wbId) {
		this.wbId = wbId;
	}
	
	@CsvSerializedEntry(header = "Water body type",value = "ignored!!",order="f")
	public String getWbType() {
		return wbType;
	}

	public void setWbType(String wbType) {
		this.wbType = wbType;
	}

	public String getGmlRiverline() {
		return gmlRiverline;
	}

	public void setGmlRiverline(String gmlRiverline) {
		this.gmlRiverline = gmlRiverline;
	}
	
	public String getWbId() {
		return wbId;
	}
	
	@CsvSerializedEntry(header = "Investigation Outcome",value = "ignored!!",order="s")
	public String getOutcome() {
		return outcome;
	}

	public void setOutcome(String outcome) {
		this.outcome = outcome;
	}

	/**
	 * Lists only this class's own fields, none from GenericEntity. status is printed through the
	 * list's own toString, and null fields show as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AdvancedSearchEntity [level1Label=");
		builder.append(level1Label);
		builder.append(", level1Value=");
		builder.append(level1Value);
		builder.append(", level2Label=");
		builder.append(level2Label);
		builder.append(", level2Value=");
		builder.append(level2Value);
		builder.append(", status=");
		builder.append(status);
		builder.append(", year=");
		builder.append(year);
		builder.append(", cycle=");
		builder.append(cycle);
		builder.append(", reasonsUrl=");
		builder.append(reasonsUrl);
		builder.append(", typeWb=");
		builder.append(typeWb);
		builder.append(", rbd=");
		builder.append(rbd);
		builder.append(", labelRbd=");
		builder.append(labelRbd);
		builder.append(", opCatchment=");
		builder.append(opCatchment);
		builder.append(", labelOp=");
		builder.append(labelOp);
		builder.append(", manCatchment=");
		builder.append(manCatchment);
		builder.append(", labelMan=");
		builder.append(labelMan);
		builder.append(", wbhdLabel=");
		builder.append(wbhdLabel);
		builder.append(", classificationID=");
		builder.append(classificationID);
		builder.append(", wbId=");
		builder.append(wbId);
		builder.append(", wbType=");
		builder.append(wbType);
		builder.append(", easting=");
		builder.append(easting);
		builder.append(", northing=");
		builder.append(northing);
		builder.append(", ngr=");
		builder.append(ngr);
		builder.append(", gmlRiverline=");
		builder.append(gmlRiverline);
		builder.append(", certainty=");
		builder.append(certainty);
		builder.append(", outcome=");
		builder.append(outcome);
		builder.append("]");
		return builder.toString();
	}
	
	
}
