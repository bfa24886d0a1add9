/*
 * Shows a list of saved trips that arrive as a serialized string extra, drawn as card rows under a
 * header row and ordered from the end of the list to the start, and lets the user clear them,
 * share them as a CSV file, or open one trip on a map. Ads load only when neither purchase flag is
 * set. Sharing from the menu may first show an interstitial, then resume the stored
 * _afterAdOperation through onDismissedInterstitialAd. Purchasing is set up through the
 * GdprConsent callback, which creates InAppPurchaseManager and then BuyPremiumEncourager. A
 * reported purchase through startPurchasedItem turns ads off, and for premium it also unlocks the
 * map buttons.
 */
package com.mivatro.mivatro.kmhfiritools;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mivatro.mivatro.kmhfiritools.Extensions.MapsActivity;
import com.mivatro.mivatro.kmhfiritools.Listeners.OnBuyNoAdsClickListener;
import com.mivatro.mivatro.kmhfiritools.Listeners.OnBuyPremiumClickListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity implements BuyableActivity
{

    private TextView _txtClearButton;
    /**
     * Screen density factor read once in onCreate; dpToPx multiplies by it, so it must be set
     * before any row is built.
     */
    private float _dpDensity;

    private AdView _mAdView;
    /**
     * Holds a loaded interstitial; it stays null until a load succeeds and is cleared again once
     * shown or dismissed, so callers must check it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created only when ads are active, so it stays null for buyers; clearHistory reads it inside
     * a try/catch for that reason.
     */
    private InterstitialAdManipulator _interstitialAdManipulator;
    private ProgressBar _progressBar;
    /**
     * Action to run once the interstitial closes or fails to show; it must be set before
     * showInterstitialAd is called.
     */
    private AfterAdOperation _afterAdOperation;
    public static final int REQUEST_CODE_PERMISSIONS_WRITE_READ = 124;
    /**
     * Trips shown on screen; each map button keeps its index into this list, so the list must not
     * be reordered after the rows are built.
     */
    ArrayList<KmHistorianEntry> _history;
    private boolean _boughtNoAdsProduct;
    private InAppPurchaseManager _inAppPurchaseManager;
    private boolean _boughtPremiumVersion;
    /**
     * Stays null until the GDPR callback has run initBuyEncourager, and also stays null if that
     * constructor throws.
     */
    private BuyPremiumEncourager _buyPremiumEncourager;
    private SplashLoaderDialog _splashLoaderDialog;
    private GdprConsent _gdprConsent;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Installs a VM policy built with no detections enabled, replacing whatever VM policy was
        // active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        _dpDensity =  getResources().getDisplayMetrics().density;

        _txtClearButton = findViewById(R.id.txtClearHistoryButton);

        _txtClearButton.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
                clearHistory();
            }
        });

        // Starts empty so that a failed deserialization still leaves a list to draw.
        _history = new ArrayList<>();
        try
        {
            _history = (ArrayList<KmHistorianEntry>)ObjectSerializer.deserialize(getIntent().getStringExtra("km_history"));
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Log.d("Error Kmh", "Error getting historian entries");
        }

        // Covers a deserializer that returns null rather than throwing, so addAllHistory always
        // gets a list.
        if (_history == null)
            _history = new ArrayList<>();
        LinearLayout layout = findViewById(R.id.historyLayout);
        addAllHistory(_history, layout);

        // Missing extras default to true, so an intent without these flags is treated as bought
        // and no ads are requested.
        _boughtNoAdsProduct = getIntent().getBooleanExtra("bought_noads", true);
        _boughtPremiumVersion = getIntent().getBooleanExtra("bought_premium", true);

        if (!_boughtNoAdsProduct && !_boughtPremiumVersion)
        {
            // Click count is carried across restarts, because clearHistory writes the current
            // count back into this same intent.
            int buttonClicksCount = getIntent().getIntExtra("button_clicks_count", 0);
            _interstitialAdManipulator = new InterstitialAdManipulator(buttonClicksCount);
            _mAdView = this.findViewById(R.id.adViewHistory);
            AdRequest adRequest = new AdRequest.Builder().build();
            _mAdView.loadAd(adRequest);
            requestInterstitialAd();
        }

        // Splash dialog is shown while purchases load and hidden in
        // methodsToDoWhenInAppPurchaseManagerIsLoaded; it cannot be dismissed by the user
        // meanwhile.
        _splashLoaderDialog = new SplashLoaderDialog(this);
        _splashLoaderDialog.setTitle(null);
        _splashLoaderDialog.setCancelable(false);

        // Order inside initInAppPurchaseManager matters: the manager must exist before
        // initBuyEncourager passes it to the encourager.
        _gdprConsent = new GdprConsent(this, new IGdprHelperMethods()
        {
            @Override
            public void initInAppPurchaseManager(Context activity)
            {
                showSplashLoader();
                _inAppPurchaseManager = new InAppPurchaseManager(activity);
                initBuyEncourager();
            }

            @Override
            public void showSplashLoader()
            {
                _splashLoaderDialog.show();
            }

            @Override
            public void hideSplashLoader()
            {
                _splashLoaderDialog.hide();
            }
        });
    }
    /**
     * Marks ads as bought and rebuilds the options menu. It hides and destroys the banner only if
     * one was created, then drops any loaded interstitial so sharing skips the ad.
     */
    private void disableAdView()
    {
        this._boughtNoAdsProduct = true;
        invalidateOptionsMenu();

        if (_mAdView != null)
        {
            _mAdView.setVisibility(View.GONE);
            _mAdView.destroy();
        }

        this.mInterstitialAd = null;
    }

    /**
     * Loading is asynchronous; the result only sets or clears mInterstitialAd in the callbacks
     * below, so an ad cannot be shown right after this call.
     */
    private void requestInterstitialAd()
    {
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd)
            {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                mInterstitialAd = null;
            }
        });
    }
    /**
     * Resumes the action the user asked for before the ad appeared, using the value stored in
     * _afterAdOperation.
     */
    private void onDismissedInterstitialAd()
    {
        switch (_afterAdOperation)
        {
            case CLEAR_HISTORY:
                clearHistory();
                break;
            case SHARE_HISTORY:
                shareHistorianFile();
                break;
        }
    }
    /**
     * Precondition: mInterstitialAd is non-null, which the caller checks. The progress bar stays
     * visible until the dismiss or failure callback hides it.
     */
    private void showInterstitialAd()
    {
        this._progressBar = this.findViewById(R.id.progress_bar_history);
        this._progressBar.setVisibility(View.VISIBLE);

        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
        {
            @Override
            public void onAdDismissedFullScreenContent()
            {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "The ad was dismissed.");
                mInterstitialAd = null;
                // Starts loading the next ad, so a later share can show one again.
                requestInterstitialAd();
                _progressBar.setVisibility(View.GONE);
                onDismissedInterstitialAd();// Execute what user asked at last before watching ad.
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError)
            {
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
                _progressBar.setVisibility(View.GONE);
                // A failed show still runs the pending action, so the user's share is not lost.
                onDismissedInterstitialAd();// Execute what user asked at last before watching ad.
            }

            @Override
            public void onAdShowedFullScreenContent()
            {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });

        mInterstitialAd.show(this);

    }
    /**
     * Removes the history key and the numbered lat_lng_ keys from default preferences, then
     * restarts this activity with its own intent so the list is rebuilt.
     */
    private void clearHistory()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(getString(R.string.km_history));
        getIntent().removeExtra("km_history");
        int i = 0;
        // Stops at the first missing index. For example, with lat_lng_0 to lat_lng_2 present, i
        // reaches 3 and the loop ends, and any key after a gap is left in place.
        while (prefs.getString("lat_lng_" + i, null) != null)
        {
            editor.remove("lat_lng_" + i);
            i++;
        }
        // commit writes synchronously, so the removals are stored before the activity restarts.
        editor.commit();

        int clicksCount = 0;
        try
        {
            // The manipulator is null when ads are off; the catch then leaves the count at 0.
            clicksCount = this._interstitialAdManipulator.getClicksCount();
        }catch (Exception _ex)
        {
            Log.e("HistoryActivity", "Cant get current clicks count on clear history");
        }

        // Finishing and then starting the same intent recreates the screen, and because km_history
        // was removed above, the new instance is drawn without the old entries.
        this.finish();
        Intent intent = getIntent();
        try
        {
            intent.putExtra("button_clicks_count", clicksCount);
        }catch (Exception _ex)
        {
            Log.e("HistoryActivity", "Cant put current clicks in restart of history activity");
        }
        startActivity(getIntent());
    }
    /**
     * Adds the header row first, then each entry from the last index down to 0. The id starts at
     * 106 and advances by 6 per row, so the header row is 106 and the first entry row is 112.
     */
    private void addAllHistory(ArrayList<KmHistorianEntry> history, LinearLayout layout)
    {
        int id = 106;
        KmHistorianEntry firstHistorianObj = new KmHistorianEntry(this.getString(R.string.history_activity_max_speed),
                this.getString(R.string.history_activity_avg_speed), this.getString(R.string.history_activity_dist),
                this.getString(R.string.history_activity_duration), this.getString(R.string.history_activity_date));

        // traceIndex -1 marks the header, so it gets no map button; true gives it the larger
        // bottom margin.
        addHistoryEntry(layout, id, -1, firstHistorianObj, true);
        for (int i = history.size() - 1; i >= 0; --i)
        {
            KmHistorianEntry hisEntry = history.get(i);
            id += 6;
            // The list index i is passed through so the row's button can reopen _history.get(i).
            addHistoryEntry(layout, id, i, hisEntry, false);
        }
    }
    /**
     * Builds one card row. Each text view is placed RIGHT_OF the view whose id is one less, so ids
     * must be assigned upward in this exact order: row id, then date, distance, max speed, average
     * speed, duration, and the button.
     */
    private void addHistoryEntry(LinearLayout layout, int id, final int traceIndex, KmHistorianEntry hisEntry, boolean firstItem)
    {
        RelativeLayout RLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int bottomMargin = dpToPx(0);
        if (firstItem)
            bottomMargin = dpToPx(15);

        linLayoutParam.setMargins(dpToPx(0), dpToPx(10), dpToPx(0), bottomMargin);
        RLayout.setLayoutParams(linLayoutParam);
        RLayout.setBackground(getResources().getDrawable(R.drawable.big_card));
        RLayout.setId(id);
        id++;
        // Column width is a fifth of the screen times 0.7. For example, on a 1080 px wide screen,
        // 216 becomes 151 px.
        int viewWidth = getResources().getDisplayMetrics().widthPixels / 5;
        double ratio = 0.7;
        int width = (int)(viewWidth * ratio);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView text = new TextView(this);
        text.setText(hisEntry._tripDate);
        text.setTextColor(Color.LTGRAY);
        lparams.setMargins(dpToPx(15), dpToPx(14), dpToPx(0), dpToPx(10));

        text.setWidth(width);
        text.setLayoutParams(lparams);
        text.setId(id);
        id++;
        RLayout.addView(text);

        lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams.addRule(RelativeLayout.RIGHT_OF, id - 1);
        text = new TextView(this);
        text.setText(hisEntry._tripDist);
        text.setTextColor(Color.RED);
        lparams.setMargins(dpToPx(5), dpToPx(14), dpToPx(0), dpToPx(10));

        text.setWidth(width);
        text.setLayoutParams(lparams);
        text.setId(id);
        id++;
        RLayout.addView(text);

        lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams.addRule(RelativeLayout.RIGHT_OF, id - 1);
        text = new TextView(this);
        text.setText(hisEntry._maxSpeed);
        text.setTextColor(Color.GREEN);
        lparams.setMargins(dpToPx(2), dpToPx(14), dpToPx(0), dpToPx(10));

        text.setWidth(width);
        text.setLayoutParams(lparams);
        text.setId(id);
        id++;
        RLayout.addView(text);

        lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams.addRule(RelativeLayout.RIGHT_OF, id - 1);
        text = new TextView(this);
        text.setText(hisEntry._avgSpeed);
        text.setTextColor(Color.YELLOW);
        lparams.setMargins(dpToPx(2), dpToPx(14), dpToPx(0), dpToPx(10));

        text.setWidth(width);
        text.setLayoutParams(lparams);
        text.setId(id);
        id++;
        RLayout.addView(text);

        lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams.addRule(RelativeLayout.RIGHT_OF, id - 1);
        text = new TextView(this);
        text.setText(hisEntry._totalTime);
        text.setTextColor(Color.WHITE);

        lparams.setMargins(dpToPx(2), dpToPx(14), dpToPx(0), dpToPx(10));
        // The duration column is 1.3 times wider. For example, 151 px becomes 196 px, and that
        // width is set only on this last text.
        width = (int)(width * 1.3);
        text.setWidth(width);
        text.setLayoutParams(lparams);
        text.setId(id);
        id++;
        RLayout.addView(text);
        if (traceIndex!=-1) // Dont add button for first "entry"
        {
            lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Anchored to the duration text, the last view added before it.
            lparams.addRule(RelativeLayout.RIGHT_OF, id - 1);
            lparams.setMargins(dpToPx(0),dpToPx(6),dpToPx(0),dpToPx(5));
            lparams.height = dpToPx(30);
            lparams.width = dpToPx(60);
            ImageButton BtnOpenMap = new ImageButton(this);
            BtnOpenMap.setBackgroundColor(Color.TRANSPARENT);
            BtnOpenMap.setImageResource(R.drawable.map_icon);
            BtnOpenMap.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Reads _history when the click happens, using the index captured when the row
                    // was built.
                    openMapActivity(_history.get(traceIndex), traceIndex);
                }
            });
            BtnOpenMap.setLayoutParams(lparams);
            BtnOpenMap.setId(id);
            RLayout.addView(BtnOpenMap);
        }
        layout.addView(RLayout);
    }
    /**
     * Premium users go straight to the map. Others open it only while BuyPremiumEncourager says
     * they are still eligible; otherwise the encourager asks them to buy and the map is not
     * opened.
     */
    private void openMapActivity(KmHistorianEntry historyObj, int traceIndex)
    {
        if (!_boughtPremiumVersion)
        {
            boolean shouldWatchRewardedAd = BuyPremiumEncourager.isUserStillEligibleForReward(HistoryActivity.this);
            if (!shouldWatchRewardedAd)
            {
                // Throws if the encourager was never created, for example before the GDPR callback
                // ran.
                this._buyPremiumEncourager.askToBuy(true);
                return;
            }
        }
        openMapActivityInternal(historyObj, traceIndex);
    }
    /**
     * If serialization throws, the map activity is still started, but without the history_entry
     * extra.
     */
    private void openMapActivityInternal(KmHistorianEntry historyObj, int traceIndex)
    {
        Intent intent = new Intent(this, MapsActivity.class);
        try
        {

            intent.putExtra("history_entry", ObjectSerializer.serialize(historyObj));
            intent.putExtra("history_index", traceIndex);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        startActivity(intent);
    }
    private int dpToPx(int dp)
    {
        // The cast truncates. For example, 15 dp at density 2.625 gives 39.375, which becomes 39
        // px.
        return (int) (dp * _dpDensity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history_menu, menu);
        return true;
    }

    /**
     * Only the share item is handled here. The interstitial comes first when one is loaded and the
     * manipulator allows it; otherwise the share starts at once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id!=R.id.share_history_button)
            return super.onOptionsItemSelected(item);
        if (mInterstitialAd != null && _interstitialAdManipulator.shouldShowAd())
        {
            _afterAdOperation = AfterAdOperation.SHARE_HISTORY;
            showInterstitialAd();
        }
        else
            shareHistorianFile();
        return true;
    }
    /**
     * Below Android 10 it asks for WRITE_EXTERNAL_STORAGE and returns the manager's result; newer
     * versions need no permission here and return true.
     */
    private Boolean checkWriteHistorianFilePermissions()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            PermissionManager permissionManager = new PermissionManager(HistoryActivity.this);
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            return permissionManager.checkAndAskPermission(permissions, REQUEST_CODE_PERMISSIONS_WRITE_READ);
        }
        else
            return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            case REQUEST_CODE_PERMISSIONS_WRITE_READ:
                // Only the first result is checked because only one permission was requested; on a
                // grant the share is retried.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    shareHistorianFile();
                }
                return;
        }
    }
    /**
     * Returns early while the permission is missing; onRequestPermissionsResult calls it again
     * after a grant. Otherwise it writes _history to CSV and offers it through a share chooser.
     */
    private void shareHistorianFile()
    {
        if (!checkWriteHistorianFilePermissions())
            return;
        CsvHelper csvHelper = new CsvHelper(HistoryActivity.this);
        Uri historyFileUri = csvHelper.createCsvFromHistorianData(_history);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the CSV URI passed as
        // EXTRA_STREAM.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        sendIntent.putExtra(Intent.EXTRA_STREAM, historyFileUri);
        sendIntent.setType("text/csv");
        startActivity(Intent.createChooser(sendIntent,getString(R.string.history_activity_share_using)));
    }

    /**
     * Any exception while building the encourager is logged, and _buyPremiumEncourager is left
     * unset.
     */
    private void initBuyEncourager()
    {
        try
        {
            this._buyPremiumEncourager = new BuyPremiumEncourager(this, this, _inAppPurchaseManager);
            this._buyPremiumEncourager.setOnBuyNoAdsClickListener(new OnBuyNoAdsClickListener()
            {
                @Override
                public void onBuyNoAdsClick()
                {
                    buyNoAds();
                }
            });
            this._buyPremiumEncourager.setOnBuyPremiumClickListener(new OnBuyPremiumClickListener()
            {
                @Override
                public void onBuyPremiumClick()
                {
                    buyPremium();
                }
            });
        }
        catch (Exception e)
        {
            Log.e("Can't encourage for buy", e.getMessage());
        }
    }
    @Override
    protected void onDestroy()
    {
        if (_mAdView != null)
            _mAdView.destroy();
        // Closes the splash dialog before the activity's window goes away.
        _splashLoaderDialog.dismiss();
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Starts a purchase only if the item is not already owned; otherwise it shows a toast.
     */
    private void buyNoAds()
    {
        if (!_inAppPurchaseManager.isItemPurchased("kmhcounter_noads"))
            _inAppPurchaseManager.purchaseItem("kmhcounter_noads");
        else
            Toast.makeText(this,getString(R.string.history_activity_you_already_bought_this),Toast.LENGTH_SHORT).show();
    }
    private void buyPremium()
    {
        if (!_inAppPurchaseManager.isItemPurchased("kmhcounter_premium"))
            _inAppPurchaseManager.purchaseItem("kmhcounter_premium");
        else
            Toast.makeText(this,getString(R.string.history_activity_you_already_bought_this),Toast.LENGTH_SHORT).show();
    }
    /**
     * Both products turn ads off; premium also sets the flag that lets openMapActivity skip the
     * reward check.
     */
    @Override
    public void startPurchasedItem(String productId)
    {
        if (productId.equals("kmhcounter_noads"))
            disableAdView();
        else if (productId.equals("kmhcounter_premium"))
        {
            disableAdView();
            _boughtPremiumVersion = true;
        }
    }

    /**
     * Runs once purchases are loaded: it requests the encourager's rewarded ad, then hides the
     * splash shown in initInAppPurchaseManager.
     */
    @Override
    public void methodsToDoWhenInAppPurchaseManagerIsLoaded()
    {
        _buyPremiumEncourager.requestRewardedAdFromOutside();
        _splashLoaderDialog.hide();
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // The manager exists only after the GDPR callback, so the refresh is skipped on earlier
        // resumes.
        if (_inAppPurchaseManager != null)
            _inAppPurchaseManager.updatePurchases(false);
    }

}
