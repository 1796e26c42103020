/*
 * One row of counts for a water body category. The JSON keys match the column titles in
 * WaterBodyAggregation's header, so each field lines up under its heading.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.glassfish.jersey.server.mvc.Template;

@Template
@Produces(MediaType.TEXT_HTML + ";qs=5")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WaterBodyCategoryAggregation {

	@SerializedName("Water body categories")
	String category;

	@SerializedName("Natural")
	int natural = 0;

	@SerializedName("Artificial")
	int artificial = 0;

	@SerializedName("Heavily modified")
	int heavilyModified = 0;

	@SerializedName("Total")
	int total = 0;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getNatural() {
		return natural;
	}

	/**
	 * Adds to the current count instead of replacing it, so two natural-mapped inputs of 5 and 3
	 * give 8. setArtificial, setHeavilyModified and setTotal overwrite instead.
	 */
	public void setNatural(int natural) {
		this.natural += natural;
	}

	public int getArtificial() {
		return artificial;
	}

	public void setArtificial(int artificial) {
		this.artificial = artificial;
	}

	public int getHeavilyModified() {
		return heavilyModified;
	}

	public void setHeavilyModified(int heavilyModified) {
		this.heavilyModified = heavilyModified;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
	
	/**
	 * Sets every field directly, bypassing the adding behaviour of setNatural.
	 */
	public WaterBodyCategoryAggregation(String category, int natural,  int artificial, int heavilyModified, int total) {
		this.category = category;
		this.natural = natural;
		this.artificial = artificial;
		this.heavilyModified = heavilyModified;
		this.total = total;
	}
	
	/**
	 * Adds all four counts from the argument into this row and leaves the category untouched. The
	 * sums are plain int additions with no overflow check.
	 */
	public void merge (WaterBodyCategoryAggregation wbagg) {
		this.artificial += wbagg.artificial;
		this.heavilyModified += wbagg.heavilyModified;
		this.natural += wbagg.natural;
		this.total += wbagg.total;
	}
	
	public WaterBodyCategoryAggregation() {

	}
}
