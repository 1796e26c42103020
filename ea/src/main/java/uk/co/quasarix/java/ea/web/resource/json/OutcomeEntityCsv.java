/*
 * Extends the outcome row with location and catchment fields. These are river basin district,
 * management and operational catchment with their URIs, hydromorphological designation, easting,
 * northing, grid reference, water body id and type, plus the reasons for alternative objectives.
 * Its nodes and both lists are created empty after super() has built the inherited ones, so a new
 * entity holds no null nodes. Its annotated getters add CSV columns whose order keys combine with
 * the inherited ones into one set of letters.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

public class OutcomeEntityCsv extends OutcomeEntity{

 /**
  * Each field has its own JSON name; the inherited typeWb field already uses "wb-type", and Gson
  * rejects a class whose fields declare the same JSON name twice.
  */
 @SerializedName("rbd")
	ReasonsForNotAchievingGoodNode rbd;
	ReasonsForNotAchievingGoodNode rbdURI;
	
 @SerializedName("oc")
	ReasonsForNotAchievingGoodNode opCatchment;
	ReasonsForNotAchievingGoodNode opCatchmentURI;
	
 @SerializedName("mc")
	ReasonsForNotAchievingGoodNode manCatchment;
	ReasonsForNotAchievingGoodNode manCatchmentURI;
	
 @SerializedName("wbhd")
	ReasonsForNotAchievingGoodNode wbhd;
	
 @SerializedName("easting")
	ReasonsForNotAchievingGoodNode easting;
	
 @SerializedName("northing")
	ReasonsForNotAchievingGoodNode northing;
	
 @SerializedName("ngr")
	ReasonsForNotAchievingGoodNode ngr;
	
 @SerializedName("wb-id")
	ReasonsForNotAchievingGoodNode wbId;
	
 @SerializedName("wbType")
	ReasonsForNotAchievingGoodNode wbType;
	
 /**
  * reasons holds node objects from JSON, while reaonsStr holds plain strings for the CSV column.
  * Nothing in this class derives one from the other, so code that fills reasons must set reaonsStr
  * separately.
  */
 @SerializedName("reasons")
	List<ReasonsForNotAchievingGoodNode> reasons;
 
 List<String> reaonsStr;
	
	

	/**
	 * super() runs first, so the nine inherited nodes exist before the twelve added here are
	 * created.
	 */
	public OutcomeEntityCsv(){

		super();
	
		rbd =new ReasonsForNotAchievingGoodNode();
		rbdURI= new ReasonsForNotAchievingGoodNode();
		opCatchment= new ReasonsForNotAchievingGoodNode();
		opCatchmentURI= new ReasonsForNotAchievingGoodNode();
		manCatchment= new ReasonsForNotAchievingGoodNode();
		manCatchmentURI= new ReasonsForNotAchievingGoodNode();
		wbhd= new ReasonsForNotAchievingGoodNode();
		easting= new ReasonsForNotAchievingGoodNode();
		northing= new ReasonsForNotAchievingGoodNode();
		ngr= new ReasonsForNotAchievingGoodNode();
		wbId = new ReasonsForNotAchievingGoodNode();
		wbType = new ReasonsForNotAchievingGoodNode();
		
		reaonsStr = new ArrayList<String>();
		reasons = new ArrayList<ReasonsForNotAchievingGoodNode>();
	}

 /**
  * Order keys for this class are rbd a, rbdURI b, manCatchment c, manCatchmentURI d, opCatchment
  * e, opCatchmentURI f, wbId h, wbhd j, easting k, northing l, ngr m and reaonsStr t. The
  * inherited water body type takes i and the outcome columns take n to s.
  */
 @CsvSerializedEntry(header="River Basin District",value="label", order="a")
	public ReasonsForNotAchievingGoodNode getRbd() {
		return rbd;
	}

	public void setRbd(ReasonsForNotAchievingGoodNode rbd) {
		this.rbd = rbd;
	}

 @CsvSerializedEntry(header="Operational Catchment",value="label", order="e")
	public ReasonsForNotAchievingGoodNode getOpCatchment() {
		return opCatchment;
	}

	public void setOpCatchment(ReasonsForNotAchievingGoodNode opCatchment) {
		this.opCatchment = opCatchment;
	}

 @CsvSerializedEntry(header="Management Catchment",value="label", order="c")
	public ReasonsForNotAchievingGoodNode getManCatchment() {
		return manCatchment;
	}

	public void setManCatchment(ReasonsForNotAchievingGoodNode manCatchment) {
		this.manCatchment = manCatchment;
	}

 @CsvSerializedEntry(header="Hydromorphological Designation",value="label", order="j")
	public ReasonsForNotAchievingGoodNode getWbhd() {
		return wbhd;
	}

	public void setWbhd(ReasonsForNotAchievingGoodNode wbhd) {
		this.wbhd = wbhd;
	}

 @CsvSerializedEntry(header="Easting",value="label", order="k")
	public ReasonsForNotAchievingGoodNode getEasting() {
		return easting;
	}

	public void setEasting(ReasonsForNotAchievingGoodNode easting) {
		this.easting = easting;
	}

 @CsvSerializedEntry(header="Northing",value="label", order="l")
	public ReasonsForNotAchievingGoodNode getNorthing() {
		return northing;
	}

	public void setNorthing(ReasonsForNotAchievingGoodNode northing) {
		this.northing = northing;
	}

 @CsvSerializedEntry(header="Ngr",value="label", order="m")
	public ReasonsForNotAchievingGoodNode getNgr() {
		return ngr;
	}

	public void setNgr(ReasonsForNotAchievingGoodNode ngr) {
		this.ngr = ngr;
	}

 @CsvSerializedEntry(header="Waterbody ID",value="label", order="h")
	public ReasonsForNotAchievingGoodNode getWbId() {
		return wbId;
	}

	public void setWbId(ReasonsForNotAchievingGoodNode wbId) {
		this.wbId = wbId;
	}

 /**
  * Its order b sits between rbd's a and manCatchment's c, the same pairing used for the other two
  * URIs, with d after c and f after e.
  */
 @CsvSerializedEntry(header="River Basin District URI",value="label", order="b")
	public ReasonsForNotAchievingGoodNode getRbdURI() {
		return rbdURI;
	}

	public void setRbdURI(ReasonsForNotAchievingGoodNode rbdURI) {
		this.rbdURI = rbdURI;
	}

 @CsvSerializedEntry(header="Operational Catchment URI",value="label", order="f")
	public ReasonsForNotAchievingGoodNode getOpCatchmentURI() {
		return opCatchmentURI;
	}

	public void setOpCatchmentURI(ReasonsForNotAchievingGoodNode opCatchmentURI) {
		this.opCatchmentURI = opCatchmentURI;
	}

 @CsvSerializedEntry(header="Management Catchment URI",value="label", order="d")
	public ReasonsForNotAchievingGoodNode getManCatchmentURI() {
		return manCatchmentURI;
	}

	public void setManCatchmentURI(ReasonsForNotAchievingGoodNode manCatchmentURI) {
		this.manCatchmentURI = manCatchmentURI;
	}
	
	     /**
	      * The only list-valued column here; its key t follows the inherited outcomeType's s.
	      */
	     @CsvSerializedEntry(header="Reasons for Alternative Objectives",value="label", order="t")
	    public List<String> getReaonsStr() {
	    	
	    
	    	return reaonsStr;
	    }
	    
	    /**
	     * Both list setters store the caller's list itself, so later changes to that list show
	     * through.
	     */
	    public void setReaonsStr(List<String> reaonsStr) {
			this.reaonsStr = reaonsStr;
		}
	    public List<ReasonsForNotAchievingGoodNode> getReasons() {
			return reasons;
		}
		public void setReasons(List<ReasonsForNotAchievingGoodNode> reasons) {
			this.reasons = reasons;
		}

		@Override
		public String toString() {
			// Prints the added nodes, then the inherited outcome nodes and the inherited node and
			// url fields read directly by name. This compiles only while those superclass fields
			// stay non-private, so renaming or hiding any of them breaks this method.
			StringBuilder builder = new StringBuilder();
			builder.append("OutcomeEntityCsv [rbd=");
			builder.append(rbd);
			builder.append(", opCatchment=");
			builder.append(opCatchment);
			builder.append(", manCatchment=");
			builder.append(manCatchment);
			builder.append(", wbhd=");
			builder.append(wbhd);
			builder.append(", easting=");
			builder.append(easting);
			builder.append(", northing=");
			builder.append(northing);
			builder.append(", ngr=");
			builder.append(ngr);
			builder.append(", wbId=");
			builder.append(wbId);
			builder.append(", level=");
			builder.append(level);
			builder.append(", element=");
			builder.append(element);
			builder.append(", cycle=");
			builder.append(cycle);
			builder.append(", status=");
			builder.append(status);
			builder.append(", year=");
			builder.append(year);
			builder.append(", outcomeType=");
			builder.append(outcomeType);
			builder.append(", publishDate=");
			builder.append(publishDate);
			builder.append(", typeWb=");
			builder.append(typeWb);
			builder.append(", dataUrlNode=");
			builder.append(dataUrlNode);
			builder.append(", webUrlNode=");
			builder.append(webUrlNode);
			builder.append(", labelNode=");
			builder.append(labelNode);
			builder.append(", typeNode=");
			builder.append(typeNode);
			builder.append(", gmlNode=");
			builder.append(gmlNode);
			builder.append(", idNode=");
			builder.append(idNode);
			builder.append(", color=");
			builder.append(color);
			builder.append(", url=");
			builder.append(url);
			builder.append(", webUrl=");
			builder.append(webUrl);
			builder.append(", label=");
			builder.append(label);
			builder.append(", type=");
			builder.append(type);
			builder.append(", gml=");
			builder.append(gml);
			builder.append(", id=");
			builder.append(id);
			builder.append("]");
			return builder.toString();
		}
	
	

}
