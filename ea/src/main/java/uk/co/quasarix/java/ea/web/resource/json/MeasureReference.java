/*
 * Holds a measure's reference code and its three tiers as nodes, serialized under reference-code
 * and measure-tier-1 through measure-tier-3.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

public class MeasureReference
{

    /**
     * Each of the four fields starts as a freshly constructed node, so the getters return non-null
     * until a setter is given null. The setters store the given node itself, not a copy, so
     * changes made through a getter's result affect this object.
     */
    @SerializedName("reference-code")
    ReasonsForNotAchievingGoodNode referenceCode = new ReasonsForNotAchievingGoodNode();

    @SerializedName("measure-tier-1")
    ReasonsForNotAchievingGoodNode measureTier1 = new ReasonsForNotAchievingGoodNode();

    @SerializedName("measure-tier-2")
    ReasonsForNotAchievingGoodNode measureTier2 = new ReasonsForNotAchievingGoodNode();

    @SerializedName("measure-tier-3")
    ReasonsForNotAchievingGoodNode measureTier3 = new ReasonsForNotAchievingGoodNode();

    public ReasonsForNotAchievingGoodNode getReferenceCode() {
        return referenceCode;
    }

    public void setReferenceCode(ReasonsForNotAchievingGoodNode referenceCode) {
        this.referenceCode = referenceCode;
    }

    public ReasonsForNotAchievingGoodNode getMeasureTier1() {
        return measureTier1;
    }

    public void setMeasureTier1(ReasonsForNotAchievingGoodNode measureTier1) {
        this.measureTier1 = measureTier1;
    }

    public ReasonsForNotAchievingGoodNode getMeasureTier2() {
        return measureTier2;
    }

    public void setMeasureTier2(ReasonsForNotAchievingGoodNode measureTier2) {
        this.measureTier2 = measureTier2;
    }

    public ReasonsForNotAchievingGoodNode getMeasureTier3() {
        return measureTier3;
    }

    public void setMeasureTier3(ReasonsForNotAchievingGoodNode measureTier3) {
        this.measureTier3 = measureTier3;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the four nodes in declaration order using each node's own string form; the labels
        // here are the field names rather than the hyphenated JSON keys.
        builder.append("MeasureReference [referenceCode=");
        builder.append(referenceCode);
        builder.append(", measureTier1=");
        builder.append(measureTier1);
        builder.append(", measureTier2=");
        builder.append(measureTier2);
        builder.append(", measureTier3=");
        builder.append(measureTier3);
        builder.append("]");
        return builder.toString();
    }

}
