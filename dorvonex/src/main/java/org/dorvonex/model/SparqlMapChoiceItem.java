package org.dorvonex.model;

/**
 * Class SparqlMapChoiceItem.
 */
public class SparqlMapChoiceItem implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _select
     */
    private org.dorvonex.model.Select _select;


      //----------------/
     //- Constructors -/
    //----------------/

    public SparqlMapChoiceItem() {
        // The select starts as null until setSelect is called.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'select'.
     * 
     * @return the value of field 'Select'.
     */
    public org.dorvonex.model.Select getSelect()
    {
        // May return null if no select was set.
        return this._select;
    }

    /**
     * Sets the value of field 'select'.
     * 
     * @param select the value of field 'select'.
     */
    public void setSelect(
            final org.dorvonex.model.Select select)
    {
        this._select = select;
    }

}
