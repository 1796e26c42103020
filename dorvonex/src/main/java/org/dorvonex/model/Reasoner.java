/*
 * Wraps a single optional id string as a serializable bean with Castor XML marshal, unmarshal and
 * validation entry points. Equality and hashing depend on id alone, with CycleBreaker marks around
 * each use, so an id already in progress on the current thread is not compared or hashed again.
 */
package org.dorvonex.model;

import org.castor.core.util.CycleBreaker;

public class Reasoner implements java.io.Serializable {
	private String _id;

	public Reasoner() {
		super();
	}

	/**
	 * Two Reasoners are equal when both ids are null, are the same reference, or are equal
	 * strings; anything that is not a Reasoner gives false.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof Reasoner) {
			Reasoner temp = (Reasoner) obj;
			if (this._id != null) {
				if (temp._id == null)
					return false;

				if (this._id != temp._id) {
					boolean thcycle = CycleBreaker.startingToCycle(this._id);

					boolean tmcycle = CycleBreaker.startingToCycle(temp._id);

					// If only one id was already in progress the result is false and only the
					// freshly marked one is released; if both were, the ids count as matching with
					// no equals call.
					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(this._id);
						}

						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._id);
						}

						return false;
					} else if (!thcycle) {
						if (!this._id.equals(temp._id)) {
							CycleBreaker.releaseCycleHandle(this._id);
							CycleBreaker.releaseCycleHandle(temp._id);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._id);
							CycleBreaker.releaseCycleHandle(temp._id);
						}

					}

				}

			} else if (temp._id != null)
				return false;
			return true;

		}
		return false;

	}

	public java.lang.String getId() {
		return this._id;
	}

	/**
	 * Example: id "a" (hash 97) gives 37*17+97 = 726, while a null id or one already in progress
	 * leaves the result at 17.
	 */
	public int hashCode() {
		int result = 17;
		if (this._id != null && !CycleBreaker.startingToCycle(this._id)) {
			result = 37 * result + this._id.hashCode();

			CycleBreaker.releaseCycleHandle(this._id);
		}
		return result;
	}

	/**
	 * Returns false only when validate throws ValidationException.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	public void setId(java.lang.String id) {
		this._id = id;
	}

	/**
	 * Parses XML from the reader with Castor's Unmarshaller and casts the result to Reasoner.
	 */
	public static org.dorvonex.model.Reasoner unmarshalReasoner(
			java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (org.dorvonex.model.Reasoner) org.exolab.castor.xml.Unmarshaller.unmarshal(
				org.dorvonex.model.Reasoner.class, reader);
	}

	public void validate()
			throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
