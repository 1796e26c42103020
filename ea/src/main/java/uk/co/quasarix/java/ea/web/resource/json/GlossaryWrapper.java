/*
 * Wraps glossary entries under the JSON key items; the no-argument constructor starts with an
 * empty list, while the other constructor and setItems keep the caller's list itself.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GlossaryWrapper
{

    @SerializedName("items")
    List<GlossaryEntity> items = new ArrayList<>();

    public GlossaryWrapper()
    {}

    public List<GlossaryEntity> getItems() {
        return items;
    }

    public void setItems(List<GlossaryEntity> items) {
        this.items = items;
    }

    public GlossaryWrapper(List<GlossaryEntity> items)
    {
        this.items = items;
    }

}
