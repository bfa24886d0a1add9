// Maps SDK stand-in, see README.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.*;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment
{
    private final GoogleMap _map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Shows a blank view in this stub, not a map.
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback)
    {
        callback.onMapReady(_map);
    }
}
