package com.solretra.util;

/**
 * The marker type that the empty-array-tolerant Gson deserializer is declared for.
 */
public interface EmptyArrayCompitableObject extends EmptyArrayCompitableObjectParent {

}
