/*
 * Answers with status 400 and the no-summary JSP, with the message, or an empty string for the
 * no-argument form, as the model; the response is fixed when the exception is built.
 */
package uk.co.quasarix.java.ea.web.exception;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.server.mvc.Viewable;

public class NoSummaryException
        extends WebApplicationException {

    private static final long serialVersionUID = 1L;

    public NoSummaryException() {
        super(Response.status(400).entity(new Viewable("/jsp/error_no_summary", "")).build());
    }

    public NoSummaryException(String message) {
        super(Response.status(400).entity(new Viewable("/jsp/error_no_summary", message)).build());
    }
}
