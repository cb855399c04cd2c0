package com.solretra.util;

 /**
  * Package-private parent of EmptyArrayCompitableObject.
  */
 interface EmptyArrayCompitableObjectParent {
 
 }
