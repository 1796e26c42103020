package uk.co.quasarix.data;

import org.locationtech.proj4j.BasicCoordinateTransform;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * A point given as British National Grid easting and northing (OSGB36, metres), converted to
 * WGS84 latitude and longitude (degrees) by convertToLatLong.
 */
public class Coordinates {

	private static final CRSFactory FACTORY = new CRSFactory();

	/**
	 * OSGB36 / British National Grid, with the datum shift to WGS84.
	 */
	private static final CoordinateReferenceSystem BNG = FACTORY.createFromParameters("EPSG:27700",
			"+proj=tmerc +lat_0=49 +lon_0=-2 +k=0.9996012717 +x_0=400000 +y_0=-100000 +ellps=airy"
					+ " +towgs84=446.448,-125.157,542.06,0.15,0.247,0.842,-20.489 +units=m +no_defs");

	private static final CoordinateReferenceSystem WGS84 = FACTORY.createFromParameters("EPSG:4326",
			"+proj=longlat +datum=WGS84 +no_defs");

	private Double easting;
	private Double northing;
	private double latitude;
	private double longitude;

	public void setEasting(Double easting) {
		this.easting = easting;
	}

	public void setNorthing(Double northing) {
		this.northing = northing;
	}

	/**
	 * easting and northing must both be set first, because a null Double fails when it is unboxed.
	 * Until this runs, latitude and longitude read 0.
	 */
	public void convertToLatLong() {
		ProjCoordinate target = new ProjCoordinate();
		new BasicCoordinateTransform(BNG, WGS84).transform(new ProjCoordinate(easting, northing), target);
		// proj4j puts longitude in x and latitude in y, the same order as the "+proj=longlat"
		// system above.
		longitude = target.x;
		latitude = target.y;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
