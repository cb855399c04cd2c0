package com.solretra.util;

 /**
  * Package-private target type for the deserializer's delegation.
  */
 interface EmptyArrayCompitableObjectParent {
 
 }
