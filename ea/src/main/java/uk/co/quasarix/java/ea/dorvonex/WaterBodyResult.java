/*
 * Holds one water body record as plain strings. It is built either through the twelve-argument
 * constructor, which fills the identity, catchment and upstream/downstream fields, or through the
 * no-argument constructor followed by setters. Fields from typeWb onward are set only through
 * setters. All fields after typeWb start as empty strings, while the constructor group and typeWb
 * start as null. setTypeWb is the only setter that alters its input, and toString lists every
 * field in declaration order.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

public class WaterBodyResult {

	/**
	 * These twelve fields have no default: they are null after the no-argument constructor, and
	 * otherwise hold whatever the twelve-argument constructor was given, nulls included.
	 */
	String notation;
	String label;
	String rdb;
	String manCatchment;
	String opCatchment;
	String rdbLabel;
	String manCatchmentLabel;
	String opCatchmentLabel;
	String upstream;
	String upstreamLabel;
	String downstream;
	String downstreamLabel;

	/**
	 * Null until setTypeWb runs, since neither constructor sets it; after any call to setTypeWb it
	 * is not null.
	 */
	String typeWb;

	/**
	 * These start as empty strings, so a record built without them reads and prints as empty
	 * rather than null; a setter given null still stores null.
	 */
	String wbhdLabel = "";
	String easting = "";
	String northing = "";
	String ngr = "";
	String wbNotation = ""; 
	String characteristicLabel = ""; 
	String characteristicUnit = ""; 
	String characteristicValue = ""; 
	String paLabel = ""; 
	String paCode = ""; 
	String paType = "";
	String paSeeAlso = "";

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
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

	public String getNotation() {
		return notation;
	}

	/**
	 * The value goes into notation unchanged; nothing is parsed or trimmed.
	 */
	public void setNotation(String uri) {
		this.notation = uri;
	}

	public String getOpCatchment() {
		return opCatchment;
	}

	public void setOpCatchment(String opCatchment) {
		this.opCatchment = opCatchment;
	}

	public String getRdbLabel() {
		return rdbLabel;
	}

	public void setRdbLabel(String rdbLabel) {
		this.rdbLabel = rdbLabel;
	}

	public String getManCatchmentLabel() {
		return manCatchmentLabel;
	}

	public void setManCatchmentLabel(String manCatchmentLabel) {
		this.manCatchmentLabel = manCatchmentLabel;
	}

	public String getOpCatchmentLabel() {
		return opCatchmentLabel;
	}

	public void setOpCatchmentLabel(String opCatchmentLabel) {
		this.opCatchmentLabel = opCatchmentLabel;
	}

	public String getUpstream() {
		return upstream;
	}

	public void setUpstream(String upstream) {
		this.upstream = upstream;
	}

	public String getUpstreamLabel() {
		return upstreamLabel;
	}

	public void setUpstreamLabel(String upstreamLabel) {
		this.upstreamLabel = upstreamLabel;
	}

	public String getDownstream() {
		return downstream;
	}

	public void setDownstream(String downstream) {
		this.downstream = downstream;
	}

	public String getDownstreamLabel() {
		return downstreamLabel;
	}

	public void setDownstreamLabel(String downstreamLabel) {
		this.downstreamLabel = downstreamLabel;
	}

	/**
	 * Fills the twelve core fields in parameter order, with notation first and downstreamLabel
	 * last; typeWb and the empty-string fields keep their defaults.
	 */
	public WaterBodyResult(String notation, String label, String rdb, String manCatchment, String opCatchment,
			String rdbLabel, String manCatchmentLabel, String opCatchmentLabel, String upstream, String upstreamLabel,
			String downstream, String downstreamLabel) {
		this.notation = notation;
		this.label = label;
		this.rdb = rdb;
		this.manCatchment = manCatchment;
		this.opCatchment = opCatchment;
		this.rdbLabel = rdbLabel;
		this.manCatchmentLabel = manCatchmentLabel;
		this.opCatchmentLabel = opCatchmentLabel;
		this.upstream = upstream;
		this.upstreamLabel = upstreamLabel;
		this.downstream = downstream;
		this.downstreamLabel = downstreamLabel;
	}

	/**
	 * Leaves the core fields and typeWb null and the rest empty until the setters give them
	 * values.
	 */
	public WaterBodyResult() {
	}

	public String getTypeWb() {
		return typeWb;
	}

	/**
	 * Keeps only the part after the last "/" or "\" through FilenameUtils.getName, with any
	 * extension kept, so "a/b/River" stores "River" and "a/b/" stores an empty string. Null
	 * becomes an empty string here, unlike the other setters, which store null as given.
	 */
	public void setTypeWb(String typeWb) {
		if (typeWb != null) {

			this.typeWb = FilenameUtils.getName(typeWb);

		} else {
			this.typeWb = "";
		}

	}

	public String getWbhdLabel() {
		return wbhdLabel;
	}

	public void setWbhdLabel(String wbhdLabel) {
		this.wbhdLabel = wbhdLabel;
	}

	public String getEasting() {
		return easting;
	}

	public void setEasting(String easting) {
		this.easting = easting;
	}

	public String getNorthing() {
		return northing;
	}

	public void setNorthing(String northing) {
		this.northing = northing;
	}

	public String getNgr() {
		return ngr;
	}

	public void setNgr(String ngr) {
		this.ngr = ngr;
	}

	public String getWbNotation() {
		return wbNotation;
	}

	public void setWbNotation(String wbNotation) {
		this.wbNotation = wbNotation;
	}

	public String getCharacteristicLabel() {
		return characteristicLabel;
	}

	public void setCharacteristicLabel(String characteristicLabel) {
		this.characteristicLabel = characteristicLabel;
	}

	public String getCharacteristicUnit() {
		return characteristicUnit;
	}

	public void setCharacteristicUnit(String characteristicUnit) {
		this.characteristicUnit = characteristicUnit;
	}

	public String getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(String characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	public String getPaLabel() {
		return paLabel;
	}

	public void setPaLabel(String paLabel) {
		this.paLabel = paLabel;
	}

	public String getPaCode() {
		return paCode;
	}

	public void setPaCode(String paCode) {
		this.paCode = paCode;
	}

	public String getPaType() {
		return paType;
	}

	/**
	 * Stored as given; unlike WaterBodyPADetail.setAreaType, no path segment is removed.
	 */
	public void setPaType(String paType) {
		this.paType = paType;
	}
	
	/**
	 * These read and write paSeeAlso, though their names drop the pa prefix that getPaLabel,
	 * getPaCode and getPaType keep.
	 */
	public String getSeeAlso() {
		return paSeeAlso;
	}
	public void setSeeAlso(String paSeeAlso) {
		this.paSeeAlso = paSeeAlso;
	}

	/**
	 * Appends all twenty-five fields, and any still null are written by StringBuilder as "null";
	 * typeWb appears as setTypeWb stored it.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WaterBodyResult [notation=");
		builder.append(notation);
		builder.append(", label=");
		builder.append(label);
		builder.append(", rdb=");
		builder.append(rdb);
		builder.append(", manCatchment=");
		builder.append(manCatchment);
		builder.append(", opCatchment=");
		builder.append(opCatchment);
		builder.append(", rdbLabel=");
		builder.append(rdbLabel);
		builder.append(", manCatchmentLabel=");
		builder.append(manCatchmentLabel);
		builder.append(", opCatchmentLabel=");
		builder.append(opCatchmentLabel);
		builder.append(", upstream=");
		builder.append(upstream);
		builder.append(", upstreamLabel=");
		builder.append(upstreamLabel);
		builder.append(", downstream=");
		builder.append(downstream);
		builder.append(", downstreamLabel=");
		builder.append(downstreamLabel);
		builder.append(", typeWb=");
		builder.append(typeWb);
		builder.append(", wbhdLabel=");
		builder.append(wbhdLabel);
		builder.append(", easting=");
		builder.append(easting);
		builder.append(", northing=");
		builder.append(northing);
		builder.append(", ngr=");
		builder.append(ngr);
		builder.append(", wbNotation=");
		builder.append(wbNotation);
		builder.append(", characteristicLabel=");
		builder.append(characteristicLabel);
		builder.append(", characteristicUnit=");
		builder.append(characteristicUnit);
		builder.append(", characteristicValue=");
		builder.append(characteristicValue);
		builder.append(", paLabel=");
		builder.append(paLabel);
		builder.append(", paCode=");
		builder.append(paCode);
		builder.append(", paType=");
		builder.append(paType);
		builder.append(", paSeeAlso");
		builder.append(paSeeAlso);
		builder.append("]");
		return builder.toString();
	}

}
