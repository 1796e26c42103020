/*
 * Adds an action field to the fields inherited from ActionResult. setAction stores only the last
 * path segment of its argument, or "" for null. toString prints the action followed by the
 * inherited fields.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

public class OPActionResult extends ActionResult {

	
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		
		// FilenameUtils.getName keeps the text after the last slash or backslash, so "p/q/act" is
		// stored as "act". The field is null only until setAction is first called.
		if(action != null){
		this.action = FilenameUtils.getName(action);
		}else
			this.action = "";
	}
	
	/**
	 * Being package-private, it can also be assigned directly by same-package code, which skips
	 * the stripping setAction does.
	 */
	String action;

	/**
	 * Reads the inherited fields directly rather than through getters, so they must stay visible
	 * to this class.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OPActionResult [action=");
		builder.append(action);
		builder.append(", waterbodyLAbel=");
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
