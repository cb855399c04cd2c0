/*
 * Declares no members and does not implement PayStrategy.
 */
package com.synovel.shop.engine.pay;

public class UnionPayStrategy {

}
