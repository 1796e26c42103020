/*
 * Holds three unparsed strings as the model for an HTML view rendered through Jersey MVC, and JAXB
 * reads and writes the fields directly. Values come from the three-argument constructor, or from
 * setters after the no-argument constructor has left every field null.
 */
package uk.co.quasarix.java.ea.web.resource.page;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import jersey.repackaged.com.google.common.base.Objects;

import org.glassfish.jersey.server.mvc.Template;

@Template
@Produces(MediaType.TEXT_HTML + ";qs=5")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OutcomePage {
	private String json;
	private String jsonHierarchy;
	private String testData; 

	public OutcomePage() {
	};
	
	public OutcomePage(String json, String jsonHierarchy, String testData) {
		this.json = json;
		this.jsonHierarchy = jsonHierarchy;
		this.testData = testData;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
	
	public String getJsonHierarchy() {
		return jsonHierarchy;
	}
	
	public void setJsonHierarchy(String jsonHierarchy) {
		this.jsonHierarchy = jsonHierarchy;
	}
	
	public String getTestData() {
		return testData;
	}
	
	public void setTestData(String testData) {
		this.testData = testData;
	}
	
	/**
	 * The output shows json and jsonHierarchy, while testData is not printed.
	 */
	@Override
    public String toString() {
        return Objects.toStringHelper(OutcomePage.class)
        		.add("json", json)
        		.add("jsonHierarchy", jsonHierarchy)	
        		.add("test", "Is this added?")
        		.toString();
    }

}
