/*
 * Turns a list of beans into a table of strings for CSV output, using reflection.
 * getDeclaredMethods gathers the methods of the given class, and on request those of its
 * superclasses, leaving out excluded classes, excluded methods and overridden copies. scan keeps
 * the gathered methods that carry CsvSerializedEntry and whose names start with "get" or "is",
 * arranges them into columns, then invokes each one on each bean. Row 0 of the returned array
 * holds the headers and row i+1 holds the values of data element i. The class keeps no instance
 * state, so one scanner can serve many calls.
 */
package uk.co.quasarix.java.ea.csv;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.WordUtils;
import org.apache.log4j.Logger;

import uk.co.quasarix.java.ea.csv.annotation.CSVAnnotationException;
import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

public class CsvAnnotationScanner<T> {

	static Logger log = Logger.getLogger(CsvAnnotationScanner.class);
	/**
	 * These fragments are matched with contains against Class.toString() of each value, which
	 * reads like "class java.util.ArrayList", to choose how a cell is rendered.
	 */
	private static final String CLASS_NAME_GENERIC_NODE = "ReasonsForNotAchievingGoodNode";
	private static final String CLASS_NAME_STRING = "String";
	private static final String CLASS_NAME_LIST = "List";

	/**
	 * Gets an array of Methods declared by this Class, optionally including
	 * methods declared by its superclasses, excluding the classes and methods
	 * in the "skip" lists
	 * 
	 * @param c
	 *            class reference against which to scan
	 * @param inheritance
	 *            inspection of superclasses - true means that superclass
	 *            methods will be added to the result
	 * @param classesExcluded
	 *            - list of superclass names whose self declared methods will be
	 *            excluded from the result
	 * @param methodsExcluded
	 *            - list of method names in the form declaringClass.methodName
	 * @return Method[]
	 */
	private Method[] getDeclaredMethods(Class c, boolean inheritance, List classesExcluded,
			List methodsExcluded) {
		// Index 0 is the class itself, followed by its superclasses nearest first; this order
		// decides which copy of an overridden method survives below.
		List<Class> classList = new ArrayList<Class>();
		classList.add(c);
		Class superclass = c.getSuperclass();
		if (inheritance) {
			// An excluded superclass is only skipped, not a stopping point: the walk continues to
			// its own superclasses, up to and including Object unless "java.lang.Object" is
			// listed, because names are compared by Class.getName.
			while (superclass != null) {
				log.debug("superclass: " + superclass);
				if (!classesExcluded.contains(superclass.getName())) {
					classList.add(superclass);
				} else {
					log.debug("class: " + superclass + " excluded");
				}
				c = superclass;
				superclass = c.getSuperclass();
			}
		}

		List<Method> methodList = new ArrayList<Method>();
		for (Class currentClass : classList) {
			log.debug("testing class: " + currentClass + " for excluded methods");
			for (Method method : currentClass.getDeclaredMethods()) {
				// A superclass method that a class scanned before it overrides is left out, so an
				// overridden getter gives one column.
				boolean overridden = false;
				for (Method listed : methodList) {
					overridden |= listed.getName().equals(method.getName())
							&& Arrays.equals(listed.getParameterTypes(), method.getParameterTypes());
				}
				// An excluded method is never put in methodList, so a superclass method with the
				// same name and parameter types does not count as overridden and can still be
				// listed.
				if (!overridden && !methodsExcluded.contains(method.getDeclaringClass().getName() + "."
						+ method.getName())) {
					log.debug("method: " + method + " NOT excluded");
					methodList.add(method);
				} else {
					log.debug("method: " + method + " excluded");
				}
			}
		}
		return methodList.toArray(new Method[methodList.size()]);
	}

