/*
 * Writes trip entries, under a header row, to a CSV file and returns a file Uri for it.
 */
package com.mivatro.mivatro.kmhfiritools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.*;
import java.util.ArrayList;

public class CsvHelper
{
    private Context _context;

    public CsvHelper(Context context)
    {
        _context = context;
    }

    // In the app's external files folder, where a share target can read it.
    public Uri createCsvFromHistorianData(ArrayList<KmHistorianEntry> history)
    {
        // Copied so that adding the header does not change the caller's list.
        ArrayList<KmHistorianEntry> lines = new ArrayList<>(history);
        // The header labels sit in the same field slots as the data, so they come out as max
        // speed, avg speed, distance, duration, date.
        lines.add(0, new KmHistorianEntry(_context.getString(R.string.history_activity_max_speed), _context.getString(R.string.history_activity_avg_speed),
                _context.getString(R.string.history_activity_dist), _context.getString(R.string.history_activity_duration),
                _context.getString(R.string.history_activity_date)));
        // The file name is fixed, so each export overwrites the previous file.
        File file = new File(_context.getExternalFilesDir(null), "km_history.csv");
        try (FileWriter writer = new FileWriter(file))
        {
            // Each row is the five fields joined by commas in that slot order, e.g.
            // max1,avg1,dist1,time1,date1.
            for (KmHistorianEntry entry : lines)
                writer.write(TextUtils.join(",", new String[] {entry._maxSpeed, entry._avgSpeed, entry._tripDist, entry._totalTime, entry._tripDate}) + "\n");
        }
        catch (IOException e)
        {
            // A write error is only logged; the Uri is still returned and points at whatever was
            // written.
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }
}
