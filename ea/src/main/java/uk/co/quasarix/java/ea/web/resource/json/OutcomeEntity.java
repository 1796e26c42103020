/*
 * Models one outcome row for a water body: classification level and element, cycle, status, year,
 * outcome type, publish date, water body type and a gml node, each a node object under its own
 * JSON key. Most getters carry a CSV annotation giving a column header and an order key, while
 * getPublishDate and getGmlRlNode carry none. The order keys here are i and n through s, and
 * OutcomeEntityCsv adds other letters from a to m plus t.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

public class OutcomeEntity extends GenericNodeEntity{

	@SerializedName("level")
	ReasonsForNotAchievingGoodNode level;
	@SerializedName("element")
	ReasonsForNotAchievingGoodNode element;
	@SerializedName("cycle")
	ReasonsForNotAchievingGoodNode cycle;
	@SerializedName("status")
	ReasonsForNotAchievingGoodNode status;
	@SerializedName("year")
	ReasonsForNotAchievingGoodNode year;

	@SerializedName("outcome-type")
	ReasonsForNotAchievingGoodNode outcomeType;
	
	@SerializedName("publish-date")
	ReasonsForNotAchievingGoodNode publishDate;

	@SerializedName("wb-type")
	ReasonsForNotAchievingGoodNode typeWb;
	@SerializedName("gml-rl")
	ReasonsForNotAchievingGoodNode gmlRlNode;
	
	
	

	/**
	 * Gives every node a fresh empty instance, so a new entity holds no null nodes and each node
	 * key appears in Gson output; subclasses calling super() get the same start.
	 */
	public OutcomeEntity(){

	
		level = new ReasonsForNotAchievingGoodNode();
		element= new ReasonsForNotAchievingGoodNode();
		cycle= new ReasonsForNotAchievingGoodNode();
		status= new ReasonsForNotAchievingGoodNode();
		year= new ReasonsForNotAchievingGoodNode();
		outcomeType= new ReasonsForNotAchievingGoodNode();
		publishDate = new ReasonsForNotAchievingGoodNode();
		typeWb = new ReasonsForNotAchievingGoodNode();
		gmlRlNode = new ReasonsForNotAchievingGoodNode();
	}


 /**
  * Order keys in this class are typeWb i, year n, cycle o, status p, level q, element r and
  * outcomeType s, so element's r follows level's q.
  */
 @CsvSerializedEntry(header="Classification Item",value="label", order="r")
	public ReasonsForNotAchievingGoodNode getElement() {
		return element;
	}

	public void setElement(ReasonsForNotAchievingGoodNode element) {
		this.element = element;
	}

	 @CsvSerializedEntry(header="Cycle",value="label", order="o")
	public ReasonsForNotAchievingGoodNode getCycle() {
		return cycle;
	}

	public void setCycle(ReasonsForNotAchievingGoodNode cycle) {
		this.cycle = cycle;
	}

	 @CsvSerializedEntry(header="Classification Level",value="label", order="q")
	public ReasonsForNotAchievingGoodNode getLevel() {
		return level;
	}

	public void setLevel(ReasonsForNotAchievingGoodNode level) {
		this.level = level;
	}

 @CsvSerializedEntry(header="Status",value="label", order="p")
	public ReasonsForNotAchievingGoodNode getStatus() {
		return status;
	}

	public void setStatus(ReasonsForNotAchievingGoodNode status) {
		this.status = status;
	}

 @CsvSerializedEntry(header="Year",value="label", order="n")
	public ReasonsForNotAchievingGoodNode getYear() {
		return year;
	}

	public void setYear(ReasonsForNotAchievingGoodNode year) {
		this.year = year;
	}

 @CsvSerializedEntry(header="ObjectiveType",value="label", order="s")
	public ReasonsForNotAchievingGoodNode getOutcomeType() {
		return outcomeType;
	}

	public void setOutcomeType(ReasonsForNotAchievingGoodNode outcomeType) {
		this.outcomeType = outcomeType;
	}

	/**
	 * Has no CSV annotation, unlike the neighbouring getters.
	 */
	public ReasonsForNotAchievingGoodNode getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(ReasonsForNotAchievingGoodNode publishDate) {
		this.publishDate = publishDate;
	}

 @CsvSerializedEntry(header="Water body type",value="label", order="i")
	public ReasonsForNotAchievingGoodNode getTypeWb() {
		return typeWb;
	}

	public void setTypeWb(ReasonsForNotAchievingGoodNode typeWb) {
		this.typeWb = typeWb;
	}

	
	@Override
	public String toString() {
		// Builds the text from nodes declared in this class only; inherited fields are not
		// printed.
		StringBuilder builder = new StringBuilder();
		builder.append("OutcomeEntity [level=");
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
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Holds the node read from the JSON key "gml-rl"; like the publish date, it has no CSV
	 * annotation.
	 */
	public ReasonsForNotAchievingGoodNode getGmlRlNode() {
		return gmlRlNode;
	}

	public void setGmlRlNode(ReasonsForNotAchievingGoodNode gmlRlNode) {
		this.gmlRlNode = gmlRlNode;
	}


	

}
