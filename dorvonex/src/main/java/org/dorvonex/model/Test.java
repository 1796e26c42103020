package org.dorvonex.model;

import org.castor.core.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Specification for a test to be applied on the results
 */
public class Test implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Text to be used for the test
     */
    private java.lang.String _content = "";

    /**
     * name of the RDF Properties the test must be used with.
     */
    private java.lang.String _property;

    /**
     * Field _testType
     */
    private org.dorvonex.model.types.TestType _testType;

    /**
     * identifier to include the test into a mutable test.
     */
    private java.lang.String _id;


      //----------------/
     //- Constructors -/
    //----------------/

    public Test() {
        // The content is set to the empty string explicitly, so a new Test never has null content
        // unless setContent(null) is called later.
        super();
        setContent("");
    }

    /**
     * This builds a Test whose text content is the given default value.
     */
    public Test(
            final java.lang.String defaultValue) {
        super();
        try {
                // new String copies the text. A null argument makes the String constructor throw,
                // and that is turned into the RuntimeException below.
                setContent(new String(defaultValue));
        } catch (Exception e) {
            // Any failure while setting the default content is rethrown unchecked, so callers need
            // not declare it.
            throw new RuntimeException("Unable to cast default value for simple content!");        }
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Overrides the java.lang.Object.equals method.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    @Override
    public boolean equals(
            final java.lang.Object obj) {
        // The same instance is always equal.
        if (this == obj) {
            return true;
        }

        // Null or a non-Test argument falls through to false.
        if (obj instanceof Test) {
            Test temp = (Test) obj;
            // Content, property, test type and id are compared in turn. Two null values match, but
            // one null value does not.
            if (this._content != null) {
                if (temp._content == null) {
                    return false;
                }
                else if (this._content != temp._content) {
                    //-- Check object equality
                    boolean thcycle = CycleBreaker.startingToCycle(_content);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._content);
                    // If only one side is already being visited, the graphs differ, so the result
                    // is false. Only handles taken here are released.
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(_content);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._content);
                        return false;
                    } else if (!thcycle) {
                        if(!this._content.equals(temp._content)) {
                            CycleBreaker.releaseCycleHandle(_content);
                            CycleBreaker.releaseCycleHandle(temp._content);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_content);
                            CycleBreaker.releaseCycleHandle(temp._content);
                        }
                    }
                }
            }
            else if (temp._content != null) {
                return false;
            }
            // The property is compared by value with the same mark-and-release rule as content.
            if (this._property != null) {
                if (temp._property == null) {
                    return false;
                }
                else if (this._property != temp._property) {
                    //-- Check object equality
                    boolean thcycle = CycleBreaker.startingToCycle(_property);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._property);
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(_property);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._property);
                        return false;
                    } else if (!thcycle) {
                        if(!this._property.equals(temp._property)) {
                            CycleBreaker.releaseCycleHandle(_property);
                            CycleBreaker.releaseCycleHandle(temp._property);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_property);
                            CycleBreaker.releaseCycleHandle(temp._property);
                        }
                    }
                }
            }
            else if (temp._property != null) {
                return false;
            }
            // The test type is compared by reference first, then by its equals method.
            if (this._testType != null) {
                if (temp._testType == null) {
                    return false;
                }
                else if (this._testType != temp._testType) {
                    //-- Check object equality
                    boolean thcycle = CycleBreaker.startingToCycle(_testType);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._testType);
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(_testType);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._testType);
                        return false;
                    } else if (!thcycle) {
                        if(!this._testType.equals(temp._testType)) {
                            CycleBreaker.releaseCycleHandle(_testType);
                            CycleBreaker.releaseCycleHandle(temp._testType);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_testType);
                            CycleBreaker.releaseCycleHandle(temp._testType);
                        }
                    }
                }
            }
            else if (temp._testType != null) {
                return false;
            }
            // The id takes part in equality, so otherwise identical tests with different ids are
            // unequal.
            if (this._id != null) {
                if (temp._id == null) {
                    return false;
                }
                else if (this._id != temp._id) {
                    //-- Check object equality
                    boolean thcycle = CycleBreaker.startingToCycle(_id);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._id);
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(_id);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._id);
                        return false;
                    } else if (!thcycle) {
                        if(!this._id.equals(temp._id)) {
                            CycleBreaker.releaseCycleHandle(_id);
                            CycleBreaker.releaseCycleHandle(temp._id);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_id);
                            CycleBreaker.releaseCycleHandle(temp._id);
                        }
                    }
                }
            }
            else if (temp._id != null) {
                return false;
            }
            // Reached only when all four fields matched.
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'content'. The field 'content'
     * has the following description: Text to be used for the test
     * 
     * @return the value of field 'Content'.
     */
    public java.lang.String getContent()
    {
        // Empty by default. It is null only if setContent(null) was called.
        return this._content;
    }

    /**
     * Returns the value of field 'id'. The field 'id' has the
     * following description: identifier to include the test into
     * a mutable test.
     * 
     * @return the value of field 'Id'.
     */
    public java.lang.String getId()
    {
        return this._id;
    }

    /**
     * Returns the value of field 'property'. The field 'property'
     * has the following description: name of the RDF Properties
     * the test must be used with.
     * 
     * @return the value of field 'Property'.
     */
    public java.lang.String getProperty()
    {
        return this._property;
    }

    /**
     * Returns the value of field 'testType'.
     * 
     * @return the value of field 'TestType'.
     */
    public org.dorvonex.model.types.TestType getTestType()
    {
        return this._testType;
    }

    /**
     * Overrides the java.lang.Object.hashCode method.
     * 
     * @return a hash code value for the object.
     */
    @Override
    public int hashCode(
    ) {
        // Each non-null field not already being hashed is folded in as 37*result+hash. For
        // example, content "" alone gives 37*17+0 = 629.
        int result = 17;

        // Content and the other fields are skipped while already being hashed higher up, so cyclic
        // graphs terminate. Each is released only when it was marked here.
        if (_content != null &&
                !org.castor.core.util.CycleBreaker.startingToCycle(_content)) {
            result = 37 * result + _content.hashCode();
            org.castor.core.util.CycleBreaker.releaseCycleHandle(_content);
        }
        if (_property != null &&
                !org.castor.core.util.CycleBreaker.startingToCycle(_property)) {
            result = 37 * result + _property.hashCode();
            org.castor.core.util.CycleBreaker.releaseCycleHandle(_property);
        }
        if (_testType != null &&
                !org.castor.core.util.CycleBreaker.startingToCycle(_testType)) {
            result = 37 * result + _testType.hashCode();
            org.castor.core.util.CycleBreaker.releaseCycleHandle(_testType);
        }
        if (_id != null &&
                !org.castor.core.util.CycleBreaker.startingToCycle(_id)) {
            result = 37 * result + _id.hashCode();
            org.castor.core.util.CycleBreaker.releaseCycleHandle(_id);
        }

        return result;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Only ValidationException turns into false. Other exceptions propagate.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor writes this test as XML. An invalid instance may raise ValidationException.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'content'. The field 'content' has
     * the following description: Text to be used for the test
     * 
     * @param content the value of field 'content'.
     */
    public void setContent(
            final java.lang.String content)
    {
        // Null is accepted and replaces the empty-string default.
        this._content = content;
    }

    /**
     * Sets the value of field 'id'. The field 'id' has the
     * following description: identifier to include the test into
     * a mutable test.
     * 
     * @param id the value of field 'id'.
     */
    public void setId(
            final java.lang.String id)
    {
        this._id = id;
    }

    /**
     * Sets the value of field 'property'. The field 'property'
     * has the following description: name of the RDF Properties
     * the test must be used with.
     * 
     * @param property the value of field 'property'.
     */
    public void setProperty(
            final java.lang.String property)
    {
        this._property = property;
    }

    /**
     * Sets the value of field 'testType'.
     * 
     * @param testType the value of field 'testType'.
     */
    public void setTestType(
            final org.dorvonex.model.types.TestType testType)
    {
        this._testType = testType;
    }

    /**
     * Method unmarshalTest.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled org.dorvonex.model.Test
     */
    public static org.dorvonex.model.Test unmarshalTest(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor creates a new Test from the XML.
        return (org.dorvonex.model.Test) Unmarshaller.unmarshal(org.dorvonex.model.Test.class, reader);
    }

    /**
     * Validates this object against the schema.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on each call.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
