/*
 * Answers with status 500 and the generic fatal-error JSP, with the given message or an empty
 * string as the model. Action throws it when it cannot build its Dorvonex template.
 */
package uk.co.quasarix.java.ea.web.exception;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.server.mvc.Viewable;

public class GenericFatalException
        extends WebApplicationException {

    private static final long serialVersionUID = 1L;

    public GenericFatalException() {
        super(Response.status(500).entity(new Viewable("/jsp/error_generic_fatal", "")).build());
    }

    public GenericFatalException(String message) {
        super(Response.status(500).entity(new Viewable("/jsp/error_generic_fatal", message)).build());
    }
}
