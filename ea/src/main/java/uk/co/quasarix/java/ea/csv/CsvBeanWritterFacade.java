/*
 * Connects CsvAnnotationScanner to an opencsv CSVWriter. The nested Builder takes the bean list,
 * the class to scan and the output PrintWriter, plus optional settings. build() creates the
 * facade, which copies those settings, makes its own scanner and opens the CSVWriter at once.
 * convertToCsv then scans the data and writes the returned rows, header first, before closing the
 * writer.
 */
package uk.co.quasarix.java.ea.csv;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import uk.co.quasarix.java.ea.csv.annotation.CSVAnnotationException;

public class CsvBeanWritterFacade<T> {

	static Logger log = Logger.getLogger(CsvBeanWritterFacade.class);

	private Class classToScan = null;
	private Boolean inheritance = false;
	private List<T> dataToCsv = new ArrayList<T>();
	private CsvAnnotationScanner<T> scanner = null;
	private CSVWriter csvWriter = null;
	private PrintWriter writer = null;
	private String separator = ",";
	private String listSeparator = ":";

	private List classesExcluded = new ArrayList();
	private List methodsExcluded = new ArrayList();

	/**
	 * The exclusion lists must hold fully qualified class names and "declaringClass.methodName"
	 * strings, because the scanner compares them against exactly those forms.
	 */
	public static class Builder<T> {
		private Boolean inheritance = false;
		private String separator = ",";
		private String listSeparator = ":";
		private List classesExcluded = new ArrayList();
		private List methodsExcluded = new ArrayList();
		private List<T> dataToCsv = new ArrayList<T>();
		private Class classToScan = null;
		private PrintWriter writer = null;

		public Builder(List<T> dataToCsv, Class classToScan, PrintWriter writer) {
			this.dataToCsv = dataToCsv;
			this.classToScan = classToScan;
			this.writer = writer;
		}

		public Builder<T> inheritance(Boolean inheritance) {
			this.inheritance = inheritance;
			return this;
		}

		public Builder<T> classesExcluded(List classesExcluded) {
			this.classesExcluded = classesExcluded;
			return this;
		}

		public Builder<T> methodsExcluded(List methodsExcluded) {
			this.methodsExcluded = methodsExcluded;
			return this;
		}

		public Builder<T> separator(String separator) {
			this.separator = separator;
			return this;
		}

		public Builder<T> listSeparator(String listSeparator) {
			this.listSeparator = listSeparator;
			return this;
		}

		public CsvBeanWritterFacade build() throws IOException {
			return new CsvBeanWritterFacade(this);
		}
	}

	/**
	 * Exceptions are logged, not rethrown; if one arises during scan or writeNext, close is
	 * skipped and the CSVWriter is left open.
	 */
	public void convertToCsv() {
		try {
			String[][] csvArray = scanner.scan(classToScan, dataToCsv, inheritance, listSeparator,
					classesExcluded, methodsExcluded);

			for (String[] line : csvArray) {
				csvWriter.writeNext(line);
			}
			// Closing the CSVWriter also closes the PrintWriter given to the Builder.
			csvWriter.close();
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
				| IOException | CSVAnnotationException e) {
			log.error("Cannot converst data table to CSV", e);
		}
	}

	private CsvBeanWritterFacade(Builder builder) {
		this.inheritance = builder.inheritance;
		this.dataToCsv = builder.dataToCsv;
		this.classToScan = builder.classToScan;
		this.separator = builder.separator;
		this.writer = builder.writer;
		this.listSeparator = builder.listSeparator;
		this.classesExcluded = builder.classesExcluded;
		this.methodsExcluded = builder.methodsExcluded;
		this.scanner = new CsvAnnotationScanner();

		// Only the first character of separator is used, so ";;" acts as ';', and an empty string
		// throws StringIndexOutOfBoundsException here, inside build().
		this.csvWriter = new CSVWriter(writer, separator.charAt(0));
	}
}
