/*
 * Builds one DorvonexContext in the constructor. Spring's pattern resolver finds the sparqlMap
 * files, DOM parses each into one SparqlMap, and the list goes to the context with the endpoint.
 * Each map holds one SparqlMapItem with one SparqlMapChoice and one choice item per select, which
 * is the path getSelect walks. A file that fails to read fails the whole constructor.
 */
package org.dorvonex.context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.dorvonex.model.Select;
import org.dorvonex.model.SparqlMap;
import org.dorvonex.model.SparqlMapChoice;
import org.dorvonex.model.SparqlMapChoiceItem;
import org.dorvonex.model.SparqlMapItem;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads every sparqlMap file that the pattern finds, and gives the context that templates run
 * their queries in. A file is one sparqlMap element with a namespace attribute, holding select
 * elements, each with an id and the SPARQL text.
 */
public class DorvonexContextFactory {

	private final DorvonexContext dorvonexContext;

	public DorvonexContextFactory(String tripleStore, String paramMapsPattern) throws IOException {
		List<SparqlMap> maps = new ArrayList<SparqlMap>();
		// A pattern that matches no file leaves the list empty, so every later getSelect throws.
		// Maps keep the resolver's order, and getSelect returns the first match when two files
		// share a namespace and id.
		for (Resource resource : new PathMatchingResourcePatternResolver().getResources(paramMapsPattern)) {
			InputStream in = resource.getInputStream();
			try {
				maps.add(read(in));
			} catch (IOException e) {
				// IOExceptions pass through unchanged; parser and other errors are wrapped with
				// the resource's name.
				throw e;
			} catch (Exception e) {
				throw new IOException("Could not read " + resource, e);
			} finally {
				in.close();
			}
		}
		dorvonexContext = new DorvonexContext(tripleStore, maps);
	}

	private static SparqlMap read(InputStream in) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		SparqlMap map = new SparqlMap();
		map.setNamespace(root.getAttribute("namespace"));
		SparqlMapChoice choice = new SparqlMapChoice();
		// getElementsByTagName finds select elements at any depth, in document order; a missing id
		// attribute reads as the empty string.
		NodeList selects = root.getElementsByTagName("select");
		for (int i = 0; i < selects.getLength(); i++) {
			Element element = (Element) selects.item(i);
			Select select = new Select();
			select.setId(element.getAttribute("id"));
			select.setContent(element.getTextContent());
			SparqlMapChoiceItem choiceItem = new SparqlMapChoiceItem();
			choiceItem.setSelect(select);
			choice.addSparqlMapChoiceItem(choiceItem);
		}
		SparqlMapItem item = new SparqlMapItem();
		item.setSparqlMapChoice(choice);
		map.addSparqlMapItem(item);
		return map;
	}

	public DorvonexContext getDorvonexContext() {
		return dorvonexContext;
	}
}
