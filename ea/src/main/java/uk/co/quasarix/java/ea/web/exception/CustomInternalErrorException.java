/*
 * Maps InternalServerErrorException to a 500 response that renders the same generic fatal-error
 * JSP used by GenericFatalException, with an empty-string model, so the page gets no detail about
 * the cause.
 */
package uk.co.quasarix.java.ea.web.exception;

import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.mvc.Viewable;

@Provider
public class CustomInternalErrorException
        implements ExceptionMapper<InternalServerErrorException> {

    @Override
    public Response toResponse(InternalServerErrorException exception) {
        return Response.status(500).entity(new Viewable("/jsp/error_generic_fatal", "")).build();
    }
}
