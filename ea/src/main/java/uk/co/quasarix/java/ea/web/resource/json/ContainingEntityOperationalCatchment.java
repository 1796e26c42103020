/*
 * Extends a containing entity with a second color and GML pair, serialized as color-rl and gml-rl.
 * The full constructor hands the first seven values to the parent and then sets these two, and
 * toString prints both levels of fields.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

public class ContainingEntityOperationalCatchment extends ContainingEntity
{

    /**
     * Both extra fields start as empty strings, so a default-constructed entity serializes empty
     * values rather than nulls.
     */
    @SerializedName("color-rl")
    String colorRiverLine = "";

    @SerializedName("gml-rl")
    String gmlRiverline = "";

    public String getColorRiverLine() {
        return colorRiverLine;
    }

    public void setColorRiverLine(String colorRiverLine) {
        this.colorRiverLine = colorRiverLine;
    }

    public String getGmlRiverline() {
        return gmlRiverline;
    }

    public void setGmlRiverline(String gmlRiverline) {
        this.gmlRiverline = gmlRiverline;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // This override does not call the parent's toString, so any field added to the parent must
        // also be appended here; the two own fields come first.
        builder.append("ContainingEntityOperationalCatchment [colorRiverLine=");
        builder.append(colorRiverLine);
        builder.append(", gmlRiverline=");
        builder.append(gmlRiverline);
        builder.append(", typeWb=");
        builder.append(typeWb);
        builder.append(", color=");
        builder.append(color);
        builder.append(", url=");
        builder.append(url);
        builder.append(", webUrl=");
        builder.append(webUrl);
        builder.append(", label=");
        builder.append(label);
        builder.append(", type=");
        builder.append(type);
        builder.append(", gml=");
        builder.append(gml);
        builder.append(", id=");
        builder.append(id);
        builder.append("]");
        return builder.toString();
    }

    public ContainingEntityOperationalCatchment(String id, String webUrl, String dataUrl, String label, String type, String gml, String color, String colorRiverLine, String gmlRiverline)
    {
        // The parent constructor fills the seven shared fields, storing dataUrl as url; only the
        // two extra fields are set here.
        super(id, webUrl, dataUrl, label, type, gml, color);
        this.colorRiverLine = colorRiverLine;
        this.gmlRiverline = gmlRiverline;
    }

    public ContainingEntityOperationalCatchment()
    {}

}
