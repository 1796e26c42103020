package uk.co.quasarix.java.ea.dorvonex;

/**
 * The row of a management catchment's summary: the same label, description, link, photo and
 * containing-area fields as an operational catchment's summary.
 */
public class ManagementCatchmentSummaryResult extends OperationalCatchmentSummaryResult {
}
