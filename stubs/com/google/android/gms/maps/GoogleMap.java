// Maps SDK stand-in, see README.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap
{
    private final List<PolylineOptions> _polylines = new ArrayList<>();

    public void addPolyline(PolylineOptions options)
    {
        _polylines.add(options);
    }

    /**
     * Camera moves are ignored here.
     */
    public void moveCamera(CameraUpdate cameraUpdate)
    {
    }

    public List<PolylineOptions> getPolylines()
    {
        return _polylines;
    }
}
