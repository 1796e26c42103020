/*
 * A title-and-description bean that, when requested as XML or JSON, returns itself for JAX-RS to
 * serialise.
 */
package uk.co.quasarix.java.ea.web.resource;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import jersey.repackaged.com.google.common.base.Objects;

import org.glassfish.jersey.server.mvc.Template;

@Template
@Produces(MediaType.TEXT_HTML + ";qs=5") @XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SpatialObject {

	private String title;
    private String description;

    public SpatialObject() { }

    public SpatialObject(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
    
    /**
     * Returns this same instance, so the response carries the current title and description.
     */
    @GET
    @Produces({ MediaType.APPLICATION_XML, MediaType.TEXT_XML, MediaType.APPLICATION_JSON })
    public SpatialObject getXml() {
        return this;
    }

    @Override
    public String toString() {
        // Gives e.g. "SpatialObject{title=a, description=b}".
        return Objects.toStringHelper(SpatialObject.class)
                .add("title", title)
                .add("description", description)
                .toString();
    }
}
