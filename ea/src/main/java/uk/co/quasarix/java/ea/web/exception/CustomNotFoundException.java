/*
 * Acts both as the 404 mapper, which Jersey calls for any NotFoundException such as an unmatched
 * path, and as an exception that code can throw to get the same page-not-found JSP.
 */
package uk.co.quasarix.java.ea.web.exception;

import javax.ws.rs.NotFoundException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.mvc.Viewable;

@Provider
public class CustomNotFoundException
        extends WebApplicationException
        implements ExceptionMapper<NotFoundException> {

    private static final long serialVersionUID = 1L;

    @Override
    public Response toResponse(NotFoundException exception) {
        return Response.status(404).entity(new Viewable("/jsp/error_page_not_found", "")).build();
    }

    public CustomNotFoundException() {
        // A thrown instance is a WebApplicationException but not a NotFoundException, so it is
        // answered with this embedded response rather than through the mapper above.
        super(Response.status(404).entity(new Viewable("/jsp/error_page_not_found", "")).build());
    }
}
