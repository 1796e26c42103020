package org.dorvonex.model;

/**
 * Class Select: one named query of a sparqlMap, its id and its SPARQL text.
 */
public class Select implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _id
     */
    private java.lang.String _id;

    /**
     * The SPARQL text, with #{name} where a param goes.
     */
    private java.lang.String _content = "";


      //----------------/
     //- Constructors -/
    //----------------/

    public Select() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public java.lang.String getContent()
    {
        return this._content;
    }

    public java.lang.String getId()
    {
        // Null until setId is called. DorvonexContext.getSelect never matches a select whose id is
        // null.
        return this._id;
    }

    public void setContent(
            final java.lang.String content)
    {
        // Null is accepted and replaces the empty-string default.
        this._content = content;
    }

    public void setId(
            final java.lang.String id)
    {
        this._id = id;
    }

}
