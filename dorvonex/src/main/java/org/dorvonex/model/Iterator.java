/*
 * Holds seven optional strings (content, property, collection, open, separator, close and id) as a
 * serializable bean that Castor can write to XML, read back from XML and validate. Equality and
 * hashing walk the seven fields in one fixed order. Around each field they take and release
 * CycleBreaker marks, so a value already in progress on the current thread is skipped instead of
 * being compared or hashed again. Setters store whatever they are given, null included; the other
 * six fields start null.
 */
package org.dorvonex.model;

import org.castor.core.util.CycleBreaker;

public class Iterator implements java.io.Serializable {
	/**
	 * Content starts non-null here and in both constructors, and becomes null only if
	 * setContent(null) is called later.
	 */
	private String _content = "";
	private String _property;
	private String _collection;
	private String _open;
	private String _separator;
	private String _close;
	private String _id;

	public Iterator() {
		setContent("");
	}

	/**
	 * A null defaultValue makes the String copy throw NullPointerException, which the catch
	 * rethrows as a RuntimeException with a fixed message instead of returning an instance.
	 */
	public Iterator(String defaultValue) {
		try {
			setContent(new String(defaultValue));
		} catch (Exception e) {
			throw new RuntimeException(
					"Unable to cast default value for simple content!");
		}
	}

	/**
	 * Two Iterators are equal when each field is null in both or equal by String.equals, checked
	 * in the order content, property, collection, open, separator, close, id, and the first
	 * mismatch returns false; a non-Iterator argument, including null, gives false.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof Iterator) {
			Iterator temp = (Iterator) obj;
			if (this._content != null) {
				if (temp._content == null)
					return false;

				// Identical references are already equal, so this field skips the CycleBreaker
				// work and takes no mark.
				if (this._content != temp._content) {
					// startingToCycle reports whether this value is already marked as in progress
					// on the current thread; a false answer marks it, and the releaseCycleHandle
					// calls below undo that mark.
					boolean thcycle = CycleBreaker.startingToCycle(this._content);

					boolean tmcycle = CycleBreaker.startingToCycle(temp._content);

					// When only one side was already in progress the field counts as different,
					// and only the side marked just now is released, so an outer caller's mark is
					// left in place.
					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(this._content);
						}

						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._content);
						}

						return false;
					} else if (!thcycle) {
						if (!this._content.equals(temp._content)) {
							CycleBreaker.releaseCycleHandle(this._content);
							CycleBreaker.releaseCycleHandle(temp._content);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._content);
							CycleBreaker.releaseCycleHandle(temp._content);
						}

					}

				}

			} else if (temp._content != null)
				return false;
			// The same null check, identity shortcut and mark/release sequence repeats for every
			// remaining field; a change to one block has to be mirrored in the others and in
			// hashCode, or equal objects could get different hashes.
			if (this._property != null) {
				if (temp._property == null)
					return false;

				if (this._property != temp._property) {
					boolean thcycle = CycleBreaker.startingToCycle(this._property);

					boolean tmcycle = CycleBreaker.startingToCycle(temp._property);

					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(this._property);
						}

						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._property);
						}

						return false;
					} else if (!thcycle) {
						if (!this._property.equals(temp._property)) {
							CycleBreaker.releaseCycleHandle(this._property);
							CycleBreaker.releaseCycleHandle(temp._property);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._property);
							CycleBreaker.releaseCycleHandle(temp._property);
						}

					}

				}

			} else if (temp._property != null)
				return false;
			if (this._collection != null) {
				if (temp._collection == null)
					return false;

				if (this._collection != temp._collection) {
					boolean thcycle = CycleBreaker.startingToCycle(this._collection);

					boolean tmcycle = CycleBreaker.startingToCycle(temp._collection);

					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(this._collection);
						}

						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._collection);
						}

						return false;
					} else if (!thcycle) {
						if (!this._collection.equals(temp._collection)) {
							CycleBreaker.releaseCycleHandle(this._collection);
							CycleBreaker.releaseCycleHandle(temp._collection);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._collection);
							CycleBreaker.releaseCycleHandle(temp._collection);
						}

					}

				}

			} else if (temp._collection != null)
				return false;
			if (this._open != null) {
				if (temp._open == null)
					return false;

				if (this._open != temp._open) {
					boolean thcycle = CycleBreaker.startingToCycle(this._open);

					boolean tmcycle = CycleBreaker.startingToCycle(temp._open);

					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(this._open);
						}

						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._open);
						}

						return false;
					} else if (!thcycle) {
						if (!this._open.equals(temp._open)) {
							CycleBreaker.releaseCycleHandle(this._open);
							CycleBreaker.releaseCycleHandle(temp._open);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._open);
							CycleBreaker.releaseCycleHandle(temp._open);
						}

					}

				}

			} else if (temp._open != null)
				return false;
			if (this._separator != null) {
				if (temp._separator == null)
					return false;

				if (this._separator != temp._separator) {
					boolean thcycle = CycleBreaker.startingToCycle(this._separator);

					boolean tmcycle = CycleBreaker.startingToCycle(temp._separator);

					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(this._separator);
						}

						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._separator);
						}

						return false;
					} else if (!thcycle) {
						if (!this._separator.equals(temp._separator)) {
							CycleBreaker.releaseCycleHandle(this._separator);
							CycleBreaker.releaseCycleHandle(temp._separator);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._separator);
							CycleBreaker.releaseCycleHandle(temp._separator);
						}

					}

				}

			} else if (temp._separator != null)
				return false;
			if (this._close != null) {
				if (temp._close == null)
					return false;

				if (this._close != temp._close) {
					boolean thcycle = CycleBreaker.startingToCycle(this._close);

					boolean tmcycle = CycleBreaker.startingToCycle(temp._close);

					if (thcycle != tmcycle) {
						if (!thcycle) {
							CycleBreaker.releaseCycleHandle(this._close);
						}

						if (!tmcycle) {
							CycleBreaker.releaseCycleHandle(temp._close);
						}

						return false;
					} else if (!thcycle) {
						if (!this._close.equals(temp._close)) {
							CycleBreaker.releaseCycleHandle(this._close);
							CycleBreaker.releaseCycleHandle(temp._close);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._close);
							CycleBreaker.releaseCycleHandle(temp._close);
						}

					}

				}

			} else if (temp._close != null)
				return false;
			if (this._id != null) {
				if (temp._id == null)
					return false;

				if (this._id != temp._id) {
					boolean thcycle = CycleBreaker.startingToCycle(this._id);

					boolean tmcycle = CycleBreaker.startingToCycle(temp._id);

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
			// Reached only when all seven fields matched, were the same reference, or were skipped
			// because both sides were in progress.
			return true;

		}
		return false;

	}

	public java.lang.String getClose() {
		return this._close;
	}

	public java.lang.String getCollection() {
		return this._collection;
	}

	public java.lang.String getContent() {
		return this._content;
	}

	public java.lang.String getId() {
		return this._id;
	}

	public java.lang.String getOpen() {
		return this._open;
	}

	public java.lang.String getProperty() {
		return this._property;
	}

	public java.lang.String getSeparator() {
		return this._separator;
	}

	/**
	 * Starts at 17 and, for each non-null field not already in progress, multiplies by 37 and adds
	 * that field's String hash, in the same order as equals. Example: content "x" (hash 120) with
	 * every other field null gives 37*17+120 = 749, and then setting id "a" (hash 97) gives
	 * 37*749+97 = 27810.
	 */
	public int hashCode() {
		int result = 17;
		if (this._content != null && !CycleBreaker.startingToCycle(this._content)) {
			result = 37 * result + this._content.hashCode();

			// The mark is dropped as soon as the field is hashed, so none outlives this call; null
			// or in-progress fields leave the running value unchanged.
			CycleBreaker.releaseCycleHandle(this._content);
		}
		if (this._property != null && !CycleBreaker.startingToCycle(this._property)) {
			result = 37 * result + this._property.hashCode();

			CycleBreaker.releaseCycleHandle(this._property);
		}
		if (this._collection != null && !CycleBreaker.startingToCycle(this._collection)) {
			result = 37 * result + this._collection.hashCode();

			CycleBreaker.releaseCycleHandle(this._collection);
		}
		if (this._open != null && !CycleBreaker.startingToCycle(this._open)) {
			result = 37 * result + this._open.hashCode();

			CycleBreaker.releaseCycleHandle(this._open);
		}
		if (this._separator != null && !CycleBreaker.startingToCycle(this._separator)) {
			result = 37 * result + this._separator.hashCode();

			CycleBreaker.releaseCycleHandle(this._separator);
		}
		if (this._close != null && !CycleBreaker.startingToCycle(this._close)) {
			result = 37 * result + this._close.hashCode();

			CycleBreaker.releaseCycleHandle(this._close);
		}
		if (this._id != null && !CycleBreaker.startingToCycle(this._id)) {
			result = 37 * result + this._id.hashCode();

			CycleBreaker.releaseCycleHandle(this._id);
		}
		return result;
	}

