// Maps SDK stand-in, see README.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores only points, unlike the Maps SDK class, which also sets line styling.
 */
public class PolylineOptions
{
    private final List<LatLng> _points = new ArrayList<>();

    public PolylineOptions add(LatLng point)
    {
        _points.add(point);
        return this;
    }

    public List<LatLng> getPoints()
    {
        return _points;
    }
}
