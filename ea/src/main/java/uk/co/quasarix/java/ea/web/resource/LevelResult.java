/*
 * Simple JAXB bean that pairs a level-two name with its value and is serialised by field.
 * LevelResultList holds these in its level2 list. The no-argument constructor exists because JAXB
 * needs one to create instances while reading data in.
 */
package uk.co.quasarix.java.ea.web.resource;

import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.glassfish.jersey.server.mvc.Template;

@Template
@Produces("text/html;qs=5")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class LevelResult {
	
	String level2Name;
	String level2Value;
	
	
	public LevelResult() {
		super();
	}
	public String getLevel2Name() {
		return level2Name;
	}
	public void setLevel2Name(String level2Name) {
		this.level2Name = level2Name;
	}
	public String getLevel2Value() {
		return level2Value;
	}
	public void setLevel2Value(String level2Value) {
		this.level2Value = level2Value;
	}
	/**
	 * Sets both fields in one call for code that builds results directly.
	 */
	public LevelResult(String level2Name, String level2Value) {
		super();
		this.level2Name = level2Name;
		this.level2Value = level2Value;
	}
	
	

}
