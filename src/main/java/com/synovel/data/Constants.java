/*
 * Declares an empty Constants class with no members.
 */
package com.synovel.data;

public class Constants {
}
