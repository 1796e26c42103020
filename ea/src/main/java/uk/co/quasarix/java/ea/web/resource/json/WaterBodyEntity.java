/*
 * Carries the descriptive data of one water body, for JSON output through Gson field names and for
 * CSV export through annotated getters. The three catchment and district link setters pass their
 * value through the inherited transformDataUrl2WebUrl. The eleven-argument constructor stores the
 * same values untouched. Labels, coordinates, stream neighbours, characteristics and protected
 * areas are plain holders.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

/**
 * Extends GenericEntity, whose getId is what WaterBodyEntityCSV.deepCopy uses as the waterbody ID.
 */
public class WaterBodyEntity extends GenericEntity {

	/**
	 * Gson writes each annotated field under the key given, so versionList becomes "version-list".
	 * Most String fields start as "", so they are written even before being set. currentVersion,
	 * protectedAReasStr and characteristicsStr start null, and Gson omits null fields unless
	 * serializeNulls is enabled.
	 */
	@SerializedName("version-list")
	List<String> versionList = new ArrayList<String>();

	@SerializedName("current-version")
	String currentVersion = null;

	@SerializedName("management-catchment")
	String managementCatchment = "";

	@SerializedName("river-basin-district")
	String riverBasinDistrict = "";

	@SerializedName("upstream")
	List<UpDownStreamEntity> upstream = new ArrayList<UpDownStreamEntity>();

	@SerializedName("downstream")
	List<UpDownStreamEntity> downstream = new ArrayList<UpDownStreamEntity>();

	@SerializedName("operational-catchment")
	String operationalCatchment = "";

	@SerializedName("management-catchment-label")
	String managementCatchmentLabel = "";

	@SerializedName("river-basin-district-label")
	String riverBasinDistrictLabel = "";

	@SerializedName("operational-catchment-label")
	String operationalCatchmentLabel = "";

	/**
	 * color-rl and gml-rl are plain strings set only through their setters; neither constructor
	 * touches them.
	 */
	@SerializedName("color-rl")
	String colorRiverLine = "";

	@SerializedName("gml-rl")
	String gmlRiverline = "";

	@SerializedName("wb-type")
	String typeWb = "";

	/**
	 * WaterBodyEntityCSV declares its own wbId and overrides these accessors, so for CSV instances
	 * this field is not the one they read or write.
	 */
	@SerializedName("wb-id")
	String wbId = "";

	@SerializedName("wbhd")
	String wbhdLabel = "";

	String easting = "";
	String northing = "";
	String ngr = "";

	@SerializedName("rff-link")
	String rffLink = "";

	@SerializedName("characteristics")
	List<CharacteristicEntity> characteristics = new ArrayList<CharacteristicEntity>();

	@SerializedName("protected-areas")
	List<ProtectedAreaEntity> protectedAReas = new ArrayList<ProtectedAreaEntity>();

	/**
	 * Text forms of protectedAReas and characteristics for CSV columns. Nothing here derives them
	 * from the lists, so they hold only what their setters are given.
	 */
	String protectedAReasStr;
	String characteristicsStr;

	/**
	 * Both ints default to 0. getRffLink(int, String, String) does not read
	 * operationalCatchmentId; the id has to be passed in.
	 */
	@SerializedName("rffCount")
	int rffCount;

	@SerializedName("operational-catchment-id")
	int operationalCatchmentId;

	public String getWbId() {
		return wbId;
	}

	public void setWbId(String wbId) {
		this.wbId = wbId;
	}

	public String getColorRiverLine() {
		return colorRiverLine;
	}

	public void setColorRiverLine(String colorRiverLine) {
		this.colorRiverLine = colorRiverLine;
	}

	public String getGmlRiverline() {
		return gmlRiverline;
	}

	public void setGmlRiverline(String gmlRiverline) {
		this.gmlRiverline = gmlRiverline;
	}

	public WaterBodyEntity() {
		super();
	}

	public List<String> getVersionList() {
		return versionList;
	}

