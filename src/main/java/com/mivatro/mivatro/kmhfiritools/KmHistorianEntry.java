/*
 * One trip's five values, all kept as strings; it is Serializable so ObjectSerializer can store
 * lists of entries.
 */
package com.mivatro.mivatro.kmhfiritools;

import java.io.Serializable;

/**
 * Changing the fields changes the default serial version, so previously stored entries would fail
 * to deserialize.
 */
public class KmHistorianEntry implements Serializable
{
    public String _maxSpeed;
    public String _avgSpeed;
    public String _tripDist;
    public String _totalTime;
    public String _tripDate;

    public KmHistorianEntry(String maxSpeed, String avgSpeed, String tripDist, String totalTime, String tripDate)
    {
        _maxSpeed = maxSpeed;
        _avgSpeed = avgSpeed;
        _tripDist = tripDist;
        _totalTime = totalTime;
        _tripDate = tripDate;
    }
}
