/*
 * Builds the glossary page. It reads every row of the glossaryNS getGlossaryResult query through a
 * newly created Dorvonex template and turns each row into a GlossaryEntity with a Label cell and a
 * Description cell. Gson then serialises the GlossaryWrapper to JSON, and that string goes to the
 * GlossaryPage template under the key json. A failure to create the template raises
 * GenericFatalException, and a failure of the query raises InvalidParametersException.
 */
package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Viewable;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.java.ea.dorvonex.GlossaryResult;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.GlossaryEntity;
import uk.co.quasarix.java.ea.web.resource.json.GlossaryWrapper;

@Path("glossary")
@Singleton 
@Produces("text/html;qs=5")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Glossary {

	static Logger log = Logger.getLogger(Glossary.class);
	/**
	 * A single Gson instance is shared by all requests as a static field, and Gson instances can
	 * be used from several threads.
	 */
	static Gson gson = Outcome.GsonFactory.build(null, null);
	
	@Path("/")
	@GET
	public Response run() {
		
		DorvonexTemplate template = null;
		List<GlossaryResult> result = null;
		try {
			template = (new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext())).getDorvonexTemplate();
		} catch (Exception e) {
			throw new GenericFatalException("Dorvonex could not create template");
		}
		try {
			// The query takes an empty parameter map, so every glossary row is returned with no
			// filter.
			result = template.selectForList("glossaryNS","getGlossaryResult", new HashMap<String, Object> (), GlossaryResult.class);
		} catch (Exception ex) {
			log.error("Error at Twinckle getAdvancedSearchResult()", ex);
			throw new InvalidParametersException();
		}
		log.debug(result);
		
		GlossaryWrapper jsonAsObject = new GlossaryWrapper();
		
		// Items are appended in the order the query returned them, so the page lists terms in that
		// order.
		for( GlossaryResult body :  result )
		{
			log.debug("GlossaryResult: " + body);
			GlossaryEntity glossary = new GlossaryEntity();
			// The Label cell holds the term with the row's lda value as its url and order 1. The
			// Description cell holds the description with an empty url and order 2.
			glossary.getLabel().setColor("");
			glossary.getLabel().setName("Label");
			glossary.getLabel().setLabel(body.getLabel());
			glossary.getLabel().setUrl(body.getLda());
			glossary.getLabel().setOrder("1");
			
			glossary.getDescription().setColor("");
			glossary.getDescription().setName("Description");
			glossary.getDescription().setLabel(body.getDescription());
			glossary.getDescription().setUrl("");
			glossary.getDescription().setOrder("2");
			
			jsonAsObject.getItems().add(glossary);
		}
		// The whole wrapper becomes one JSON string that the page template embeds.
		String json = gson.toJson(jsonAsObject);
		
		// Round trip through UTF-8 bytes, which keeps every character as it is
		byte[] utf8Bytes = null;
		try {
			// Encodes the JSON as UTF-8 and decodes those bytes as UTF-8, so accented letters are
			// kept.
			utf8Bytes = json.getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String jsonUTF8 = null;
		try {
			jsonUTF8 = new String(utf8Bytes,"UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A replacement character already in the data is shown as the HTML em dash entity, so the
		// page template must output this string without escaping the ampersand.
		jsonUTF8 = jsonUTF8.replace("\ufffd", "&mdash;");
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("json", jsonUTF8);
		// The view path names the GlossaryPage template, which reads the JSON from the map entry
		// json.
		return Response.ok(new Viewable("/uk/co/quasarix/java/ea/web/resource/page/GlossaryPage/index", map)).build();
	}
}
