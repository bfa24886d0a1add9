/*
 * Draws one saved trip as a polyline on a map. The trip entry comes from the serialized
 * "history_entry" extra and sets the title; the route is read from preferences using the
 * "history_index" extra. Drawing waits for the map callback, which reads the _route field filled
 * during onCreate.
 */
package com.mivatro.mivatro.kmhfiritools.Extensions;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.*;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.mivatro.mivatro.kmhfiritools.*;

import java.io.IOException;
import java.util.ArrayList;

// The route of trip i is saved under lat_lng_<i> as {latitude, longitude} pairs.
public class MapsActivity extends AppCompatActivity
{
    /**
     * Null when the preference is missing or unreadable; the map callback then draws nothing.
     */
    private ArrayList<double[]> _route;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        try
        {
            // The extra must be present, because deserialize returns null for a missing one and
            // the title line needs the entry.
            KmHistorianEntry entry = (KmHistorianEntry) ObjectSerializer.deserialize(getIntent().getStringExtra("history_entry"));
            setTitle(entry._tripDate + "  " + entry._tripDist);
            // A missing index gives -1 and the key lat_lng_-1, which is absent, so the route is
            // null.
            _route = (ArrayList<double[]>) ObjectSerializer.deserialize(PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("lat_lng_" + getIntent().getIntExtra("history_index", -1), null));
        }
        catch (IOException e)
        {
            // On a read error the activity still opens, with an empty map.
            Log.e("MapsActivity", "Cant read the trip", e);
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback()
        {
            @Override
            public void onMapReady(GoogleMap googleMap)
            {
                // This also protects the camera step below, which needs a first point.
                if (_route == null || _route.isEmpty())
                    return;
                PolylineOptions polylineOptions = new PolylineOptions();
                for (double[] point : _route)
                    polylineOptions.add(new LatLng(point[0], point[1]));
                googleMap.addPolyline(polylineOptions);
                // Centres on the route's first point at zoom 15.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(polylineOptions.getPoints().get(0), 15));
            }
        });
    }
}
