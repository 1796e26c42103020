/*
 * Adds an X-Frame-Options header of SAMEORIGIN to every response that passes through this JAX-RS
 * filter.
 */
package uk.co.quasarix.java.ea.web.filter;

import java.io.IOException;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;

/**
 * Lets only pages of this site frame the responses, against clickjacking.
 */
public class XFrameOptionsResponseFilter implements ContainerResponseFilter {

	@Override
	public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext)
			throws IOException {
		// putSingle replaces any value already set, so the header appears once.
		responseContext.getHeaders().putSingle("X-Frame-Options", "SAMEORIGIN");
	}
}
