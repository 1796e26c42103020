/*
 * Checks the grid-to-WGS84 conversion of Coordinates against one surveyed point.
 */
package uk.co.quasarix.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordinatesTest {

	/**
	 * Caister water tower: grid 651409.792, 313177.448 is WGS84/ETRS89 52°39'28.8282"N,
	 * 1°42'57.8663"E; 0.00005° is under 6 m here.
	 */
	@Test
	public void gridPointGivesItsLatitudeAndLongitude() {
		Coordinates coordinates = new Coordinates();
		coordinates.setEasting(651409.792);
		coordinates.setNorthing(313177.448);
		coordinates.convertToLatLong();
		// Degrees, minutes and seconds become decimal degrees: 52 + 0.65 + 0.0080078 = 52.6580078,
		// and the longitude is 1 + 0.7 + 0.0160740 = 1.7160740.
		assertEquals(52 + 39 / 60.0 + 28.8282 / 3600, coordinates.getLatitude(), 0.00005);
		assertEquals(1 + 42 / 60.0 + 57.8663 / 3600, coordinates.getLongitude(), 0.00005);
	}
}
