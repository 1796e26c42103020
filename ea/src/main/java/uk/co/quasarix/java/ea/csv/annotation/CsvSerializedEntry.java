package uk.co.quasarix.java.ea.csv.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to indicate the CSV column related to an accessor method ("get"
 * or "is" prefix). header is the column header; value names the field read
 * from a nested node object returned by the method. order describes the
 * position of the column: columns with an explicit order come first, sorted by
 * their order value, followed by the "[unsorted]" (default) columns in the
 * order returned by Class.getDeclaredMethods.
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface CsvSerializedEntry {
	String header();

	// Used only when the getter returns a node object. It is capitalized and matched against that
	// object's getter names.
	String value();
	
	// Compared as strings, so "10" sorts before "2". Each explicit value must be unique within one
	// scan.
	String order() default "[unsorted]"; 
}
