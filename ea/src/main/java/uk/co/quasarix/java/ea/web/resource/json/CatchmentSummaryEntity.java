/*
 * Groups four independently set objects: a WaterBodyAggregation, a WaterBodyClassificationStatus,
 * a MeasureRNAGAggregateWrapper and a WaterBodyObjectiveStatus. Each starts as null, so callers
 * must check every getter's result before use. The fields are protected, so subclasses and
 * same-package classes can also reach them directly.
 */
package uk.co.quasarix.java.ea.web.resource.json;

public class CatchmentSummaryEntity {
	protected WaterBodyAggregation wbagg = null;
	protected WaterBodyClassificationStatus classificationstatus = null;
	protected MeasureRNAGAggregateWrapper measureRnagagg = null;
	protected WaterBodyObjectiveStatus objectivestatus = null;

	public WaterBodyAggregation getWbagg() {
		return wbagg;
	}

	public void setWbagg(WaterBodyAggregation wbagg) {
		this.wbagg = wbagg;
	}

	public WaterBodyClassificationStatus getClassificationstatus() {
		return classificationstatus;
	}

	public void setClassificationstatus(WaterBodyClassificationStatus classificationstatus) {
		this.classificationstatus = classificationstatus;
	}

	public MeasureRNAGAggregateWrapper getMeasureRnagagg() {
		return measureRnagagg;
	}

	public void setMeasureRnagagg(MeasureRNAGAggregateWrapper measureRnagagg) {
		this.measureRnagagg = measureRnagagg;
	}

	public WaterBodyObjectiveStatus getObjectivestatus() {
		return objectivestatus;
	}

	public void setObjectivestatus(WaterBodyObjectiveStatus objectivestatus) {
		this.objectivestatus = objectivestatus;
	}
}
