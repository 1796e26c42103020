/*
 * Carries one unparsed JSON string into an HTML template rendered by Jersey MVC, and JAXB binds
 * the field directly. It is filled by the one-argument constructor or by setJson.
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
public class RdbPage {
	private String json;

	/**
	 * JAXB needs this constructor, which leaves json null until it is set.
	 */
	public RdbPage() {
	};

	public RdbPage(String json) {
		this.json = json;
	}

	public String getJson() {
		return json;
	}

	@Override
    public String toString() {
        return Objects.toStringHelper(RdbPage.class)
                .add("json", json)
                .toString();
    }

	public void setJson(String json) {
		this.json = json;
	}
}
