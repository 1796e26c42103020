/*
 * JAXB root wrapper whose LevelResult entries are serialised under the name level2, taken from the
 * field because access is by field. The GET method returns the object itself as JSON or XML.
 */
package uk.co.quasarix.java.ea.web.resource;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class LevelResultList {
	
	List<LevelResult> level2 = new ArrayList<LevelResult> ();
	
	/**
	 * Keeps the caller's list reference in place of the default empty list, so a null argument
	 * leaves level2 null.
	 */
	public LevelResultList(List<LevelResult> results) {
		super();
		this.level2 = results;
	}
	
	public LevelResultList() {
		super();
	}
	
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public LevelResultList getRepresentation() {
		return this;
	}

	public List<LevelResult> getLevel2() {
		return level2;
	}
	public void setLevel2(List<LevelResult> level2) {
		this.level2 = level2;
	}

}
