package org.dorvonex.model;

/**
 * Class SparqlMapItem.
 */
public class SparqlMapItem implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Internal choice value storage
     */
    private java.lang.Object _choiceValue;

    /**
     * Field _resultMap
     */
    private org.dorvonex.model.NamedResultMap _resultMap;

    /**
     * Field _sparqlMapChoice
     */
    private org.dorvonex.model.SparqlMapChoice _sparqlMapChoice;


      //----------------/
     //- Constructors -/
    //----------------/

    public SparqlMapItem() {
        // All fields start null, including the choice value, until one setter is called.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'choiceValue'. The field
     * 'choiceValue'has the following description: Internal choice
     * value storage
     * 
     * @return the value of field 'ChoiceValue'.
     */
    public java.lang.Object getChoiceValue()
    {
        // This holds whichever of the result map or the sparql map choice was set last, so callers
        // can read the active choice without checking each field.
        return this._choiceValue;
    }

    /**
     * Returns the value of field 'resultMap'.
     * 
     * @return the value of field 'ResultMap'.
     */
    public org.dorvonex.model.NamedResultMap getResultMap()
    {
        return this._resultMap;
    }

    /**
     * Returns the value of field 'sparqlMapChoice'.
     * 
     * @return the value of field 'SparqlMapChoice'.
     */
    public org.dorvonex.model.SparqlMapChoice getSparqlMapChoice()
    {
        return this._sparqlMapChoice;
    }

    /**
     * Sets the value of field 'resultMap'.
     * 
     * @param resultMap the value of field 'resultMap'.
     */
    public void setResultMap(
            final org.dorvonex.model.NamedResultMap resultMap)
    {
        // Setting the result map also makes it the current choice value. The sparql map choice
        // field keeps whatever it held before.
        this._resultMap = resultMap;
        this._choiceValue = resultMap;
    }

    /**
     * Sets the value of field 'sparqlMapChoice'.
     * 
     * @param sparqlMapChoice the value of field 'sparqlMapChoice'.
     */
    public void setSparqlMapChoice(
            final org.dorvonex.model.SparqlMapChoice sparqlMapChoice)
    {
        // Setting the choice also makes it the current choice value. The result map field keeps
        // its earlier value.
        this._sparqlMapChoice = sparqlMapChoice;
        this._choiceValue = sparqlMapChoice;
    }

}
