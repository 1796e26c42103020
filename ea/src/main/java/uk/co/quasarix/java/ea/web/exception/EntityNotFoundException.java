/*
 * Answers with status 200, not 404, and renders the entity-not-found JSP with the message as its
 * model. Action throws it with "Action" when its query returns no rows, so that case shows as an
 * ordinary page.
 */
package uk.co.quasarix.java.ea.web.exception;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.server.mvc.Viewable;

public class EntityNotFoundException
        extends WebApplicationException {

    private static final long serialVersionUID = 1L;

    public EntityNotFoundException() {
        super(Response.status(200).entity(new Viewable("/jsp/entity_not_found", "")).build());
    }

    public EntityNotFoundException(String message) {
        super(Response.status(200).entity(new Viewable("/jsp/entity_not_found", message)).build());
    }
}
