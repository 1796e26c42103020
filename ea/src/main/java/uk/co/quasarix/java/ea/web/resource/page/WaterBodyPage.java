/*
 * Model for an HTML water-body view, holding two JSON strings plus a growing list of
 * WaterBodyPADetail entries, rendered through Jersey MVC and bound by JAXB field by field. Callers
 * build it with a constructor, then append details one at a time through addPADetail.
 */
package uk.co.quasarix.java.ea.web.resource.page;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import jersey.repackaged.com.google.common.base.Objects;

import org.glassfish.jersey.server.mvc.Template;

import uk.co.quasarix.java.ea.dorvonex.WaterBodyPADetail;

@Template
@Produces(MediaType.TEXT_HTML + ";qs=5")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WaterBodyPage {
	private String json;
	private String jsonClassification;
	/**
	 * Starting with an empty list lets addPADetail work after either constructor without a null
	 * check.
	 */
	private List<WaterBodyPADetail> paDetails = new ArrayList<WaterBodyPADetail>();

	public WaterBodyPage() {
	}

	public WaterBodyPage(String json, String jsonClassification) {
		this.json = json;
		this.jsonClassification = jsonClassification;
	}

	public String getJson() {
		return json;
	}
	
	/**
	 * The paDetails list is left out of this output.
	 */
	@Override
    public String toString() {
        return Objects.toStringHelper(WaterBodyPage.class)
                .add("json", json)
                .add("jsonClassification", jsonClassification)
                .toString();
    }

	public void setJson(String json) {
		this.json = json;
	}

	public String getJsonClassification() {
		return jsonClassification;
	}

	public void setJsonClassification(String jsonClassification) {
		this.jsonClassification = jsonClassification;
	}

	public void addPADetail(WaterBodyPADetail waterBodypDetail) {
		this.paDetails.add(waterBodypDetail);
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this page.
	 */
	public List<WaterBodyPADetail> getPADetails() {
		return this.paDetails;
	}

}
