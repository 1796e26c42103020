package org.dorvonex.model;

/**
 * Class ResultMap: the base of NamedResultMap. It holds no state of its own, so equality and
 * hashing are Object's.
 */
public class ResultMap implements java.io.Serializable {

    /**
     * With no fields, an instance is equal only to itself.
     */
    public ResultMap() {
        super();
    }

}
