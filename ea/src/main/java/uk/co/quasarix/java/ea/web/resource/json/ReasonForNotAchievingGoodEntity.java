/*
 * Holds one reason-for-not-achieving-good record as node-valued properties that Gson binds to the
 * hyphenated or run-together JSON keys named in SerializedName, and that getters tagged with
 * CsvSerializedEntry expose for CSV output. Every field starts as a fresh
 * ReasonsForNotAchievingGoodNode. When Gson builds the object through the implicit no-argument
 * constructor, a key missing from the JSON therefore leaves a non-null node behind. Twenty-six
 * getters carry the CSV annotation, each naming label as the value. rffLinkAPI, dataset, problem,
 * elementLabel and elementLevelLabel have plain getters only.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

public class ReasonForNotAchievingGoodEntity {
	/**
	 * Source of the Classification Element column; distinct from elementLabel, which reads the
	 * class-element-label key and has no annotated getter.
	 */
	@SerializedName("element")
	ReasonsForNotAchievingGoodNode element = new ReasonsForNotAchievingGoodNode();

	@SerializedName("rff-link")
	ReasonsForNotAchievingGoodNode rffLink = new ReasonsForNotAchievingGoodNode();

	/**
	 * Read from rff-api-link and kept beside rffLink, but its getter carries no CSV annotation,
	 * unlike getRffLink.
	 */
	@SerializedName("rff-api-link")
	ReasonsForNotAchievingGoodNode rffLinkAPI = new ReasonsForNotAchievingGoodNode();

	@SerializedName("rff-type")
	ReasonsForNotAchievingGoodNode rffType = new ReasonsForNotAchievingGoodNode();

	@SerializedName("cycle")
	ReasonsForNotAchievingGoodNode cycle = new ReasonsForNotAchievingGoodNode();

	@SerializedName("dataset")
	ReasonsForNotAchievingGoodNode dataset = new ReasonsForNotAchievingGoodNode();
	@SerializedName("waterbody")
	ReasonsForNotAchievingGoodNode waterbody = new ReasonsForNotAchievingGoodNode();
	@SerializedName("activity")
	ReasonsForNotAchievingGoodNode activity = new ReasonsForNotAchievingGoodNode();

	@SerializedName("activity-certainty")
	ReasonsForNotAchievingGoodNode activityCertainty = new ReasonsForNotAchievingGoodNode();

	@SerializedName("business-sector")
	ReasonsForNotAchievingGoodNode businessSector = new ReasonsForNotAchievingGoodNode();

	@SerializedName("category")
	ReasonsForNotAchievingGoodNode category = new ReasonsForNotAchievingGoodNode();

	@SerializedName("category-certainty")
	ReasonsForNotAchievingGoodNode categoryCertainty = new ReasonsForNotAchievingGoodNode();

	@SerializedName("pressure-tier1")
	ReasonsForNotAchievingGoodNode pressureTier1 = new ReasonsForNotAchievingGoodNode();
	@SerializedName("pressure-tier2")
	ReasonsForNotAchievingGoodNode pressureTier2 = new ReasonsForNotAchievingGoodNode();

	@SerializedName("problem")
	ReasonsForNotAchievingGoodNode problem = new ReasonsForNotAchievingGoodNode();

	@SerializedName("swmi")
	ReasonsForNotAchievingGoodNode swmi = new ReasonsForNotAchievingGoodNode();
	@SerializedName("swmi-certainty")
	ReasonsForNotAchievingGoodNode swmiCertainty = new ReasonsForNotAchievingGoodNode();
	/**
	 * The Java name differs from its JSON key, class-element-label, so JSON payloads must use the
	 * key while Java callers use elementLabel.
	 */
	@SerializedName("class-element-label")
	ReasonsForNotAchievingGoodNode elementLabel = new ReasonsForNotAchievingGoodNode();
	@SerializedName("element-level-label")
	ReasonsForNotAchievingGoodNode elementLevelLabel = new ReasonsForNotAchievingGoodNode();
	/**
	 * year and status bind to classification-year and classification-status; their getters carry
	 * order keys g and i.
	 */
	@SerializedName("classification-year")
	ReasonsForNotAchievingGoodNode year = new ReasonsForNotAchievingGoodNode();
	@SerializedName("classification-status")
	ReasonsForNotAchievingGoodNode status = new ReasonsForNotAchievingGoodNode();
	@SerializedName("rnagurl")
	ReasonsForNotAchievingGoodNode rnagurl = new ReasonsForNotAchievingGoodNode();
	@SerializedName("wbtype")
	ReasonsForNotAchievingGoodNode wbtype = new ReasonsForNotAchievingGoodNode();
	@SerializedName("wbid")
	ReasonsForNotAchievingGoodNode wbid = new ReasonsForNotAchievingGoodNode();
	/**
	 * Bound to the run-together key classificationlevel; its annotated getter sits among the
	 * setters further down.
	 */
	@SerializedName("classificationlevel")
	ReasonsForNotAchievingGoodNode classificationLevel = new ReasonsForNotAchievingGoodNode();
	/**
	 * opcatchment, mgcatchment and rbd bind to run-together catchment and district keys, and their
	 * getters hold the lowest order keys: c, b and a.
	 */
	@SerializedName("operationalcatchment")
	ReasonsForNotAchievingGoodNode opcatchment = new ReasonsForNotAchievingGoodNode();
	@SerializedName("managementcatchment")
	ReasonsForNotAchievingGoodNode mgcatchment = new ReasonsForNotAchievingGoodNode();
	@SerializedName("riverbasindistrict")
	ReasonsForNotAchievingGoodNode rbd = new ReasonsForNotAchievingGoodNode();
	@SerializedName("pressure-tier3")
	ReasonsForNotAchievingGoodNode pressureTier3 = new ReasonsForNotAchievingGoodNode();
	@SerializedName("swmi-header")
	ReasonsForNotAchievingGoodNode swmiHeader = new ReasonsForNotAchievingGoodNode();
	@SerializedName("outcome")
	ReasonsForNotAchievingGoodNode outcome = new ReasonsForNotAchievingGoodNode();
	

	/**
	 * Order keys are single letters, and the 26 annotated getters in this class use every letter
	 * from a to z once each, so a new column needs a key that does not clash with these; value
	 * names the node property used for the cell, label throughout.
	 */
	@CsvSerializedEntry(header = "Id", value = "label", order = "v")
	public ReasonsForNotAchievingGoodNode getRffLink() {
		return rffLink;
	}

	/**
	 * No CsvSerializedEntry here, so this node gets no header or order key, though Gson still
	 * binds it.
	 */
	public ReasonsForNotAchievingGoodNode getRffLinkAPI() {
		return rffLinkAPI;
	}

	@CsvSerializedEntry(header = "Rnag URL", value = "label", order = "w")
	public ReasonsForNotAchievingGoodNode getRnagurl() {
		return rnagurl;
	}

	/**
	 * The water body group runs d, e, f: this name column, then wbid (e) and wbtype (f), though
	 * the getters appear here in the order d, f, e.
	 */
	@CsvSerializedEntry(header = "water body", value = "label", order = "d")
	public ReasonsForNotAchievingGoodNode getWaterbody() {
		return waterbody;
	}

	@CsvSerializedEntry(header = "Water body type", value = "label", order = "f")
	public ReasonsForNotAchievingGoodNode getWbtype() {
		return wbtype;
	}

	@CsvSerializedEntry(header = "Water body id", value = "label", order = "e")
	public ReasonsForNotAchievingGoodNode getWbid() {
		return wbid;
	}

	@CsvSerializedEntry(header = "Cycle", value = "label", order = "h")
	public ReasonsForNotAchievingGoodNode getCycle() {
		return cycle;
	}

	/**
	 * The keys place year before cycle (g before h), although getCycle is declared first.
	 */
	@CsvSerializedEntry(header = "Classification Year", value = "label", order = "g")
	public ReasonsForNotAchievingGoodNode getYear() {
		return year;
	}

	/**
	 * Reads element, not elementLabel, and takes k, which falls between classification level (j)
	 * and category (l).
	 */
	@CsvSerializedEntry(header = "Classification Element", value = "label", order = "k")
	public ReasonsForNotAchievingGoodNode getElement() {
		return element;
	}

	@CsvSerializedEntry(header = "Classification Status", value = "label", order = "i")
	public ReasonsForNotAchievingGoodNode getStatus() {
		return status;
	}

	/**
	 * Reason type takes n, after category and its certainty (l, m) and before business sector (o),
	 * which is declared further down.
	 */
	@CsvSerializedEntry(header = "Reason type", value = "label", order = "n")
	public ReasonsForNotAchievingGoodNode getRffType() {
		return rffType;
	}

	/**
	 * Swmi and its certainty take p and q. Activity and its certainty follow with r and s.
	 */
	@CsvSerializedEntry(header = "Swmi", value = "label", order = "p")
	public ReasonsForNotAchievingGoodNode getSwmi() {
		return swmi;
	}

	@CsvSerializedEntry(header = "Swmi Certainty", value = "label", order = "q")
	public ReasonsForNotAchievingGoodNode getSwmiCertainty() {
		return swmiCertainty;
	}

	@CsvSerializedEntry(header = "Activity", value = "label", order = "r")
	public ReasonsForNotAchievingGoodNode getActivity() {
		return activity;
	}

	@CsvSerializedEntry(header = "Activity Certainty", value = "label", order = "s")
	public ReasonsForNotAchievingGoodNode getActivityCertainty() {
		return activityCertainty;
	}

	@CsvSerializedEntry(header = "Category", value = "label", order = "l")
	public ReasonsForNotAchievingGoodNode getCategory() {
		return category;
	}

	@CsvSerializedEntry(header = "Category Certainty", value = "label", order = "m")
	public ReasonsForNotAchievingGoodNode getCategoryCertainty() {
		return categoryCertainty;
	}

	@CsvSerializedEntry(header = "Business Sector", value = "label", order = "o")
	public ReasonsForNotAchievingGoodNode getBusinessSector() {
		return businessSector;
	}

	/**
	 * Pressure tiers 1 and 2 take t and u, but tier 3 takes x, so the Id (v) and Rnag URL (w) keys
	 * fall between them.
	 */
	@CsvSerializedEntry(header = "Pressure Tier 1", value = "label", order = "t")
	public ReasonsForNotAchievingGoodNode getPressureTier1() {
		return pressureTier1;
	}

	@CsvSerializedEntry(header = "Pressure Tier 2", value = "label", order = "u")
	public ReasonsForNotAchievingGoodNode getPressureTier2() {
		return pressureTier2;
	}

	/**
	 * Keys a, b and c, the lowest in the class, belong to the district and catchment getters even
	 * though these are declared late.
	 */
	@CsvSerializedEntry(header = "River Basin District", value = "label", order = "a")
	public ReasonsForNotAchievingGoodNode getRbd() {
		return rbd;
	}

	@CsvSerializedEntry(header = "Management Catchment", value = "label", order = "b")
	public ReasonsForNotAchievingGoodNode getMgcatchment() {
		return mgcatchment;
	}

	@CsvSerializedEntry(header = "Operational Catchment", value = "label", order = "c")
	public ReasonsForNotAchievingGoodNode getOpcatchment() {
		return opcatchment;
	}

	/**
	 * x, y and z are the last three keys, so if columns follow key order, tier 3, the swmi header
	 * and the investigation outcome end each row.
	 */
	@CsvSerializedEntry(header = "Pressure Tier 3", value = "label", order = "x")
	public ReasonsForNotAchievingGoodNode getPressureTier3() {
		return pressureTier3;
	}

	/**
	 * Bound to the swmi-header key; its header text differs from the plain Swmi column (p).
	 */
	@CsvSerializedEntry(header = "National Swmi Header", value = "label", order = "y")
	public ReasonsForNotAchievingGoodNode getSwmiHeader() {
		return swmiHeader;
	}

	@CsvSerializedEntry(header = "Investigation outcome", value = "label", order = "z")
	public ReasonsForNotAchievingGoodNode getOutcome() {
		return outcome;
	}

	/**
	 * Each setter stores the given node reference unchanged; passing null replaces the default
	 * node, and the matching getter then returns null.
	 */
	public void setElement(ReasonsForNotAchievingGoodNode element) {
		this.element = element;
	}

	public void setCycle(ReasonsForNotAchievingGoodNode cycle) {
		this.cycle = cycle;
	}

	public void setYear(ReasonsForNotAchievingGoodNode year) {
		this.year = year;
	}

	public void setStatus(ReasonsForNotAchievingGoodNode status) {
		this.status = status;
	}

	/**
	 * dataset has no annotated getter, so it travels in JSON only.
	 */
	public ReasonsForNotAchievingGoodNode getDataset() {
		return dataset;
	}

	public void setDataset(ReasonsForNotAchievingGoodNode dataset) {
		this.dataset = dataset;
	}

	public void setWaterbody(ReasonsForNotAchievingGoodNode waterbody) {
		this.waterbody = waterbody;
	}

	public void setActivity(ReasonsForNotAchievingGoodNode activity) {
		this.activity = activity;
	}

	public void setActivityCertainty(
			ReasonsForNotAchievingGoodNode activityCertainty) {
		this.activityCertainty = activityCertainty;
	}

	public void setBusinessSector(ReasonsForNotAchievingGoodNode businessSector) {
		this.businessSector = businessSector;
	}

	public void setCategory(ReasonsForNotAchievingGoodNode category) {
		this.category = category;
	}

	public void setCategoryCertainty(
			ReasonsForNotAchievingGoodNode categoryCertainty) {
		this.categoryCertainty = categoryCertainty;
	}

	public void setSwmiCertainty(ReasonsForNotAchievingGoodNode swmiCertainty) {
		this.swmiCertainty = swmiCertainty;
	}

	public void setPressureTier1(ReasonsForNotAchievingGoodNode pressureTier1) {
		this.pressureTier1 = pressureTier1;
	}

	public void setPressureTier2(ReasonsForNotAchievingGoodNode pressureTier2) {
		this.pressureTier2 = pressureTier2;
	}

	/**
	 * problem, like dataset, has a plain getter and no CSV entry.
	 */
	public ReasonsForNotAchievingGoodNode getProblem() {
		return problem;
	}

	public void setProblem(ReasonsForNotAchievingGoodNode problem) {
		this.problem = problem;
	}

	public void setSwmi(ReasonsForNotAchievingGoodNode swmi) {
		this.swmi = swmi;
	}

	public void setRffLink(ReasonsForNotAchievingGoodNode rffLink) {
		this.rffLink = rffLink;
	}

	public void setRffLinkAPI(ReasonsForNotAchievingGoodNode rffLinkAPI) {
		this.rffLinkAPI = rffLinkAPI;
	}

	public void setRffType(ReasonsForNotAchievingGoodNode rffType) {
		this.rffType = rffType;
	}

	/**
	 * elementLabel and elementLevelLabel have plain getters only, unlike element.
	 */
	public ReasonsForNotAchievingGoodNode getElementLabel() {
		return elementLabel;
	}

	public void setElementLabel(ReasonsForNotAchievingGoodNode elementLabel) {
		this.elementLabel = elementLabel;
	}

	public ReasonsForNotAchievingGoodNode getElementLevelLabel() {
		return elementLevelLabel;
	}

	public void setElementLevelLabel(
			ReasonsForNotAchievingGoodNode elementLevelLabel) {
		this.elementLevelLabel = elementLevelLabel;
	}

	public void setRnagurl(ReasonsForNotAchievingGoodNode rnagurl) {
		this.rnagurl = rnagurl;
	}

	public void setWbtype(ReasonsForNotAchievingGoodNode wbtype) {
		this.wbtype = wbtype;
	}

	public void setPressureTier3(ReasonsForNotAchievingGoodNode pressureTier3) {
		this.pressureTier3 = pressureTier3;
	}

	public void setSwmiHeader(ReasonsForNotAchievingGoodNode swmiHeader) {
		this.swmiHeader = swmiHeader;
	}

	/**
	 * Declared among the setters but keyed j, between status (i) and element (k).
	 */
	@CsvSerializedEntry(header = "Classification Level", value = "label", order = "j")
	public ReasonsForNotAchievingGoodNode getClassificationLevel() {
		return classificationLevel;
	}

	public void setClassificationLevel(
			ReasonsForNotAchievingGoodNode classificationLevel) {
		this.classificationLevel = classificationLevel;
	}

	/**
	 * The wbid node feeds the Water body id column (e).
	 */
	public void setWbid(ReasonsForNotAchievingGoodNode wbid) {
		this.wbid = wbid;
	}

	public void setMgcatchment(ReasonsForNotAchievingGoodNode mgcatchment) {
		this.mgcatchment = mgcatchment;
	}

	public void setRbd(ReasonsForNotAchievingGoodNode rbd) {
		this.rbd = rbd;
	}

	public void setOpcatchment(ReasonsForNotAchievingGoodNode opcatchment) {
		this.opcatchment = opcatchment;
	}

	public void setOutcome(ReasonsForNotAchievingGoodNode outcome) {
		this.outcome = outcome;
	}

}
