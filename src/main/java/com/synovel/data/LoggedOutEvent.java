/*
 * Marker event class with no fields or methods.
 */
package com.synovel.data;

public class LoggedOutEvent {
}
