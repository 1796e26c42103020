/*
 * Turns any BadRequestException raised during a request into a 400 response that renders the
 * generic fatal-error JSP with an empty-string model; the package scan finds it through @Provider.
 */
package uk.co.quasarix.java.ea.web.exception;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.mvc.Viewable;

@Provider
public class CustomBadRequestException
        implements ExceptionMapper<BadRequestException> {

    @Override
    public Response toResponse(BadRequestException exception) {
        return Response.status(400).entity(new Viewable("/jsp/error_generic_fatal", "")).build();
    }
}
