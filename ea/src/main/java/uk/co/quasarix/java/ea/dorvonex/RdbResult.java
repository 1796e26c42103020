package uk.co.quasarix.java.ea.dorvonex;

/**
 * The row of a river basin district's page: the same label, description, link, photo and
 * containing-area fields as an operational catchment's summary.
 */
public class RdbResult extends OperationalCatchmentSummaryResult {
}
