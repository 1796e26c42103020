/*
 * Turns a named select into a list of beans. selectForList looks the select up in the context,
 * fills its #{name} placeholders from params, runs it on the endpoint through Jena, and maps each
 * row onto a new instance by matching result variables to setters. selectForObject narrows that
 * list to at most one, and set converts one RDF node for one setter.
 */
package org.dorvonex.template;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.QuerySolution;
import org.apache.jena.query.ResultSet;
import org.apache.jena.rdf.model.RDFNode;
import org.dorvonex.context.DorvonexContext;

/**
 * Runs a named select on the context's SPARQL endpoint. Each #{name} in the select's text is
 * replaced by the text of params' value for name; each row becomes a new object of the result
 * class, whose setter "set" + variable (case ignored) gets the IRI or the literal's text, or null
 * where the variable is unbound. int setters get the number.
 */
public class DorvonexTemplate {

	private static final Pattern PARAM = Pattern.compile("#\\{(\\w+)\\}");

	private final DorvonexContext dorvonexContext;

	public DorvonexTemplate(DorvonexContext dorvonexContext) {
		this.dorvonexContext = dorvonexContext;
	}

	public <T> List<T> selectForList(String namespace, String selectId, Map<String, Object> params, Class<T> resultClass) {
		String text = dorvonexContext.getSelect(namespace, selectId).getContent();
		StringBuffer sparql = new StringBuffer();
		Matcher matcher = PARAM.matcher(text);
		while (matcher.find()) {
			String name = matcher.group(1);
			// A key present with a null value passes and is written as the text null; only an
			// absent key or null params throw.
			if (params == null || !params.containsKey(name)) {
				throw new IllegalArgumentException("No value for #{" + name + "} in " + namespace + "." + selectId);
			}
			// quoteReplacement keeps $ and \ in a value from being read as group references; with
			// label=A, #{label} becomes A.
			matcher.appendReplacement(sparql, Matcher.quoteReplacement(String.valueOf(params.get(name))));
		}
		matcher.appendTail(sparql);

		Map<String, Method> setters = new HashMap<String, Method>();
		for (Method method : resultClass.getMethods()) {
			if (method.getName().startsWith("set") && method.getParameterTypes().length == 1) {
				// Keys are the name after set in lower case, so setCOUNT serves variable count;
				// getMethods also gives inherited public setters.
				setters.put(method.getName().substring(3).toLowerCase(), method);
			}
		}

		List<T> results = new ArrayList<T>();
		QueryExecution execution = QueryExecution.service(dorvonexContext.getTripleStore()).query(sparql.toString()).build();
		try {
			ResultSet rows = execution.execSelect();
			while (rows.hasNext()) {
				QuerySolution row = rows.next();
				T result = resultClass.newInstance();
				// Variables with no matching setter are skipped, so those bean fields keep their
				// initial values.
				for (String variable : rows.getResultVars()) {
					Method setter = setters.get(variable.toLowerCase());
					if (setter != null) {
						set(result, setter, row.get(variable));
					}
				}
				results.add(result);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not fill " + resultClass.getName(), e);
		} finally {
			execution.close();
		}
		return results;
	}

	public <T> T selectForObject(String namespace, String selectId, Map<String, Object> params, Class<T> resultClass) {
		List<T> results = selectForList(namespace, selectId, params, resultClass);
		if (results.size() > 1) {
			throw new TooManyResultsException(namespace + "." + selectId + " gave " + results.size() + " rows");
		}
		return results.isEmpty() ? null : results.get(0);
	}

	private static void set(Object result, Method setter, RDFNode node) throws ReflectiveOperationException {
		Class<?> type = setter.getParameterTypes()[0];
		String text = node == null ? null : node.isLiteral() ? node.asLiteral().getLexicalForm() : node.toString();
		if (type == int.class || type == Integer.class) {
			if (text != null) {
				setter.invoke(result, Integer.valueOf(text.trim()));
			} else if (type == Integer.class) {
				// The Object cast passes one null argument to the varargs invoke instead of a null
				// argument array. A null for an int setter makes no call, so the field keeps its
				// default; a non-numeric literal makes Integer.valueOf throw
				// NumberFormatException.
				setter.invoke(result, (Object) null);
			}
		} else {
			setter.invoke(result, text);
		}
	}
}
