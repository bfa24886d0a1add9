/*
 * Robolectric tests of HistoryActivity and of the MapsActivity opened from it. Each test starts
 * the screen with a serialized trip list and a set of product ids that BillingClient reports as
 * owned. It then drains the main looper with idle(), so that posted billing, ad and consent
 * callbacks run before the assertions. Helpers find rows in historyLayout, click a row's sixth
 * child to open the map, and press buttons on the latest AlertDialog.
 */
package com.mivatro.mivatro.kmhfiritools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.android.billingclient.api.BillingClient;
import com.google.android.gms.maps.*;
import com.mivatro.mivatro.kmhfiritools.Extensions.MapsActivity;
import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest
{
    /**
     * Runs every task queued on the main looper; billing and ad callbacks are posted there, so
     * their effects are not visible before this call.
     */
    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> activityClass, Intent intent)
    {
        // setup() takes the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    // Bought flags false; history null gives trips 1 and 2 ("max1", "avg1", ...).
    private static HistoryActivity start(String history, String... ownedProducts) throws Exception
    {
        // The owned set is static, so it is cleared first to keep one test's purchases out of the
        // next test.
        BillingClient.OWNED_FOR_TEST.clear();
        Collections.addAll(BillingClient.OWNED_FOR_TEST, ownedProducts);
        // The list is oldest first: index 1, holding the "2" values, is the newest and is shown at
        // the top.
        ArrayList<KmHistorianEntry> trips = new ArrayList<>();
        for (int n = 1; n <= 2; n++)
            trips.add(new KmHistorianEntry("max" + n, "avg" + n, "dist" + n, "time" + n, "date" + n));
        return start(HistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)
                .putExtra("km_history", history != null ? history : ObjectSerializer.serialize(trips))
                .putExtra("bought_noads", false).putExtra("bought_premium", false).putExtra("button_clicks_count", 0));
    }

    private static ViewGroup row(Activity activity, int index)
    {
        // Child 0 is the header row, so trip rows start at index 1.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.historyLayout)).getChildAt(index);
    }

    private static Intent clickMapOfNewestTrip(HistoryActivity activity)
    {
        // Row 1 is the newest trip; child 5 comes after the five text cells and is the one that
        // opens the map.
        row(activity, 1).getChildAt(5).performClick();
        idle();
        // Null when the click showed the buy dialog instead of starting MapsActivity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void clickDialogButton(int which)
    {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void showsHeaderThenTripsNewestFirstAndHeaderAloneForBrokenHistory() throws Exception
    {
        HistoryActivity activity = start(null);
        // Header labels come first, then trip 2 before trip 1, each in date, distance, max, avg,
        // duration order.
        String[][] rows = {{"Date", "Distance", "Max speed", "Avg speed", "Duration"}, {"date2", "dist2", "max2", "avg2", "time2"},
                {"date1", "dist1", "max1", "avg1", "time1"}};
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 5; j++)
                assertEquals(rows[i][j], ((TextView) row(activity, i).getChildAt(j)).getText());
        // A history string that cannot be deserialized leaves only the header, so row 1 is null.
        assertNull(row(start("not serialized"), 1));
    }

    @Test
    public void clearRemovesHistoryAndRoutesAndRestartsEmpty() throws Exception
    {
        HistoryActivity activity = start(null);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Seeds the history key and two route keys to show that clearing removes all of them.
        prefs.edit().putString("km_history", "x").putString("lat_lng_0", "x").putString("lat_lng_1", "x").commit();
        activity.findViewById(R.id.txtClearHistoryButton).performClick();
        assertTrue(prefs.getAll().isEmpty());
        // Starts the relaunch intent to check that the screen comes back with no trips.
        assertNull(row(start(HistoryActivity.class, shadowOf(activity).getNextStartedActivity()), 1));
    }

    @Test
    public void shareSendsCsvAndEveryThirdClickAfterAnAd() throws Exception
    {
        HistoryActivity activity = start(null);
        // Nothing is owned, so the banner stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewHistory).getVisibility());
        for (int click = 1; click <= 3; click++)
        {
            shadowOf(activity).clickMenuItem(R.id.share_history_button);
            // On clicks 1 and 2 the share starts at once; on click 3 it waits behind the
            // interstitial and the progress bar shows instead.
            assertEquals(click == 3, shadowOf(activity).peekNextStartedActivity() == null);
            assertEquals(click == 3, activity.findViewById(R.id.progress_bar_history).getVisibility() == View.VISIBLE);
            // On click 3 this runs the interstitial's posted dismissal, which then starts the
            // share.
            idle();
            // The started activity is a chooser; the actual send intent is held in its
            // EXTRA_INTENT.
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Arrays.asList("Max speed,Avg speed,Distance,Duration,Date", "max1,avg1,dist1,time1,date1", "max2,avg2,dist2,time2,date2"),
                    Files.readAllLines(Paths.get(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().substring(7))));
        }
    }

    @Test
    public void ownedPremiumHidesBannerAndOpensRouteOnMap() throws Exception
    {
        // Owning premium hides the banner and lets the map open without a dialog.
        HistoryActivity activity = start(null, "kmhcounter_premium");
        assertEquals(View.GONE, activity.findViewById(R.id.adViewHistory).getVisibility());
        // The first dialog shown during start-up must already be closed by now.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        // Stores the route for index 1, the newest trip, with points (1,2) and (3,4).
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("lat_lng_1", ObjectSerializer.serialize(new ArrayList<>(Arrays.asList(new double[] {1, 2}, new double[] {3, 4})))).commit();
        MapsActivity mapsActivity = start(MapsActivity.class, clickMapOfNewestTrip(activity));
        // The title is the date and the distance joined by two spaces.
        assertEquals("date2  dist2", mapsActivity.getTitle().toString());
        ((SupportMapFragment) mapsActivity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback()
        {
            @Override
            public void onMapReady(GoogleMap googleMap)
            {
                // The second point is {3, 4}, so its latitude is 3.
                assertEquals(3, googleMap.getPolylines().get(0).getPoints().get(1).latitude, 0);
            }
        });
    }

    @Test
    public void userWithoutPremiumGetsBuyDialogStaysUnpaidAndOpensMapAfterRewardedAd() throws Exception
    {
        // Only no-ads is owned, so the map stays locked.
        HistoryActivity activity = start(null, "kmhcounter_noads");
        // The first map click opens the buy dialog instead of the map.
        assertNull(clickMapOfNewestTrip(activity));
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        // The negative button is no-ads, which is already owned, hence the toast.
        assertEquals("You already bought this", ShadowToast.getTextOfLatestToast());
        assertNull(clickMapOfNewestTrip(activity));
        // Premium billing answers USER_CANCELED, so premium stays unowned and the map stays
        // locked.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertNull(clickMapOfNewestTrip(activity));
        // The neutral button plays the rewarded ad; the reward stores the current time, which
        // unlocks the map for an hour.
        clickDialogButton(AlertDialog.BUTTON_NEUTRAL);
        assertNotNull(clickMapOfNewestTrip(activity));
    }
}
