package org.dorvonex.model;

import java.util.ArrayList;
import java.util.Collections;

import org.castor.core.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class SparqlMap.
 */
public class SparqlMap implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/
    /**
     * Field _namespace
     */
    private java.lang.String _namespace;
    /**
     * Internal list holding elements of type
     * "SparqlMapItem".
     * 
     */
    private java.util.List<org.dorvonex.model.SparqlMapItem> _items;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public SparqlMap() {
        // The item list is created here and no method in this class reassigns it, so the other
        // methods can use it without a null check.
        super();
        _items = new ArrayList<SparqlMapItem>();
    }

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Method addSparqlMapItem.
     * 
     * @param vSparqlMapItem
     */
    public void addSparqlMapItem(
            final org.dorvonex.model.SparqlMapItem vSparqlMapItem)
    throws java.lang.IndexOutOfBoundsException {
        // Appends to the end. Null and duplicate items are stored as given, because the list does
        // no checks.
        _items.add(vSparqlMapItem);
    }

    /**
     * Method addSparqlMapItem.
     * 
     * @param index
     * @param vSparqlMapItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSparqlMapItem(
            final int index,
            final org.dorvonex.model.SparqlMapItem vSparqlMapItem)
    throws java.lang.IndexOutOfBoundsException {
        // Inserting at index shifts later items up by one. The index may equal the current size,
        // which appends. Past the size, or below zero, the list throws IndexOutOfBoundsException.
        _items.add(index, vSparqlMapItem);
    }

    /**
     * Method enumerateSparqlMapItem.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<? extends org.dorvonex.model.SparqlMapItem> enumerateSparqlMapItem(
    ) {
        // The enumeration reads the live list. Changing the list while enumerating can make later
        // reads fail.
        return Collections.enumeration(_items);
    }

    /**
     * Overrides the java.lang.Object.equals method.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    @Override
    public boolean equals(
            final java.lang.Object obj) {
        // The same instance is always equal, so the field checks are skipped.
        if (this == obj) {
            return true;
        }

        // A null argument or any other type fails instanceof, and the method returns false at the
        // end.
        if (obj instanceof SparqlMap) {
            SparqlMap temp = (SparqlMap) obj;
            // Two null namespaces count as equal. A null namespace and a non-null one do not.
            if (this._namespace != null) {
                if (temp._namespace == null) {
                    return false;
                }
                else if (this._namespace != temp._namespace) {
                    //-- Check object equality
                    boolean thcycle = CycleBreaker.startingToCycle(_namespace);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._namespace);
                    // If only one side is already being visited, the two object graphs differ in
                    // shape, so they are treated as unequal. Only the handles taken just now are
                    // released.
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(_namespace);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._namespace);
                        return false;
                    } else if (!thcycle) {
                        if(!this._namespace.equals(temp._namespace)) {
                            CycleBreaker.releaseCycleHandle(_namespace);
                            CycleBreaker.releaseCycleHandle(temp._namespace);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_namespace);
                            CycleBreaker.releaseCycleHandle(temp._namespace);
                        }
                    }
                }
            }
            else if (temp._namespace != null) {
                return false;
            }
            // Items are compared by List.equals, which is order-sensitive. The same items in a
            // different order are unequal.
            if (this._items != null) {
                if (temp._items == null) {
                    return false;
                }
                else if (this._items != temp._items) {
                    //-- Check object equality
                    boolean thcycle = CycleBreaker.startingToCycle(_items);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._items);
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(_items);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._items);
                        return false;
                    } else if (!thcycle) {
                        if(!this._items.equals(temp._items)) {
                            CycleBreaker.releaseCycleHandle(_items);
                            CycleBreaker.releaseCycleHandle(temp._items);
                            return false;
                        } else {
                            CycleBreaker.releaseCycleHandle(_items);
                            CycleBreaker.releaseCycleHandle(temp._items);
                        }
                    }
                }
            }
            else if (temp._items != null) {
                return false;
            }
            // Reached only when both fields matched by identity, by value, or by an ongoing cycle.
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'namespace'.
     * 
     * @return the value of field 'Namespace'.
     */
    public java.lang.String getNamespace()
    {
        return this._namespace;
    }

    /**
     * Method getSparqlMapItem.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the org.dorvonex.model.SparqlMapItem at
     * the given index
     */
    public org.dorvonex.model.SparqlMapItem getSparqlMapItem(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _items.size())) {
            // The message shows the valid range. For an empty list it reads "[0..-1]", because no
            // index is valid.
            throw new IndexOutOfBoundsException("getSparqlMapItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }

        return _items.get(index);
    }

    /**
     * Method getSparqlMapItem.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public org.dorvonex.model.SparqlMapItem[] getSparqlMapItem(
    ) {
        // A zero-length array is passed so toArray allocates one of the exact size. The result is
        // a new array, so writing into it does not change this map.
        return this._items.toArray(new org.dorvonex.model.SparqlMapItem[0]);
    }

    /**
     * Method getSparqlMapItemCount.
     * 
     * @return the size of this collection
     */
    public int getSparqlMapItemCount(
    ) {
        return this._items.size();
    }

    /**
     * Overrides the java.lang.Object.hashCode method.
     * 
     * @return a hash code value for the object.
     */
    @Override
    public int hashCode(
    ) {
        // This is the usual 17/37 scheme. For example, with only a namespace whose hash is 5, the
        // result is 37*17+5 = 634. A null field, or a field already being hashed higher up, adds
        // nothing.
        int result = 17;

        // Skipping a field that is already being hashed stops a self-referencing graph from
        // recursing forever. The handle is released only when it was taken.
        if (_namespace != null &&
                !org.castor.core.util.CycleBreaker.startingToCycle(_namespace)) {
            result = 37 * result + _namespace.hashCode();
            org.castor.core.util.CycleBreaker.releaseCycleHandle(_namespace);
        }
        // Items use List.hashCode, so order matters, which matches equals.
        if (_items != null &&
                !org.castor.core.util.CycleBreaker.startingToCycle(_items)) {
            result = 37 * result + _items.hashCode();
            org.castor.core.util.CycleBreaker.releaseCycleHandle(_items);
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
        // Validation failures become false. Any other exception from validate still propagates.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateSparqlMapItem.
     * 
     * @return an Iterator over all possible elements in this
     * collection
     */
    public java.util.Iterator<? extends org.dorvonex.model.SparqlMapItem> iterateSparqlMapItem(
    ) {
        // The iterator is over the live list. Its remove changes this map.
        return _items.iterator();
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
        // Castor writes this object as XML through its descriptors. An invalid instance can raise
        // ValidationException instead of producing output.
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
     * Removes all items from the collection.
     */
    public void removeAllSparqlMapItem(
    ) {
        _items.clear();
    }

    /**
     * Method removeSparqlMapItem.
     * 
     * @param vSparqlMapItem
     * @return true if the object was removed from the collection.
     */
    public boolean removeSparqlMapItem(
            final org.dorvonex.model.SparqlMapItem vSparqlMapItem) {
        // Removes only the first item equal to the argument. Returns false if none matched.
        return _items.remove(vSparqlMapItem);
    }

    /**
     * Method removeSparqlMapItemAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public org.dorvonex.model.SparqlMapItem removeSparqlMapItemAt(
            final int index) {
        // Unlike get and set, this index is not pre-checked, so out-of-range indexes surface as
        // the list's own IndexOutOfBoundsException without the range message.
        return this._items.remove(index);
    }

    /**
     * Sets the value of field 'namespace'.
     * 
     * @param namespace the value of field 'namespace'.
     */
    public void setNamespace(
            final java.lang.String namespace)
    {
        this._namespace = namespace;
    }

    /**
     * Replaces the item at the given index.
     * 
     * @param index
     * @param vSparqlMapItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setSparqlMapItem(
            final int index,
            final org.dorvonex.model.SparqlMapItem vSparqlMapItem)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _items.size())) {
            // The index must name an existing item. set cannot append, unlike add with an index
            // equal to the size.
            throw new IndexOutOfBoundsException("setSparqlMapItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }

        _items.set(index, vSparqlMapItem);
    }

    /**
     * Replaces the contents of the collection with the given array.
     * 
     * @param vSparqlMapItemArray
     */
    public void setSparqlMapItem(
            final org.dorvonex.model.SparqlMapItem[] vSparqlMapItemArray) {
        //-- copy array
        _items.clear();

        // The list is cleared first, so the result holds exactly the array's items in array order.
        // The array itself is not kept.
        for (int i = 0; i < vSparqlMapItemArray.length; i++) {
                this._items.add(vSparqlMapItemArray[i]);
        }
    }

    /**
     * Method unmarshalSparqlMap.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled org.dorvonex.model.SparqlMap
     */
    public static org.dorvonex.model.SparqlMap unmarshalSparqlMap(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new SparqlMap from the XML. The cast holds because the target class is
        // given explicitly.
        return (org.dorvonex.model.SparqlMap) Unmarshaller.unmarshal(org.dorvonex.model.SparqlMap.class, reader);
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
        // A new Validator is built on each call, so no validation state is shared between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
