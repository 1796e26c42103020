/*
 * Carries one water body's location labels and protected area details as a row for CSV export.
 * Getters annotated with CsvSerializedEntry define a column header and an order key. The keys run
 * from "a" on river basin district through "c" on operational catchment, "d" on the waterbody ID,
 * and "e" to "h" on the protected area label, code, type and see-also. The rdb, manCatchment and
 * opCatchment getters carry no annotation; only their label counterparts do.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

public class WaterBodyPAEntityCSV {
	 
	String wbId;
	String rdb;
	String manCatchment;
	String opCatchment;
	String rdbLabel;
	String manCatchmentLabel;
	String opCatchmentLabel;
	/**
	 * Prints the id, the three location labels and the protected area fields, but not rdb,
	 * manCatchment or opCatchment.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WaterBodyPAEntityCSV [wbId=");
		builder.append(wbId);
		builder.append(", rdbLabel=");
		builder.append(rdbLabel);
		builder.append(", manCatchmentLabel=");
		builder.append(manCatchmentLabel);
		builder.append(", opCatchmentLabel=");
		builder.append(opCatchmentLabel);
		builder.append(", paLabel=");
		builder.append(paLabel);
		builder.append(", paCode=");
		builder.append(paCode);
		builder.append(", paType=");
		builder.append(paType);
		builder.append(", paSeeAlso=");
		builder.append(paSeeAlso);
		builder.append("]");
		return builder.toString();
	}
	/**
	 * The protected area fields start as empty strings, while the other fields start null. A row
	 * filled without protected area data therefore reads as empty text there rather than null.
	 */
	String paLabel = "";
	String paCode = "";
	String paType = "";
	String paSeeAlso ="";
	
	
	/**
	 * The waterbody ID is annotated with order "d", placing it after the three catchment labels
	 * even though it is declared first.
	 */
	@CsvSerializedEntry(header = "Waterbody ID", value = "label" ,order="d")
	public String getWbId() {
		return wbId;
	}
	public void setWbId(String wbId) {
		this.wbId = wbId;
	}
	public String getRdb() {
		return rdb;
	}
	public void setRdb(String rdb) {
		this.rdb = rdb;
	}
	public String getManCatchment() {
		return manCatchment;
	}
	public void setManCatchment(String manCatchment) {
		this.manCatchment = manCatchment;
	}
	public String getOpCatchment() {
		return opCatchment;
	}
	public void setOpCatchment(String opCatchment) {
		this.opCatchment = opCatchment;
	}
	@CsvSerializedEntry(header = "River basin district", value = "label" ,order="a")
	public String getRdbLabel() {
		return rdbLabel;
	}
	public void setRdbLabel(String rdbLabel) {
		this.rdbLabel = rdbLabel;
	}
	@CsvSerializedEntry(header = "Management catchment", value = "label" ,order="b")
	public String getManCatchmentLabel() {
		return manCatchmentLabel;
	}
	public void setManCatchmentLabel(String manCatchmentLabel) {
		this.manCatchmentLabel = manCatchmentLabel;
	}
	@CsvSerializedEntry(header = "Operational catchment", value = "label" ,order="c")
	public String getOpCatchmentLabel() {
		return opCatchmentLabel;
	}
	public void setOpCatchmentLabel(String opCatchmentLabel) {
		this.opCatchmentLabel = opCatchmentLabel;
	}
	
	@CsvSerializedEntry(header = "protected area label", value = "label" ,order="e")
	public String getPaLabel() {
		return paLabel;
	}
	public void setPaLabel(String paLabel) {
		this.paLabel = paLabel;
	}
	@CsvSerializedEntry(header = "protected area code", value = "label" ,order="f")
	public String getPaCode() {
		return paCode;
	}
	public void setPaCode(String paCode) {
		this.paCode = paCode;
	}
	@CsvSerializedEntry(header = "protected area type", value = "label" ,order="g")
	public String getPaType() {
		return paType;
	}
	public void setPaType(String paType) {
		this.paType = paType;
	}
	
	@CsvSerializedEntry(header = "See also", value = "label" ,order="h")
	public String getPaSeeAlso() {
		return paSeeAlso;
	}
	public void setPaSeeAlso(String paSeeAlso) {
		this.paSeeAlso = paSeeAlso;
	}

}
