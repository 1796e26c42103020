/*
 * Pairs an optional prefix with an optional uri as a serializable bean that Castor can marshal to
 * XML, unmarshal from a Reader and validate. equals and hashCode look at prefix and then uri. Each
 * field is wrapped in CycleBreaker marks that are released before moving on, so a field already in
 * progress on the current thread is skipped rather than compared again. Both fields start null,
 * and setters accept null.
 */
package org.dorvonex.model;

import org.castor.core.util.CycleBreaker;

public class NamespaceDefinition implements java.io.Serializable {
	private String _prefix;
	private String _uri;

	public NamespaceDefinition() {
		super();
	}

	/**
	 * Equal when prefix and uri are each null in both or equal strings. Prefix is checked first,
	 * and a mismatch there returns before uri is touched; a non-NamespaceDefinition argument, null
	 * included, gives false.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof NamespaceDefinition) {
			NamespaceDefinition temp = (NamespaceDefinition) obj;
			if (this._prefix != null) {
				if (temp._prefix == null)
					return false;

				if (this._prefix != temp._prefix) {
					boolean thcycle = CycleBreaker.startingToCycle(this._prefix);

					boolean tmcycle = CycleBreaker.startingToCycle(temp._prefix);

					// If only one side's value was already in progress the objects are unequal,
					// and only the side marked just now is released; if both were in progress the
					// field counts as matching with no equals call.
					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(this._prefix);
						}

						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._prefix);
						}

						return false;
					} else if (!thcycle) {
						if (!this._prefix.equals(temp._prefix)) {
							CycleBreaker.releaseCycleHandle(this._prefix);
							CycleBreaker.releaseCycleHandle(temp._prefix);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._prefix);
							CycleBreaker.releaseCycleHandle(temp._prefix);
						}

					}

				}

			} else if (temp._prefix != null)
				return false;
			// Uri repeats the prefix sequence exactly, so the two blocks must stay in step with
			// each other and with hashCode.
			if (this._uri != null) {
				if (temp._uri == null)
					return false;

				if (this._uri != temp._uri) {
					boolean thcycle = CycleBreaker.startingToCycle(this._uri);

					boolean tmcycle = CycleBreaker.startingToCycle(temp._uri);

					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(this._uri);
						}

						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._uri);
						}

						return false;
					} else if (!thcycle) {
						if (!this._uri.equals(temp._uri)) {
							CycleBreaker.releaseCycleHandle(this._uri);
							CycleBreaker.releaseCycleHandle(temp._uri);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._uri);
							CycleBreaker.releaseCycleHandle(temp._uri);
						}

					}

				}

			} else if (temp._uri != null)
				return false;
			return true;

		}
		return false;

	}

	public java.lang.String getPrefix() {
		return this._prefix;
	}

	public java.lang.String getUri() {
		return this._uri;
	}

	/**
	 * Example: prefix "a" (hash 97) with a null uri gives 37*17+97 = 726, and a null prefix with
	 * uri "a" also gives 726, because a null field leaves the running value unchanged.
	 */
	public int hashCode() {
		int result = 17;
		if (this._prefix != null && !CycleBreaker.startingToCycle(this._prefix)) {
			result = 37 * result + this._prefix.hashCode();

			CycleBreaker.releaseCycleHandle(this._prefix);
		}
		if (this._uri != null && !CycleBreaker.startingToCycle(this._uri)) {
			result = 37 * result + this._uri.hashCode();

			CycleBreaker.releaseCycleHandle(this._uri);
		}
		return result;
	}

	/**
	 * Maps a ValidationException from validate to false.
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

	public void setPrefix(java.lang.String prefix) {
		this._prefix = prefix;
	}

	public void setUri(java.lang.String uri) {
		this._uri = uri;
	}

	/**
	 * Reads XML from the reader through Castor's Unmarshaller and casts the result, so the content
	 * must map to this class.
	 */
	public static org.dorvonex.model.NamespaceDefinition unmarshalNamespaceDefinition(
			java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (org.dorvonex.model.NamespaceDefinition) org.exolab.castor.xml.Unmarshaller.unmarshal(
				org.dorvonex.model.NamespaceDefinition.class, reader);
	}

	/**
	 * A fresh Castor Validator checks this object on every call.
	 */
	public void validate()
			throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
