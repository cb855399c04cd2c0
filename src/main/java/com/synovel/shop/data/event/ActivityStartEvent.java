/*
 * Pairs a Type, either URL or ACTIVITY, with a destination string. Nothing checks that the string
 * suits the chosen type.
 */
package com.synovel.shop.data.event;

public class ActivityStartEvent {
    public enum Type {URL, ACTIVITY};

    public Type type;
    public String destination;

    public ActivityStartEvent(Type type, String destination) {
        this.type = type;
        this.destination = destination;
    }
}
