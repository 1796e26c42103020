/*
 * Holds one glossary item as two nodes under the JSON keys label and description; each starts as a
 * freshly constructed node, so the getters return non-null until a setter is passed null.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

public class GlossaryEntity
{

    @SerializedName("label")
    ReasonsForNotAchievingGoodNode label = new ReasonsForNotAchievingGoodNode();

    @SerializedName("description")
    ReasonsForNotAchievingGoodNode description = new ReasonsForNotAchievingGoodNode();

    public void setLabel(ReasonsForNotAchievingGoodNode label) {
        this.label = label;
    }

    public ReasonsForNotAchievingGoodNode getDescription() {
        return description;
    }

    public void setDescription(ReasonsForNotAchievingGoodNode description) {
        this.description = description;
    }

    public ReasonsForNotAchievingGoodNode getLabel() {
        return label;
    }

}
