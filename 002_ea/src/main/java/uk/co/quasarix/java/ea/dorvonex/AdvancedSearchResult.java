package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

/**
 * One row of an advanced search result. The first nine fields start null and the rest start as
 * empty strings, so unset trailing fields print as blank rather than "null".
 */
public class AdvancedSearchResult {

	/**
	 * Prints the raw fields, so cycle can differ from getCycle(). Certainty also differs until
	 * getCertainty() has rewritten it.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("AdvancedSearchResult [rff=");
		builder.append(rff);
		builder.append(", classificationID=");
		builder.append(classificationID);
		builder.append(", waterbody=");
		builder.append(waterbody);
		builder.append(", waterbodyLabel=");
		builder.append(waterbodyLabel);
		builder.append(", status=");
		builder.append(status);
		builder.append(", year=");
		builder.append(year);
		builder.append(", cycle=");
		builder.append(cycle);
		builder.append(", level2Value=");
		builder.append(level2Value);
		builder.append(", level2Label=");
		builder.append(level2Label);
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
		builder.append(", wbId=");
		builder.append(wbId);
		builder.append(", easting=");
		builder.append(easting);
		builder.append(", northing=");
		builder.append(northing);
		builder.append(", ngr=");
		builder.append(ngr);
		builder.append(", certainty=");
		builder.append(certainty);
		builder.append(", confidence=");
		builder.append(confidence);
		builder.append(", level=");
		builder.append(level);
		builder.append("]");
		return builder.toString();
	}

	public AdvancedSearchResult() {
	}

	/**
	 * Sets only eight fields. level2Value stays null and the remaining fields keep their
	 * empty-string defaults.
	 */
	public AdvancedSearchResult(final String rff, final String classificationID, final String waterbody,
	        final String waterbodyLabel, final String status, final String year, final String cycle,
	        final String level2Label) {
		super();
		this.classificationID = classificationID;
		this.rff = rff;
		this.waterbody = waterbody;
		this.waterbodyLabel = waterbodyLabel;
		this.status = status;
		this.year = year;
		this.cycle = cycle;
		this.level2Label = level2Label;
	}

	String rff;
	String classificationID;
	String waterbody;
	String waterbodyLabel;
	String status;
	String year;
	String cycle;
	String level2Value;
	String level2Label;
	String typeWb = "";
	String rbd = "";
	String labelRbd = "";
	String opCatchment = "";
	String labelOp = "";
	String manCatchment = "";
	String labelMan = "";
	String wbhdLabel = "";
	String wbId = "";
	String easting = "";
	String northing = "";
	String ngr = "";
	String certainty = "";
	String confidence = "";
	String level = "";

	public String getClassificationID() {
		return classificationID;
	}

	public void setClassificationID(final String classificationID) {
		this.classificationID = classificationID;
	}

	public String getWaterbody() {
		return waterbody;
	}

	public void setWaterbody(final String waterbody) {
		this.waterbody = waterbody;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

	public String getYear() {
		return year;
	}

	public void setYear(final String year) {
		this.year = year;
	}

	/**
	 * Returns only the text after the last '/' or '\', so "a/b/Cycle2" gives "Cycle2". The stored
	 * value is left whole.
	 */
	public String getCycle() {
		if (cycle != null) {
			return FilenameUtils.getName(cycle);
		}
		return cycle;
	}

	public void setCycle(final String cycle) {
		this.cycle = cycle;
	}

	public String getWaterbodyLabel() {
		return waterbodyLabel;
	}

	public void setWaterbodyLabel(final String waterbodyLabel) {
		this.waterbodyLabel = waterbodyLabel;
	}

	public String getRff() {
		return rff;
	}

	public void setRff(final String rff) {
		this.rff = rff;
	}

	public String getLevel2Value() {
		return level2Value;
	}

	public void setLevel2Value(final String level2Value) {
		this.level2Value = level2Value;
	}

	public String getLevel2Label() {
		return level2Label;
	}

	public void setLevel2Label(final String level2Label) {
		this.level2Label = level2Label;
	}

	public String getTypeWb() {
		return typeWb;
	}

	/**
	 * Stores only the last path segment, and null becomes "". After this setter runs, typeWb is
	 * never null.
	 */
	public void setTypeWb(final String typeWb) {
		if (typeWb != null) {
			this.typeWb = FilenameUtils.getName(typeWb);
		} else {
			this.typeWb = "";
		}
	}

	public String getRbd() {
		return rbd;
	}

	public void setRbd(final String rbd) {
		this.rbd = rbd;
	}

	public String getLabelRbd() {
		return labelRbd;
	}

	public void setLabelRbd(final String labelRbd) {
		this.labelRbd = labelRbd;
	}

	public String getOpCatchment() {
		return opCatchment;
	}

	public void setOpCatchment(final String opCatchment) {
		this.opCatchment = opCatchment;
	}

	public String getLabelOp() {
		return labelOp;
	}

	public void setLabelOp(final String labelOp) {
		this.labelOp = labelOp;
	}

	public String getManCatchment() {
		return manCatchment;
	}

	public void setManCatchment(final String manCatchment) {
		this.manCatchment = manCatchment;
	}

	public String getLabelMan() {
		return labelMan;
	}

	public void setLabelMan(final String labelMan) {
		this.labelMan = labelMan;
	}

	public String getWbhdLabel() {
		return wbhdLabel;
	}

	public void setWbhdLabel(final String wbhdLabel) {
		this.wbhdLabel = wbhdLabel;
	}

	public String getEasting() {
		return easting;
	}

	public void setEasting(final String easting) {
		this.easting = easting;
	}

	public String getNorthing() {
		return northing;
	}

	public void setNorthing(final String northing) {
		this.northing = northing;
	}

	public String getNgr() {
		return ngr;
	}

	public void setNgr(final String ngr) {
		this.ngr = ngr;
	}

	/**
	 * Rewrites the field itself, so "x/Very-Certain" becomes "Very Certain". A second call changes
	 * nothing, because no separators or hyphens remain. Null passes through unchanged.
	 */
	public String getCertainty() {
		if (certainty != null) {
			certainty = FilenameUtils.getName(certainty).replace("-", " ");
		}

		return certainty;
	}

	public void setCertainty(final String certainty) {
		this.certainty = certainty;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(final String level) {
		this.level = level;
	}

	public String getWbId() {
		return wbId;
	}

	public void setWbId(final String wbId) {
		this.wbId = wbId;
	}

	public String getConfidence() {
		return confidence;
	}

	public void setConfidence(final String confidence) {
		this.confidence = confidence;
	}

}