	public void setVersionList(List<String> versionList) {
		this.versionList = versionList;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public String getManagementCatchment() {
		return managementCatchment;
	}

	/**
	 * Stores the transformed value, so getManagementCatchment may return something other than the
	 * argument. The river basin district and operational catchment setters do the same.
	 */
	public void setManagementCatchment(String managementCatchment) {
		this.managementCatchment = transformDataUrl2WebUrl(managementCatchment);
	}

	public String getRiverBasinDistrict() {
		return riverBasinDistrict;
	}

	public void setRiverBasinDistrict(String riverBasinDistrict) {
		this.riverBasinDistrict = transformDataUrl2WebUrl(riverBasinDistrict);
	}

	public String getOperationalCatchment() {
		return operationalCatchment;
	}

	public void setOperationalCatchment(String operationalCatchment) {
		this.operationalCatchment = transformDataUrl2WebUrl(operationalCatchment);
	}

	/**
	 * The getter order letters are a to c for the three labels, f to k for water body type through
	 * northing, and x and y for the two text forms. Letters d and e sit on WaterBodyEntityCSV, and
	 * getNgr has none.
	 */
	@CsvSerializedEntry(header = "Management catchment", value = "label", order = "b")
	public String getManagementCatchmentLabel() {
		return managementCatchmentLabel;
	}

	public void setManagementCatchmentLabel(String managementCatchmentLabel) {
		this.managementCatchmentLabel = managementCatchmentLabel;
	}

	@CsvSerializedEntry(header = "River basin district", value = "label", order = "a")
	public String getRiverBasinDistrictLabel() {
		return riverBasinDistrictLabel;
	}

	public void setRiverBasinDistrictLabel(String riverBasinDistrictLabel) {
		this.riverBasinDistrictLabel = riverBasinDistrictLabel;
	}

	@CsvSerializedEntry(header = "Operational catchment", value = "label", order = "c")
	public String getOperationalCatchmentLabel() {
		return operationalCatchmentLabel;
	}

	public void setOperationalCatchmentLabel(String operationalCatchmentLabel) {
		this.operationalCatchmentLabel = operationalCatchmentLabel;
	}

	@CsvSerializedEntry(header = "Upstreams", value = "label", order = "g")
	public List<UpDownStreamEntity> getUpstream() {
		return upstream;
	}

	public void setUpstream(List<UpDownStreamEntity> upstream) {
		this.upstream = upstream;
	}

	@CsvSerializedEntry(header = "Downstreams", value = "label", order = "h")
	public List<UpDownStreamEntity> getDownstream() {
		return downstream;
	}

	public void setDownstream(List<UpDownStreamEntity> downstream) {
		this.downstream = downstream;
	}

	@CsvSerializedEntry(header = "Water body type", value = "label", order = "f")
	public String getTypeWb() {
		return typeWb;
	}

	public void setTypeWb(String typeWb) {
		this.typeWb = typeWb;
	}

	@CsvSerializedEntry(header = "Hydromorphological designation", value = "label", order = "i")
	public String getWbhdLabel() {
		return wbhdLabel;
	}

	public void setWbhdLabel(String wbhdLabel) {
		this.wbhdLabel = wbhdLabel;
	}

	@CsvSerializedEntry(header = "Easting", value = "label", order = "j")
	public String getEasting() {
		return easting;
	}

	public void setEasting(String easting) {
		this.easting = easting;
	}

	@CsvSerializedEntry(header = "Northing", value = "label", order = "k")
	public String getNorthing() {
		return northing;
	}

	public void setNorthing(String northing) {
		this.northing = northing;
	}

	@CsvSerializedEntry(header = "Ngr", value = "label")
	public String getNgr() {
		return ngr;
	}

	public void setNgr(String ngr) {
		this.ngr = ngr;
	}

	/**
	 * Neither list getter for characteristics or protected areas carries a CSV annotation; only
	 * the string forms getCharacteristicsStr and getProtectedAReasStr do.
	 */
	public List<CharacteristicEntity> getCharacteristics() {
		return characteristics;
	}

	public void setCharacteristics(List<CharacteristicEntity> characteristics) {
		this.characteristics = characteristics;
	}

	public List<ProtectedAreaEntity> getProtectedAReas() {
		return protectedAReas;
	}

	public void setProtectedAReas(List<ProtectedAreaEntity> protectedAReas) {
		this.protectedAReas = protectedAReas;
	}

	@CsvSerializedEntry(header = "Protected Area Types", value = "label", order = "x")
	public String getProtectedAReasStr() {
		return protectedAReasStr;
	}

	public void setProtectedAReasStr(String protectedAReasStr) {
		this.protectedAReasStr = protectedAReasStr;
	}

	@CsvSerializedEntry(header = "Characteristics", value = "label", order = "y")
	public String getCharacteristicsStr() {
		return characteristicsStr;
	}

	public void setCharacteristicsStr(String characteristicsStr) {
		this.characteristicsStr = characteristicsStr;
	}

	public int getRffCount() {
		return rffCount;
	}

	public void setRffCount(int rffCount) {
		this.rffCount = rffCount;
	}

	public int getOperationalCatchmentId() {
		return operationalCatchmentId;
	}

	public void setOperationalCatchmentId(int operationalCatchmentId) {
		this.operationalCatchmentId = operationalCatchmentId;
	}

	/**
	 * Returns the stored rffLink field, which only setRffLink sets. It is not computed by the
	 * overload below.
	 */
	public String getRffLink() {
		return rffLink;
	}

	public void setRffLink(String rffLink) {
		this.rffLink = rffLink;
	}

	/**
	 * Reads none of this entity's fields and stores nothing. The arguments are concatenated
	 * without encoding, and a null argument becomes the text null. Example: (42, "A1", "W9") gives
	 * OperationalCatchment/42/ReasonsForNotAchievingGood?item=all&pressure=all&swmi=all&activity=all&category=all&measure=A1&wb=W9.
	 */
	public String getRffLink(int operationalCatchmentId, String actionId, String wbId) {
		return "OperationalCatchment/" + operationalCatchmentId
				+ "/ReasonsForNotAchievingGood?item=all&pressure=all&swmi=all&activity=all&category=all&measure="
				+ actionId + "&wb=" + wbId;
	}

	/**
	 * Lists fields for debugging; rffLink and characteristicsStr are not included.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WaterBodyEntity [versionList=");
		builder.append(versionList);
		builder.append(", currentVersion=");
		builder.append(currentVersion);
		builder.append(", managementCatchment=");
		builder.append(managementCatchment);
		builder.append(", riverBasinDistrict=");
		builder.append(riverBasinDistrict);
		builder.append(", upstream=");
		builder.append(upstream);
		builder.append(", downstream=");
		builder.append(downstream);
		builder.append(", operationalCatchment=");
		builder.append(operationalCatchment);
		builder.append(", managementCatchmentLabel=");
		builder.append(managementCatchmentLabel);
		builder.append(", riverBasinDistrictLabel=");
		builder.append(riverBasinDistrictLabel);
		builder.append(", operationalCatchmentLabel=");
		builder.append(operationalCatchmentLabel);
		builder.append(", colorRiverLine=");
		builder.append(colorRiverLine);
		builder.append(", gmlRiverline=");
		builder.append(gmlRiverline);
		builder.append(", typeWb=");
		builder.append(typeWb);
		builder.append(", wbId=");
		builder.append(wbId);
		builder.append(", wbhdLabel=");
		builder.append(wbhdLabel);
		builder.append(", easting=");
		builder.append(easting);
		builder.append(", northing=");
		builder.append(northing);
		builder.append(", ngr=");
		builder.append(ngr);
		builder.append(", characteristics=");
		builder.append(characteristics);
		builder.append(", protectedAReas=");
		builder.append(protectedAReas);
		builder.append(", protectedAReasStr=");
		builder.append(protectedAReasStr);
		builder.append(", rffCount=");
		builder.append(rffCount);
		builder.append(", operationalCatchmentId=");
		builder.append(operationalCatchmentId);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Sets only these eleven fields. The lists keep their empty defaults, and wbId, colour, GML,
	 * counts and version fields keep their defaults as well.
	 */
	public WaterBodyEntity(String managementCatchment, String riverBasinDistrict, String operationalCatchment,
			String managementCatchmentLabel, String riverBasinDistrictLabel, String operationalCatchmentLabel,
			String typeWb, String wbhdLabel, String easting, String northing, String ngr) {
		super();
		this.managementCatchment = managementCatchment;
		this.riverBasinDistrict = riverBasinDistrict;
		this.operationalCatchment = operationalCatchment;
		this.managementCatchmentLabel = managementCatchmentLabel;
		this.riverBasinDistrictLabel = riverBasinDistrictLabel;
		this.operationalCatchmentLabel = operationalCatchmentLabel;
		this.typeWb = typeWb;
		this.wbhdLabel = wbhdLabel;
		this.easting = easting;
		this.northing = northing;
		this.ngr = ngr;
	}
}
