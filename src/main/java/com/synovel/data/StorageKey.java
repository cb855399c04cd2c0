/*
 * Enum of six named keys, with no fields or behaviour beyond the constants.
 */
package com.synovel.data;

public enum StorageKey {
    CustomServer,
    CustomCompanyKey,
    CustomJuaoServer,
    HxServer,
    NianjianServer,
    testWebServer
}
