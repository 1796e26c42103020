/*
 * Configures the Jersey application. It scans three packages for resources and providers, which
 * brings in the page resources, the AutoComplete and Action resources and the exception mappers.
 * It then registers JSON support, JSP rendering, two custom response filters, request logging and
 * on-demand tracing, all in the constructor before Jersey serves anything.
 */
package uk.co.quasarix.java.ea.web;

import org.glassfish.jersey.filter.LoggingFilter;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.TracingConfig;
import org.glassfish.jersey.server.mvc.jsp.JspMvcFeature;

import uk.co.quasarix.java.ea.web.exception.CustomNotFoundException;
import uk.co.quasarix.java.ea.web.filter.LegendGeneratorFilter;
import uk.co.quasarix.java.ea.web.filter.XFrameOptionsResponseFilter;
import uk.co.quasarix.java.ea.web.resource.AutoComplete;
import uk.co.quasarix.java.ea.web.resource.page.EnvironmentalAgencyRoot;

public class MyApplication
        extends ResourceConfig {

    public MyApplication() {
        packages(EnvironmentalAgencyRoot.class.getPackage().getName(),
                AutoComplete.class.getPackage().getName(),
                CustomNotFoundException.class.getPackage().getName());
        register(JacksonFeature.class);
        // Lets the Viewable entities returned by resources and exception mappers resolve to JSP
        // pages such as /jsp/error_generic_fatal.
        register(JspMvcFeature.class);
        register(XFrameOptionsResponseFilter.class);
        register(LegendGeneratorFilter.class);
        //Server request and response logging:
        register(LoggingFilter.class);

        // With ON_DEMAND, Jersey traces only requests that carry its X-Jersey-Tracing-Accept
        // header.
        property("jersey.config.server.tracing.type", TracingConfig.ON_DEMAND.name());
    }
}
