/*
 * Extends ResultMap with one optional string id, keeping the parent's equality and hashing and
 * adding id on top. It offers the same Castor marshal, unmarshal and validate entry points as the
 * other model beans. Comparing and hashing id follows the CycleBreaker mark-and-release pattern,
 * so an id already in progress on the current thread is skipped.
 */
package org.dorvonex.model;

import org.castor.core.util.CycleBreaker;

public class NamedResultMap extends org.dorvonex.model.ResultMap implements
		java.io.Serializable {
	private String _id;

	public NamedResultMap() {
		super();
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		// The parent's equals runs first and decides everything it covers; the id is looked at
		// only when it returns true.
		if (!super.equals(obj))
			return false;

		// An object the parent accepts but that is not a NamedResultMap still fails here and gives
		// false.
		if (obj instanceof NamedResultMap) {
			NamedResultMap temp = (NamedResultMap) obj;
			if (this._id != null) {
				if (temp._id == null)
					return false;

				if (this._id != temp._id) {
					boolean thcycle = CycleBreaker.startingToCycle(this._id);

					boolean tmcycle = CycleBreaker.startingToCycle(temp._id);

					// If only one id was already in progress the objects are unequal; if both
					// were, the ids count as matching without an equals call.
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

	public int hashCode() {
		// The hash is seeded with the parent's hash instead of 17, so a non-null id "a" (hash 97)
		// turns a parent hash h into 37*h+97.
		int result = super.hashCode();

		if (this._id != null && !CycleBreaker.startingToCycle(this._id)) {
			result = 37 * result + this._id.hashCode();

			CycleBreaker.releaseCycleHandle(this._id);
		}
		return result;
	}

	/**
	 * Returns false only for a ValidationException from validate.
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

	public static org.dorvonex.model.NamedResultMap unmarshalNamedResultMap(
			java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (org.dorvonex.model.NamedResultMap) org.exolab.castor.xml.Unmarshaller.unmarshal(
				org.dorvonex.model.NamedResultMap.class, reader);
	}

	public void validate()
			throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
