/*
 * Holds one action query result as bean properties, mostly text labels plus two int counters. Most
 * setters turn a null argument into an empty string, so those fields start and stay non-null.
 * setMeasure and setProblem store whatever they are given, and waterbodyLAbel starts as null
 * because it has no initialiser. The setters for rff, waterbodyType and referenceCode also keep
 * only the last path segment, using FilenameUtils.getName. toString prints every field in
 * declaration order.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

/**
 * Object representing a query result.
 */
public class ActionResult {

	/**
	 * This field has no initialiser, unlike the other text fields, so getWaterbodyLAbel returns
	 * null until setWaterbodyLAbel runs.
	 */
	String waterbodyLAbel;
	String waterbody = "";
	String actionTitle = "";
	String leadOrganisationSector = "";
	String leadOrganisationPartyName = "";
	String actionFunding = "";
	String actionStatusLabel = "";
	String plannedStartDateLabel = "";
	String rff = "";
	/**
	 * Both ints default to 0 and are set independently; nothing here derives rffCount from rff.
	 */
	int rffCount;
	int opCatchmentId;
	String actionType = "";
	String measure = "";
	String problem = "";
	String rbdLabel = "";
	String manCatchmentLabel = "";
	String opCatchmentLabel = "";
	String waterbodyType = "";
	String referenceCode = "";
	String measureTier1 = "";
	String measureTier2 = "";
	String measureTier3 = "";


	public String getWaterbodyLAbel() {
		return waterbodyLAbel;
	}

	/**
	 * A null argument becomes "", which differs from the field's initial null.
	 */
	public void setWaterbodyLAbel(String waterbodyLAbel) {
		if (waterbodyLAbel != null) {
			this.waterbodyLAbel = waterbodyLAbel;
		} else {
			this.waterbodyLAbel = "";
		}
	}

	public String getWaterbody() {
		return waterbody;
	}

	public void setWaterbody(String waterbody) {
		if (waterbody != null) {
			this.waterbody = waterbody;
		} else {
			this.waterbody = "";
		}
	}

	public String getActionTitle() {
		return actionTitle;
	}

	public void setActionTitle(String actionTitle) {
		if (actionTitle != null) {
			this.actionTitle = actionTitle;
		} else {
			this.actionTitle = "";
		}
	}

	public String getLeadOrganisationSector() {
		return leadOrganisationSector;
	}

	public void setLeadOrganisationSector(String leadOrganisationSector) {
		if (leadOrganisationSector != null) {
			this.leadOrganisationSector = leadOrganisationSector;
		} else {
			this.leadOrganisationSector = "";
		}
	}

	public String getLeadOrganisationPartyName() {
		return leadOrganisationPartyName;
	}

	public void setLeadOrganisationPartyName(String leadOrganisationPartyName) {
		if (leadOrganisationPartyName != null) {
			this.leadOrganisationPartyName = leadOrganisationPartyName;
		} else {
			this.leadOrganisationPartyName = "";
		}
	}

	public String getActionFunding() {
		return actionFunding;
	}

	public void setActionFunding(String actionFunding) {
		if (actionFunding != null) {
			this.actionFunding = actionFunding;
		} else {
			this.actionFunding = "";
		}
	}

	public String getActionStatusLabel() {
		return actionStatusLabel;
	}

	public void setActionStatusLabel(String actionStatusLabel) {
		if (actionStatusLabel != null) {
			this.actionStatusLabel = actionStatusLabel;
		} else {
			this.actionStatusLabel = "";
		}
	}

	public String getPlannedStartDateLabel() {
		return plannedStartDateLabel;
	}

	public void setPlannedStartDateLabel(String plannedStartDateLabel) {
		if (plannedStartDateLabel != null) {
			this.plannedStartDateLabel = plannedStartDateLabel;
		} else {
			this.plannedStartDateLabel = "";
		}
	}

	public String getRff() {
		return rff;
	}

	/**
	 * FilenameUtils.getName drops everything up to the last '/' or '\', so "dir/sub/report.txt"
	 * becomes "report.txt", and a value ending in a separator becomes empty.
	 */
	public void setRff(String rff) {
		if (rff != null) {
			this.rff = FilenameUtils.getName(rff);
		} else {
			this.rff = "";
		}
	}

	public int getRffCount() {
		return rffCount;
	}

	/**
	 * Any int is accepted, including negatives, and is stored as given.
	 */
	public void setRffCount(int rffCount) {
		this.rffCount = rffCount;
	}

	public int getOpCatchmentId() {
		return opCatchmentId;
	}

	public void setOpCatchmentId(int opCatchmentId) {
		this.opCatchmentId = opCatchmentId;
	}

	public String getActionType() {
		return actionType;
	}

	/**
	 * actionType keeps its full text; only rff, waterbodyType and referenceCode are cut down to a
	 * last path segment.
	 */
	public void setActionType(String actionType) {
		if (actionType != null) {
			this.actionType = actionType;
		} else {
			this.actionType = "";
		}
	}

