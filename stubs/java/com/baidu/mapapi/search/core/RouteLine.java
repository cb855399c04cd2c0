// Stand-in for the Baidu Search SDK 3.x (not served; it asks Baidu's servers, which can't be reached here): a planned route with its steps.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T> {
    private final List<T> steps = new ArrayList<>();
    private int distance;
    private int duration;

    public List<T> getAllStep() { return steps; }
    public int getDistance() { return distance; }
    public int getDuration() { return duration; }
}
