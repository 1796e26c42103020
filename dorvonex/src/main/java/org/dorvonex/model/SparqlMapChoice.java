package org.dorvonex.model;

import java.util.ArrayList;
import java.util.Collections;

import org.castor.core.util.CycleBreaker;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class SparqlMapChoice.
 */
public class SparqlMapChoice implements java.io.Serializable {

    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/
    /**
     * Internal list holding elements of type
     * "SparqlMapChoiceItem".
     * 
     */
    private java.util.List<org.dorvonex.model.SparqlMapChoiceItem> _items;

    // ----------------/
    // - Constructors -/
    // ----------------/

    public SparqlMapChoice() {
        // The item list is created here and never reassigned in this class, so other methods can
        // use it without a null check.
        super();
        _items = new ArrayList<SparqlMapChoiceItem>();
    }

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Method addSparqlMapChoiceItem.
     * 
     * @param vSparqlMapChoiceItem
     */
    public void addSparqlMapChoiceItem(
            final org.dorvonex.model.SparqlMapChoiceItem vSparqlMapChoiceItem)
    throws java.lang.IndexOutOfBoundsException {
        // Appends to the end. Null and duplicate items are kept, because the list does no checks.
        _items.add(vSparqlMapChoiceItem);
    }

    /**
     * Method addSparqlMapChoiceItem.
     * 
     * @param index
     * @param vSparqlMapChoiceItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSparqlMapChoiceItem(
            final int index,
            final org.dorvonex.model.SparqlMapChoiceItem vSparqlMapChoiceItem)
    throws java.lang.IndexOutOfBoundsException {
        // Existing items from index on shift up by one. An index equal to the size appends. Any
        // other out-of-range index throws.
        _items.add(index, vSparqlMapChoiceItem);
    }

    /**
     * Method enumerateSparqlMapChoiceItem.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<? extends org.dorvonex.model.SparqlMapChoiceItem> enumerateSparqlMapChoiceItem(
    ) {
        // The enumeration reads the live list, so changing the list while it is in use can make it
        // fail.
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
        // The same instance is always equal to itself.
        if (this == obj) {
            return true;
        }

        // A null argument or an unrelated type fails instanceof and falls through to false.
        if (obj instanceof SparqlMapChoice) {
            SparqlMapChoice temp = (SparqlMapChoice) obj;
            // Both lists null counts as equal. Only one being null does not.
            if (this._items != null) {
                if (temp._items == null) {
                    return false;
                }
                else if (this._items != temp._items) {
                    //-- Check object equality
                    boolean thcycle = CycleBreaker.startingToCycle(_items);
                    boolean tmcycle = CycleBreaker.startingToCycle(temp._items);
                    // When only one side is already being visited, the structures differ, so the
                    // result is false. Only handles newly taken are released.
                    if (thcycle != tmcycle) {
                        if (!thcycle) CycleBreaker.releaseCycleHandle(_items);
                        if (!tmcycle) CycleBreaker.releaseCycleHandle(temp._items);
                        return false;
                    } else if (!thcycle) {
                        // List.equals is order-sensitive, so reordered items make the choices
                        // unequal.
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
            // Reached only when the lists matched by identity, by value, or by an ongoing cycle.
            return true;
        }
        return false;
    }

    /**
     * Method getSparqlMapChoiceItem.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the org.dorvonex.model.SparqlMapChoiceItem
     * at the given index
     */
    public org.dorvonex.model.SparqlMapChoiceItem getSparqlMapChoiceItem(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _items.size())) {
            // For an empty list the message shows "[0..-1]", because no index is valid.
            throw new IndexOutOfBoundsException("getSparqlMapChoiceItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }

        return _items.get(index);
    }

    /**
     * Method getSparqlMapChoiceItem.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public org.dorvonex.model.SparqlMapChoiceItem[] getSparqlMapChoiceItem(
    ) {
        // The zero-length array lets toArray allocate a correctly sized new array. Changes to it
        // do not reach this list.
        return this._items.toArray(new org.dorvonex.model.SparqlMapChoiceItem[0]);
    }

    /**
     * Method getSparqlMapChoiceItemCount.
     * 
     * @return the size of this collection
     */
    public int getSparqlMapChoiceItemCount(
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
        // This is the 17/37 scheme. For example, a list hash of 3 gives 37*17+3 = 632. An empty
        // choice with a list already being hashed stays 17.
        int result = 17;

        // A list already being hashed higher up is skipped, so cyclic graphs terminate. It is
        // released only if it was marked here.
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
        try {
            // Only ValidationException maps to false. Other exceptions from validate pass through.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateSparqlMapChoiceItem.
     * 
     * @return an Iterator over all possible elements in this
     * collection
     */
    public java.util.Iterator<? extends org.dorvonex.model.SparqlMapChoiceItem> iterateSparqlMapChoiceItem(
    ) {
        // The iterator works on the live list, and its remove alters this choice.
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
        // Castor writes XML through its descriptors and may reject an invalid instance with
        // ValidationException.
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
    public void removeAllSparqlMapChoiceItem(
    ) {
        _items.clear();
    }

    /**
     * Method removeSparqlMapChoiceItem.
     * 
     * @param vSparqlMapChoiceItem
     * @return true if the object was removed from the collection.
     */
    public boolean removeSparqlMapChoiceItem(
            final org.dorvonex.model.SparqlMapChoiceItem vSparqlMapChoiceItem) {
        // Removes only the first equal item and reports whether one was found.
        return _items.remove(vSparqlMapChoiceItem);
    }

    /**
     * Method removeSparqlMapChoiceItemAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public org.dorvonex.model.SparqlMapChoiceItem removeSparqlMapChoiceItemAt(
            final int index) {
        // There is no range pre-check here, so a bad index throws the list's own
        // IndexOutOfBoundsException.
        return this._items.remove(index);
    }

    /**
     * Replaces the item at the given index.
     * 
     * @param index
     * @param vSparqlMapChoiceItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setSparqlMapChoiceItem(
            final int index,
            final org.dorvonex.model.SparqlMapChoiceItem vSparqlMapChoiceItem)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _items.size())) {
            // set needs an existing index. It cannot be used to append.
            throw new IndexOutOfBoundsException("setSparqlMapChoiceItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }

        _items.set(index, vSparqlMapChoiceItem);
    }

    /**
     * Replaces the contents of the collection with the given array.
     * 
     * @param vSparqlMapChoiceItemArray
     */
    public void setSparqlMapChoiceItem(
            final org.dorvonex.model.SparqlMapChoiceItem[] vSparqlMapChoiceItemArray) {
        //-- copy array
        _items.clear();

        // The list is cleared before copying, so afterwards it holds exactly the array's items, in
        // order.
        for (int i = 0; i < vSparqlMapChoiceItemArray.length; i++) {
                this._items.add(vSparqlMapChoiceItemArray[i]);
        }
    }

    /**
     * Method unmarshalSparqlMapChoice.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled org.dorvonex.model.SparqlMapChoice
     */
    public static org.dorvonex.model.SparqlMapChoice unmarshalSparqlMapChoice(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor creates a new instance from the XML, targeting this class explicitly.
        return (org.dorvonex.model.SparqlMapChoice) Unmarshaller.unmarshal(org.dorvonex.model.SparqlMapChoice.class, reader);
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
        // A fresh Validator is used per call.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