	public String getRbdLabel() {
		return rbdLabel;
	}

	public void setRbdLabel(String rbdLabel) {
		if (rbdLabel != null) {
			this.rbdLabel = rbdLabel;
		} else {
			this.rbdLabel = "";
		}
	}

	public String getManCatchmentLabel() {
		return manCatchmentLabel;
	}

	public void setManCatchmentLabel(String manCatchmentLabel) {
		if (manCatchmentLabel != null) {
			this.manCatchmentLabel = manCatchmentLabel;
		} else {
			this.manCatchmentLabel = "";
		}
	}

	public String getOpCatchmentLabel() {
		return opCatchmentLabel;
	}

	public void setOpCatchmentLabel(String opCatchmentLabel) {
		if (opCatchmentLabel != null) {
			this.opCatchmentLabel = opCatchmentLabel;
		} else {
			this.opCatchmentLabel = "";
		}
	}

	public String getWaterbodyType() {
		return waterbodyType;
	}

	public void setWaterbodyType(String waterbodyType) {
		if (waterbodyType != null) {
			// This value is trimmed like rff, so "types/river" is stored as "river".
			this.waterbodyType = FilenameUtils.getName(waterbodyType);
		} else {
			this.waterbodyType = "";
		}

	}

	public String getReferenceCode() {
		return referenceCode;
	}

	public void setReferenceCode(String referenceCode) {
		if (referenceCode != null) {
			// This value is trimmed the same way: "codes/AB12" is stored as "AB12", and a code
			// with no separator is kept whole.
			this.referenceCode = FilenameUtils.getName(referenceCode);
		} else {
			this.referenceCode = "";
		}
	}

	public String getMeasureTier1() {
		return measureTier1;
	}

	public void setMeasureTier1(String measureTier1) {
		if (measureTier1 != null) {
			this.measureTier1 = measureTier1;
		} else {
			this.measureTier1 = "";
		}
	}

	public String getMeasureTier2() {
		return measureTier2;
	}

	public void setMeasureTier2(String measureTier2) {
		if (measureTier2 != null) {
			this.measureTier2 = measureTier2;
		} else {
			this.measureTier2 = "";
		}
	}

	public String getMeasureTier3() {
		return measureTier3;
	}

	public void setMeasureTier3(String measureTier3) {
		if (measureTier3 != null) {
			this.measureTier3 = measureTier3;
		} else {
			this.measureTier3 = "";
		}
	}

	public String getMeasure() {
		return measure;
	}

	public void setMeasure(String measure) {
		// Unlike most text setters, this one stores null as given, so getMeasure can return null
		// after this call even though the field starts as "".
		this.measure = measure;
	}

	public String getProblem() {
		return problem;
	}

	public void setProblem(String problem) {
		// This setter also stores null unchanged, so getProblem may return null.
		this.problem = problem;
	}

	@Override
	public String toString() {
		// StringBuilder appends a null field as the text "null", as happens for waterbodyLAbel
		// before it is first set.
		StringBuilder builder = new StringBuilder();
		builder.append("ActionResult [waterbodyLAbel=");
		builder.append(waterbodyLAbel);
		builder.append(", waterbody=");
		builder.append(waterbody);
		builder.append(", actionTitle=");
		builder.append(actionTitle);
		builder.append(", leadOrganisationSector=");
		builder.append(leadOrganisationSector);
		builder.append(", leadOrganisationPartyName=");
		builder.append(leadOrganisationPartyName);
		builder.append(", actionFunding=");
		builder.append(actionFunding);
		builder.append(", actionStatusLabel=");
		builder.append(actionStatusLabel);
		builder.append(", plannedStartDateLabel=");
		builder.append(plannedStartDateLabel);
		builder.append(", rff=");
		builder.append(rff);
		builder.append(", rffCount=");
		builder.append(rffCount);
		builder.append(", opCatchmentId=");
		builder.append(opCatchmentId);
		builder.append(", actionType=");
		builder.append(actionType);
		builder.append(", measure=");
		builder.append(measure);
		builder.append(", problem=");
		builder.append(problem);
		builder.append(", rbdLabel=");
		builder.append(rbdLabel);
		builder.append(", manCatchmentLabel=");
		builder.append(manCatchmentLabel);
		builder.append(", opCatchmentLabel=");
		builder.append(opCatchmentLabel);
		builder.append(", waterbodyType=");
		builder.append(waterbodyType);
		builder.append(", referenceCode=");
		builder.append(referenceCode);
		builder.append(", measureTier1=");
		builder.append(measureTier1);
		builder.append(", measureTier2=");
		builder.append(measureTier2);
		builder.append(", measureTier3=");
		builder.append(measureTier3);
		builder.append("]");
		return builder.toString();
	}

	
	
}
