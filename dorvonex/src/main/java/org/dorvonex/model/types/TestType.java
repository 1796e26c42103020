package org.dorvonex.model.types;

/**
 * The kind of a Test. The sparqlMap files of this application name no test, so no value is
 * declared.
 */
public enum TestType {
}
