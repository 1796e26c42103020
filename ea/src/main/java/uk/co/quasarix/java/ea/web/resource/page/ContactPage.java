/*
 * An empty model for an HTML view rendered through Jersey MVC. It carries no data, so the template
 * gets only the instance, and toString prints the class name with empty braces.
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
public class ContactPage {
	
	@Override
    public String toString() {
        return Objects.toStringHelper(ContactPage.class)
                .toString();
    }
}