	/**
	 * Each column is one annotated getter, invoked with no arguments on every element of data, so
	 * a getter that takes parameters makes invoke throw; the result has data.size()+1 rows, and
	 * with an empty list only the header row is filled.
	 */
	public String[][] scan(Class<? extends T> c, List<? extends T> data, boolean inheritance,
			String listSeparator, List classesExcluded, List methodsExcluded)
			throws IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			CSVAnnotationException {

		Method[] allMethods = getDeclaredMethods(c, inheritance, classesExcluded, methodsExcluded);

		List<String> headers = new ArrayList<String>();
		List<Method> getters = new ArrayList<Method>();
		List<String> valueFields = new ArrayList<String>();

		Hashtable<String, MethodEntry> headerEntries = new Hashtable<String, CsvAnnotationScanner<T>.MethodEntry>();

		for (Method method : allMethods) {
			String methodName = method.getName();
			CsvSerializedEntry annotation = method.getAnnotation(CsvSerializedEntry.class);

			// Annotated methods without a "get" or "is" prefix are dropped without any warning.
			if (annotation != null && (methodName.startsWith("get") || methodName.startsWith("is"))) {

				String order = annotation.order();

				if (order == null || order.equals("[unsorted]")) {
					headers.add(annotation.header());
					getters.add(method);
					valueFields.add(annotation.value());
				} else {
					MethodEntry me = new MethodEntry();
					me.header = annotation.header();
					me.method = method;
					me.valueField = annotation.value();
					// Order values are compared as exact strings, so "1" and "01" are different
					// keys and do not clash.
					if (headerEntries.containsKey(order)) {
						throw new CSVAnnotationException(
								"Duplicated order values are found in the CSV annotation \""
										+ order
										+ "\", CsvAnnotationScanner does not understand how to order the column headers and gives up.  ");
					} else {
						headerEntries.put(order, me);
					}
				}
			}
		}

		List<String> nheaders = new ArrayList<String>();
		List<Method> ngetters = new ArrayList<Method>();
		List<String> nvalueFields = new ArrayList<String>();

		// ordered columns come first, sorted by their order value, followed by the unsorted ones
		if (headerEntries.size() > 0) {
			Set<String> keyset = headerEntries.keySet();
			List<String> keylist = new ArrayList<String>();
			keylist.addAll(keyset);
			// Keys sort as text, not as numbers: orders "1", "2" and "10" give the column sequence
			// 1, 10, 2.
			Collections.sort(keylist);

			for (String key : keylist) {
				nheaders.add(headerEntries.get(key).header);
				ngetters.add(headerEntries.get(key).method);
				nvalueFields.add(headerEntries.get(key).valueField);
			}

			nheaders.addAll(headers);
			ngetters.addAll(getters);
			nvalueFields.addAll(valueFields);
			headers = nheaders;
			getters = ngetters;
			valueFields = nvalueFields;
		}

		// A cell that is never assigned stays null; this happens when a getter returns null or
		// when a node value has no matching method.
		String[][] result = new String[data.size() + 1][getters.size()];

		for (int j = 0; j < getters.size(); j++) {
			result[0][j] = headers.get(j);
		}

		// Any exception stops the filling. It is logged and rethrown, so no half-filled table is
		// returned.
		try {

			for (int i = 0; i < data.size(); i++) {
				for (int j = 0; j < getters.size(); j++) {
					Object obj = data.get(i);
					Method m = getters.get(j);
					log.debug("Method: " + m + "is executed on " + obj);
					Object variableValue = m.invoke(obj);
					if (variableValue == null) {
						log.debug("Method: " + m + "of object" + obj
								+ " is executed on NULL value: " + variableValue
								+ "skipping the field/ column..");
					} else {
						// For a node object, valueField names which of its getters to call. With
						// value "status", WordUtils.capitalize gives "Status", and every declared
						// method whose name contains both "Status" and "get" is invoked and cast
						// to String; the last match wins the cell. This test runs before the
						// String and List tests.
						if (variableValue.getClass().toString().contains(CLASS_NAME_GENERIC_NODE)) {
							Method[] genericNodeMethods = variableValue.getClass().getDeclaredMethods();
							for (Method genericNodeMethod : genericNodeMethods) {
								if (genericNodeMethod.getName().contains(
										WordUtils.capitalize((valueFields.get(j))))
										&& genericNodeMethod.getName().contains("get")) {
									log.debug("Executing method: " + genericNodeMethod + "on obj:"
											+ variableValue);
									String value = (String) genericNodeMethod.invoke(variableValue);
									log.debug("Execution result " + value);

									result[i + 1][j] = value;
								}
							}

						} else if (variableValue.getClass().toString().contains(CLASS_NAME_STRING)) {
							log.debug(variableValue);
							result[i + 1][j] = (String) variableValue;
						} else if (variableValue.getClass().toString().contains(CLASS_NAME_LIST)) {
							String listString = "";
							int index = 1;
							for (Object item : (List) variableValue) {
								listString += item == null ? "" : item.toString();

								if (index < ((List) variableValue).size()) {
									listString += listSeparator;
								}
								index++;
							}
							result[i + 1][j] = listString;
						} else {
							// Booleans, numbers, dates and other values are written as their text.
							result[i + 1][j] = variableValue.toString();
						}
						log.debug("Result: " + variableValue);
						log.debug("header: " + headers.get(j));
						log.debug("optional: " + valueFields.get(j));
					}
				}

			}
		} catch (Exception ex) {
			// Only unchecked exceptions or the checked ones scan declares can arrive here, so
			// rethrowing ex compiles without widening the throws clause.
			log.error("Could not fill the CSV table", ex);
			throw ex;
		}
		return result;
	}

	/**
	 * Holds the getter, header and value field of one ordered column until the order keys are
	 * sorted.
	 */
	class MethodEntry {
		Method method;
		String header;
		String valueField;
	}

}
