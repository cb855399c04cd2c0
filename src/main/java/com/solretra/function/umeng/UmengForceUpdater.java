/*
 * Serializable class with no fields and no methods.
 */
package com.solretra.function.umeng;

import java.io.Serializable;

public class UmengForceUpdater implements Serializable {
}
