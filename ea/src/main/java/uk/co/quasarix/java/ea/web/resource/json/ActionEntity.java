/*
 * Holds one action record that Gson reads from or writes to JSON. Most fields are
 * ReasonsForNotAchievingGoodNode values keyed by hyphenated names; the rest are two nested lists
 * of water bodies and measure references, plus a plain list of strings. Getters marked with
 * CsvSerializedEntry add a column header, a value of "label" and an order letter for CSV output,
 * so one object serves both formats. Every field starts as an empty node or an empty list, so a
 * getter returns a non-null value unless a setter or the parser has stored null.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

public class ActionEntity extends GenericNodeEntity {
	
	public void makeNotSerializable(ReasonsForNotAchievingGoodNode node){
		node = null;
	}

		    /**
		     * Each SerializedName gives the JSON key Gson uses for its field. The class declares
		     * no constructor, so the implicit no-argument constructor runs these initializers, and
		     * a key missing from the input leaves the empty node in place.
		     */
		    @SerializedName("action-type")
		    ReasonsForNotAchievingGoodNode actionType = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("rbd-catchment-label")
		    ReasonsForNotAchievingGoodNode rbdCatchmentLabel = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("man-catchment-label")
		    ReasonsForNotAchievingGoodNode manCatchmentLabel = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("op-catchment-label")
		    ReasonsForNotAchievingGoodNode opCatchmentLabel = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("wb-label")
		    ReasonsForNotAchievingGoodNode wbLabel = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("wb-id")
		    ReasonsForNotAchievingGoodNode wbId = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("wb-type")
		    ReasonsForNotAchievingGoodNode wbType = new ReasonsForNotAchievingGoodNode();
		    
		    /**
		     * Nested list of WaterBodyEntity objects read from "waterbodies-affected"; unlike the
		     * node getters, its getter carries no CsvSerializedEntry annotation.
		     */
		    @SerializedName("waterbodies-affected")
		    List<WaterBodyEntity> waterbodies = new ArrayList<WaterBodyEntity>();
		    
		    /**
		     * Single node under "reference-code". Keep it apart from measureReferenceCode below,
		     * which is a list under the plural key "reference-codes".
		     */
		    @SerializedName("reference-code")
		    ReasonsForNotAchievingGoodNode referenceCode = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("measure-tier-1")
		    ReasonsForNotAchievingGoodNode measureTier1 = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("measure-tier-2")
		    ReasonsForNotAchievingGoodNode measureTier2 = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("measure-tier-3")
		    ReasonsForNotAchievingGoodNode measureTier3 = new ReasonsForNotAchievingGoodNode();
		    
		    /**
		     * The field name is singular while its accessors use the plural
		     * getMeasureReferenceCodes and setMeasureReferenceCodes, so search for both spellings
		     * when renaming.
		     */
		    @SerializedName("reference-codes")
		    List<MeasureReference> measureReferenceCode = new ArrayList<MeasureReference>();
		    
		    @SerializedName("action-title")
		    ReasonsForNotAchievingGoodNode actionTitle = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("planned-start-date")
		    ReasonsForNotAchievingGoodNode plannedStartDate = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("funding-stream")
		    ReasonsForNotAchievingGoodNode fundingStream = new ReasonsForNotAchievingGoodNode();
		 
		    @SerializedName("lead-organisation-sector")
		    ReasonsForNotAchievingGoodNode leadOrganisationSector = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("lead-organisation-party-name")
		    ReasonsForNotAchievingGoodNode leadOrganisationPartyName = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("action-status")
		    ReasonsForNotAchievingGoodNode actionStatus = new ReasonsForNotAchievingGoodNode();
		    
		    @SerializedName("rff-web")
		    ReasonsForNotAchievingGoodNode rffWeb = new ReasonsForNotAchievingGoodNode();	
		    
		    /**
		     * Has no SerializedName, so under Gson's default naming its JSON key is the field name
		     * "rffList". It is the only annotated getter that returns something other than a node,
		     * with order "x" after every node column.
		     */
		    List<String> rffList =  new ArrayList<String>();
		    		
		    /**
		     * Across this class the order letters rise in the same sequence as the annotated
		     * getters are declared, from "b" here up to "r" for Status and then "x".
		     */
		    @CsvSerializedEntry(header = "Measure Type",value = "label",order="b")
			public ReasonsForNotAchievingGoodNode getActionType() {
				return actionType;
			}

			public void setActionType(ReasonsForNotAchievingGoodNode actionType) {
				this.actionType = actionType;
			}
		    
			@CsvSerializedEntry(header = "River Basin District",value = "label",order="c")
			public ReasonsForNotAchievingGoodNode getRbdCatchmentLabel() {
				return rbdCatchmentLabel;
			}
			
			public void setRbdCatchmentLabel(ReasonsForNotAchievingGoodNode rbdCatchmentLabel) {
				this.rbdCatchmentLabel = rbdCatchmentLabel;
			}
			
			@CsvSerializedEntry(header = "Management Catchment",value = "label",order="d")
			public ReasonsForNotAchievingGoodNode getManCatchmentLabel() {
				return manCatchmentLabel;
			}
			public void setManCatchmentLabel(ReasonsForNotAchievingGoodNode manCatchmentLabel) {
				this.manCatchmentLabel = manCatchmentLabel;
			}
			
			@CsvSerializedEntry(header = "Operational Catchment",value = "label",order="e")
			public ReasonsForNotAchievingGoodNode getOpCatchmentLabel() {
				return opCatchmentLabel;
			}
			
			public void setOpCatchmentLabel(ReasonsForNotAchievingGoodNode opCatchmentLabel) {
				this.opCatchmentLabel = opCatchmentLabel;
			}
			
			@CsvSerializedEntry(header = "Waterbody ID",value = "label",order="f")
			public ReasonsForNotAchievingGoodNode getWbId() {
				return wbId;
			}
			
			public void setWbId(ReasonsForNotAchievingGoodNode wbId) {
				this.wbId = wbId;
			}
			@CsvSerializedEntry(header = "Water body type",value = "label",order="h")
			public ReasonsForNotAchievingGoodNode getWbType() {
				return wbType;
			}
			public void setWbType(ReasonsForNotAchievingGoodNode wbType) {
				this.wbType = wbType;
			}
			
			/**
			 * Stores the given list itself, not a copy, so later changes the caller makes to that
			 * list show up here. Every list and node setter in this class works the same way.
			 */
			public List<WaterBodyEntity> getWaterbodies() {
				return waterbodies;
			}
			
			public void setWaterbodies(List<WaterBodyEntity> waterbodies) {
				this.waterbodies = waterbodies;
			}
			
			@CsvSerializedEntry(header = "Measure Reference Code",value = "label",order="i")
			public ReasonsForNotAchievingGoodNode getReferenceCode() {
				return referenceCode;
			}
			public void setReferenceCode(ReasonsForNotAchievingGoodNode referenceCode) {
				this.referenceCode = referenceCode;
			}
			
			/**
			 * The fields keyed "measure-tier-1" to "measure-tier-3" map to the headers "Measure
			 * Category 1" to "3", with orders "j", "k" and "l".
			 */
			@CsvSerializedEntry(header = "Measure Category 1",value = "label",order="j")
			public ReasonsForNotAchievingGoodNode getMeasureTier1() {
				return measureTier1;
			}
			public void setMeasureTier1(ReasonsForNotAchievingGoodNode measureTier1) {
				this.measureTier1 = measureTier1;
			}
			
			@CsvSerializedEntry(header = "Measure Category 2",value = "label",order="k")
			public ReasonsForNotAchievingGoodNode getMeasureTier2() {
				return measureTier2;
			}
			public void setMeasureTier2(ReasonsForNotAchievingGoodNode measureTier2) {
				this.measureTier2 = measureTier2;
			}
			
			@CsvSerializedEntry(header = "Measure Category 3",value = "label",order="l")
			public ReasonsForNotAchievingGoodNode getMeasureTier3() {
				return measureTier3;
			}
			public void setMeasureTier3(ReasonsForNotAchievingGoodNode measureTier3) {
				this.measureTier3 = measureTier3;
			}
			
			

			public List<MeasureReference> getMeasureReferenceCodes() {
				return measureReferenceCode;
			}
			
			public void setMeasureReferenceCodes(List<MeasureReference> measureReferenceCode) {
				this.measureReferenceCode = measureReferenceCode;
			}
			
			@CsvSerializedEntry(header = "Title",value = "label",order="m")
			public ReasonsForNotAchievingGoodNode getActionTitle() {
				return actionTitle;
			}
			public void setActionTitle(ReasonsForNotAchievingGoodNode actionTitle) {
				this.actionTitle = actionTitle;
			}
			
			/**
			 * The start date is kept as a node like every other scalar here, not as a date type;
			 * no date parsing happens in this class.
			 */
			@CsvSerializedEntry(header = "Estimated start date",value = "label",order="n")
			public ReasonsForNotAchievingGoodNode getPlannedStartDate() {
				return plannedStartDate;
			}
			
			public void setPlannedStartDate(ReasonsForNotAchievingGoodNode plannedStartDate) {
				this.plannedStartDate = plannedStartDate;
			}
			
			@CsvSerializedEntry(header = "Funding stream",value = "label",order="o")
			public ReasonsForNotAchievingGoodNode getFundingStream() {
				return fundingStream;
			}
			
			public void setFundingStream(ReasonsForNotAchievingGoodNode fundingStream) {
				this.fundingStream = fundingStream;
			}
			
			/**
			 * The party-name getter (order "p") is declared before the sector getter (order "q"),
			 * although the two fields are declared the other way round.
			 */
			@CsvSerializedEntry(header = "Lead organisation",value = "label",order="p")
			public ReasonsForNotAchievingGoodNode getLeadOrganisationPartyName() {
				return leadOrganisationPartyName;
			}
			
			public void setLeadOrganisationPartyName(ReasonsForNotAchievingGoodNode leadOrganisationPartyName) {
				this.leadOrganisationPartyName = leadOrganisationPartyName;
			}
			
			@CsvSerializedEntry(header = "Sector of lead organisation",value = "label",order="q")
			public ReasonsForNotAchievingGoodNode getLeadOrganisationSector() {
				return leadOrganisationSector;
			}
			
			public void setLeadOrganisationSector(ReasonsForNotAchievingGoodNode leadOrganisationSector) {
				this.leadOrganisationSector = leadOrganisationSector;
			}
			
			@CsvSerializedEntry(header = "Status",value = "label",order="r")
			public ReasonsForNotAchievingGoodNode getActionStatus() {
				return actionStatus;
			}
			public void setActionStatus(ReasonsForNotAchievingGoodNode actionStatus) {
				this.actionStatus = actionStatus;
			}
			
			/**
			 * rffWeb, keyed "rff-web", has accessors but no CSV annotation; the "Linked RNAGs"
			 * column comes from rffList instead.
			 */
			public ReasonsForNotAchievingGoodNode getRffWeb() {
				return rffWeb;
			}
			
			public void setRffWeb(ReasonsForNotAchievingGoodNode rffWeb) {
				this.rffWeb = rffWeb;
			}
			
			@CsvSerializedEntry(header = "Linked RNAGs",value = "label",order="x")
			public List<String> getRffList() {
				return this.rffList;
			}
			  
			public void setRffList(List<String> rffList) {
				this.rffList = rffList;
			}
}