	/**
	 * Maps a ValidationException from validate to false; any other runtime exception thrown while
	 * validating is not caught here.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Writes this object as XML to the Writer through Castor's static Marshaller, which can fail
	 * with ValidationException as well as MarshalException.
	 */
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * Same as the Writer form but sends SAX events to the handler, which adds IOException to the
	 * possible failures.
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Each setter keeps the reference as given. A null field equals only another null and adds
	 * nothing to hashCode.
	 */
	public void setClose(java.lang.String close) {
		this._close = close;
	}

	public void setCollection(java.lang.String collection) {
		this._collection = collection;
	}

	public void setContent(java.lang.String content) {
		this._content = content;
	}

	public void setId(java.lang.String id) {
		this._id = id;
	}

	public void setOpen(java.lang.String open) {
		this._open = open;
	}

	public void setProperty(java.lang.String property) {
		this._property = property;
	}

	public void setSeparator(java.lang.String separator) {
		this._separator = separator;
	}

	/**
	 * Parses XML from the reader into a new Iterator with Castor's Unmarshaller; the Object result
	 * is cast, so the reader's content must map to this class.
	 */
	public static org.dorvonex.model.Iterator unmarshalIterator(
			java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (org.dorvonex.model.Iterator) org.exolab.castor.xml.Unmarshaller.unmarshal(
				org.dorvonex.model.Iterator.class, reader);
	}

	/**
	 * A fresh Castor Validator is built on every call; failure surfaces as ValidationException,
	 * which isValid turns into false.
	 */
	public void validate()
			throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
