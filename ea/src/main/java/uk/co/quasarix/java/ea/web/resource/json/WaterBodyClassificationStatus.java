/*
 * Holds the surface and ground aggregate wrappers plus an index list for one view. Each wrapper is
 * kept only when its total has at least one row.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import java.util.ArrayList;
import java.util.List;

public class WaterBodyClassificationStatus {

	WaterBodyClassificationAggregateWrapper surfaceWrapper = null;

	WaterBodyClassificationAggregateWrapper groundWrapper = null;

	List<String> yearandcycles = new ArrayList<String>();

	public WaterBodyClassificationStatus() {
	}

	public WaterBodyClassificationAggregateWrapper getSurfaceWrapper() {
		return surfaceWrapper;
	}

	/**
	 * A wrapper with an empty total leaves the field unchanged, which is null by default. The
	 * argument must not be null, because its total is read before the check. The ground setter
	 * behaves the same way.
	 */
	public void setSurfaceWrapper(WaterBodyClassificationAggregateWrapper surfaceWrapper) {
		if (surfaceWrapper.getTotal().getStatus().keySet().size() > 0)
			this.surfaceWrapper = surfaceWrapper;
	}

	public WaterBodyClassificationAggregateWrapper getGroundWrapper() {
		return groundWrapper;
	}

	public void setGroundWrapper(WaterBodyClassificationAggregateWrapper groundWrapper) {
		if (groundWrapper.getTotal().getStatus().keySet().size() > 0)
			this.groundWrapper = groundWrapper;
	}

	public List<String> getYearandcycles() {
		return yearandcycles;
	}

	public void setYearandcycles(List<String> yearandcycles) {
		this.yearandcycles = yearandcycles;
	}

}
