/*
 * Maps NotAcceptableException, which is raised when no @Produces type fits the request's Accept
 * header, to a 406 response that renders the not-acceptable JSP with an empty-string model.
 */
package uk.co.quasarix.java.ea.web.exception;

import javax.ws.rs.NotAcceptableException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.mvc.Viewable;

@Provider
public class CustomNotAcceptableException
        implements ExceptionMapper<NotAcceptableException> {

    @Override
    public Response toResponse(NotAcceptableException exception) {
        return Response.status(406).entity(new Viewable("/jsp/error_not_acceptable", "")).build();
    }
}
