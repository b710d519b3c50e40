/*
 * Shows a splash screen and then opens either a first-run screen or the main screen, choosing
 * whether to load an ad first from settings read from a Firebase database. onCreate inflates and
 * checks the layout, reads the first-run flag and starts a two-second timer. When the timer
 * finishes with adReady set, the "AdmobLive" settings are read. Depending on the first "OpenAd"
 * entry's status and Facebook ID, the code loads an app-open ad on a delay, reads the interstitial
 * settings and calls loadAds, or moves on at once. navigateNext is the single exit, and onStart
 * shows an ad that is waiting to be shown.
 */
package com.lantevo.satellitedirector.satfinder.satellitelocator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import actions.DelayedAction;

import ads.OpenAdManager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.MainActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.StartActivity;

import databinding.SplashBinding;

import listeners.AdMobInterstitialListener;
import listeners.AppOpenCallback;
import listeners.AppOpenLoadListener;

import models.AdConfig;

import pl.droidsonroids.gif.GifImageView;

import tasks.ActivityTask;
import tasks.DelayedTask;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SplashAct extends AppCompatActivity {
    /**
     * Keeps only the root, the animation, the loading title and the divider; the icon and both
     * title views are checked in onCreate but are not stored.
     */
    public SplashBinding binding;
    /**
     * Read once in onCreate from the "RunBefore" preference; it decides which screen navigateNext
     * opens.
     */
    public boolean runBefore;
    public SharedPreferences preferences;
    /**
     * When true, onStart shows ads through OpenAdManager's static state; when false, it shows
     * openAd directly. This file only reads it.
     */
    public boolean adChecked;
    /**
     * Cleared by loadAds before each new load, and shown by onStart when it is not null.
     */
    public AppOpenAd openAd;
    /**
     * Read once in onFinish to decide between reading the ad settings and leaving at once; this
     * file only reads it.
     */
    public boolean adReady;
    /**
     * Multiplied by 1000 for the timer, so 2 gives a 2000 ms countdown with 1000 ms ticks.
     */
    public final long countdownSeconds = 2;
    /**
     * Points at the "AdmobLive" node. Both the open-ad read and the interstitial read use this
     * same reference.
     */
    public DatabaseReference dbReference;
    /**
     * Replaced on every "false" status in loadAds, so at most one interstitial is held at a time.
     */
    public InterstitialAd interstitialAd;
    public final long delayMillis = 6;
    public final long fallbackSeconds = 4;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root is used as the content view as it is instead of
        // being attached here.
        View view = getLayoutInflater().inflate(R.layout.activity_blank, null, false);
        // Each required view is looked up in turn; the first missing one is reported below
        int missingId = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(view, R.id.animationView);
        if (animationView != null) {
            missingId = R.id.appIcon;
            if ((GifImageView) ViewBindings.findChildViewById(view, R.id.appIcon) != null) {
                missingId = R.id.loadingTitle;
                TextView loadingTitle = ViewBindings.findChildViewById(view, R.id.loadingTitle);
                if (loadingTitle != null) {
                    missingId = R.id.mainTitle;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.mainTitle) != null) {
                        missingId = R.id.subTitle;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.subTitle) != null) {
                            missingId = R.id.view;
                            View dividerView = ViewBindings.findChildViewById(view, R.id.view);
                            if (dividerView != null) {
                                // The layout's root is assumed to be a ConstraintLayout; a
                                // different root type would throw ClassCastException here.
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new SplashBinding(root, animationView, loadingTitle, dividerView);
                                setContentView(root);
                                // Resets "resume_check" to 0 in the shared "your_prefs" file on
                                // every creation of this screen, separately from the
                                // activity-private preferences used for the first-run flag.
                                SharedPreferences check = getSharedPreferences("your_prefs", MODE_PRIVATE);
                                check.edit().putInt("resume_check", 0).apply();
                                ActionBar actionBar = getSupportActionBar();
                                if (actionBar != null) {
                                    actionBar.hide();
                                }
                                // getPreferences uses a file private to this activity, so the
                                // "RunBefore" flag is not shared with the "your_prefs" file
                                // written above.
                                preferences = getPreferences(MODE_PRIVATE);
                                // A missing key counts as a first run: false here sends
                                // navigateNext to StartActivity.
                                runBefore = preferences.getBoolean("RunBefore", false);
                                // Only the reference is built here; nothing is read until the
                                // timer finishes with adReady set.
                                dbReference = FirebaseDatabase.getInstance().getReference().child("AdmobLive");

                                // Waits briefly, then either reads the ad settings or moves on
                                new CountDownTimer(countdownSeconds * 1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Each tick creates a fresh single-thread executor, so a
                                        // DelayedTask runs off the main thread once per tick.
                                        Executor executorService = Executors.newSingleThreadScheduledExecutor();
                                        executorService.execute(new DelayedTask(1, SplashAct.this));
                                        // Its thread ends once the task has run.
                                        ((ExecutorService) executorService).shutdown();
                                    }

                                    @Override
                                    public void onFinish() {
                                        // adReady false skips the database entirely and leaves as
                                        // soon as the two-second countdown ends.
                                        if (adReady) {
                                            // A single-value listener fires once with the whole
                                            // "AdmobLive" subtree, so every channel and entry is
                                            // in the snapshot passed to onDataChange.
                                            dbReference.addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot dataSnapshot) {
                                                    // Children are walked only when this check passes.
                                                    // Otherwise, and on a read error, this listener
                                                    // moves on without an ad.
                                                    boolean openAdFound = false;
                                                    if (dataSnapshot.exists()) {
                                                        Iterator<DataSnapshot> channelIterator = dataSnapshot.getChildren().iterator();
                                                        while (channelIterator.hasNext()) {
                                                            DataSnapshot channel = channelIterator.next();
                                                            Iterator<DataSnapshot> drawableIterator = channel.getChildren().iterator();
                                                            while (drawableIterator.hasNext()) {
                                                                DataSnapshot drawable = drawableIterator.next();
                                                                // Only entries keyed "OpenAd" are acted on, in every
                                                                // channel. The nested read below is limited to the
                                                                // "SplashAct" channel.
                                                                // Of the "OpenAd" entries only the first found is acted on.
                                                                if ("OpenAd".equals(drawable.getKey())) {
                                                                    // Later "OpenAd" entries in other channels are
                                                                    // skipped, so the snapshot order decides which
                                                                    // channel's settings apply. With channels "A" and
                                                                    // "SplashAct" both holding "OpenAd", the one
                                                                    // iterated first wins.
                                                                    if (openAdFound) {
                                                                        continue;
                                                                    }
                                                                    openAdFound = true;
                                                                    // Maps the entry's fields onto AdConfig; a null
                                                                    // result falls through to the navigation below.
                                                                    AdConfig adConfig = drawable.getValue(AdConfig.class);
                                                                    String channelKey = channel.getKey();
                                                                    if (adConfig != null && channelKey != null) {
                                                                        String status = adConfig.getStatus();
                                                                        String adId = adConfig.getAdId();
                                                                        // Builds a manager bound to this activity before the
                                                                        // static OpenAdManager calls below use it; the
                                                                        // instance itself is not kept.
                                                                        new OpenAdManager(SplashAct.this);
                                                                        // A status other than "true", or a missing config or
                                                                        // channel key, falls through to hiding the animation
                                                                        // and navigating. This happens once per such
                                                                        // "OpenAd" entry.
                                                                        // As only the first entry gets here, it happens once.
                                                                        if ("true".equals(status)) {
                                                                            String fbAdId = adConfig.getFacebookID();
                                                                            Handler handler;
                                                                            Runnable runnable;
                                                                            // The Facebook ID picks the path: "0" loads an
                                                                            // app-open ad and runs ActivityTask after 6 s, "1"
                                                                            // switches to the interstitial read, and any other
                                                                            // value loads an app-open ad and runs DelayedAction
                                                                            // after 6 s.
                                                                            if ("0".equals(fbAdId)) {
                                                                                // The loading title is handed to the manager along
                                                                                // with the ad unit ID taken from the config.
                                                                                OpenAdManager.loadAd(adId, binding.loadingTitle);
                                                                                handler = new Handler();
                                                                                runnable = new ActivityTask(3, SplashAct.this);
                                                                            } else if ("1".equals(fbAdId)) {
                                                                                // Reads the interstitial settings instead
                                                                                dbReference.addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                    @Override
                                                                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                                                                        boolean interstitialFound = false;
                                                                                        if (dataSnapshot.exists()) {
                                                                                            Iterator<DataSnapshot> channelIterator = dataSnapshot.getChildren().iterator();
                                                                                            while (channelIterator.hasNext()) {
                                                                                                DataSnapshot channel = channelIterator.next();
                                                                                                // Only the "SplashAct" channel's "InterstitialAd"
                                                                                                // entry is used. If neither exists, nothing further
                                                                                                // happens in this listener beyond moving on without an ad.
                                                                                                if ("SplashAct".equals(channel.getKey())) {
                                                                                                    Iterator<DataSnapshot> drawableIterator = channel.getChildren().iterator();
                                                                                                    while (drawableIterator.hasNext()) {
                                                                                                        DataSnapshot drawable = drawableIterator.next();
                                                                                                        // With status "true", the AdMob ID is required and
                                                                                                        // an app-open ad loads; with "false", the Facebook
                                                                                                        // ID is required and a Facebook interstitial loads.
                                                                                                        // With any other status, loadAds goes straight to
                                                                                                        // navigateNext.
                                                                                                        if ("InterstitialAd".equals(drawable.getKey())) {
                                                                                                            interstitialFound = true;
                                                                                                            // This inner adConfig, channelKey, status, adId and
                                                                                                            // fbAdId shadow the outer ones, so values come only
                                                                                                            // from the "InterstitialAd" entry.
                                                                                                            AdConfig adConfig = drawable.getValue(AdConfig.class);
                                                                                                            String channelKey = channel.getKey();
                                                                                                            if (adConfig != null && channelKey != null) {
                                                                                                                String status = adConfig.getStatus();
                                                                                                                String adId = adConfig.getAdId();
                                                                                                                String fbAdId = adConfig.getFacebookID();
                                                                                                                // A config without the ID that its status needs throws
                                                                                                                // NullPointerException inside this callback, and
                                                                                                                // loadAds is not reached.
                                                                                                                if ("true".equals(status)) Objects.requireNonNull(adId);
                                                                                                                if ("false".equals(status)) Objects.requireNonNull(fbAdId);
                                                                                                                // From here, showing the ad and moving on are left
                                                                                                                // to the load listeners that loadAds attaches.
                                                                                                                loadAds(status, adId, fbAdId);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        // Covers a missing "SplashAct" channel or a channel
                                                                                        // without "InterstitialAd"; both leave without an
                                                                                        // ad.
                                                                                        if (!interstitialFound) {
                                                                                            binding.animationView.setVisibility(View.GONE);
                                                                                            navigateNext();
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onCancelled(DatabaseError databaseError) {
                                                                                        // Errors are ignored
                                                                                        // beyond moving on without an ad.
                                                                                        binding.animationView.setVisibility(View.GONE);
                                                                                        navigateNext();
                                                                                    }
                                                                                });
                                                                                // Skips the delayed task and the fallback
                                                                                // navigation. From here, moving on depends on
                                                                                // loadAds and the listeners it registers.
                                                                                // A failed read, or one without that entry, moves on
                                                                                // by itself.
                                                                                continue;
                                                                            } else {
                                                                                OpenAdManager.loadAd(adId, binding.loadingTitle);
                                                                                handler = new Handler();
                                                                                runnable = new DelayedAction(1, SplashAct.this);
                                                                            }
                                                                            // Both non-"1" branches share this 6000 ms delay.
                                                                            // That is the wait before the task given to the
                                                                            // handler runs, not the 2 s countdown.
                                                                            handler.postDelayed(runnable, 6000L);
                                                                            // Skips the immediate navigation below, because the
                                                                            // delayed task posted above now decides when the
                                                                            // screen moves on.
                                                                            continue;
                                                                        }
                                                                    }
                                                                    // Reached for the first "OpenAd" entry when its
                                                                    // config or channel key is null, or when its status
                                                                    // is not "true".
                                                                    binding.animationView.setVisibility(View.GONE);
                                                                    navigateNext();
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Settings that are absent or without an "OpenAd" entry
                                                    // move on as without ads.
                                                    if (!openAdFound) {
                                                        binding.animationView.setVisibility(View.GONE);
                                                        navigateNext();
                                                    }
                                                }

                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {
                                                    // Errors are ignored
                                                    // beyond moving on without an ad.
                                                    binding.animationView.setVisibility(View.GONE);
                                                    navigateNext();
                                                }
                                            });
                                        } else {
                                            // Hides the animation before leaving, as every other
                                            // exit in this timer does.
                                            binding.animationView.setVisibility(View.GONE);
                                            navigateNext();
                                        }
                                    }
                                }.start();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reports the first missing view. If the animation and icon exist but the loading title
        // does not, missingId is R.id.loadingTitle, and the message ends with that resource's name
        // in "package:id/entry" form.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The two branches use separate ad holders: OpenAdManager's static flags when adChecked is
        // set, and this activity's own openAd field otherwise.
        if (adChecked) {
            String msg;
            // A loaded ad that is already on screen is only logged; a loaded ad not yet shown is
            // shown through the manager, and no log line follows.
            if (OpenAdManager.isAdLoaded) {
                if (OpenAdManager.isShowingAd) {
                    msg = "onResume--> Open Ad is Loaded But Display: ";
                } else {
                    Log.i("jdoe", "onResume--> Open Ad is Loaded But not  Display: ");
                    OpenAdManager.showAd(binding.loadingTitle);
                    return;
                }

            } else {
                msg = "onResume--> Open Ad not Loaded";
            }
            Log.i("jdoe", msg);

        } else {
            if (openAd != null) {
                if (openAd != null) {
                    // The full-screen callback is attached after show is called, on the same
                    // AppOpenAd instance.
                    openAd.show(SplashAct.this);
                    openAd.setFullScreenContentCallback(new AppOpenCallback(SplashAct.this));
                }
            }
        }
    }

    public final void navigateNext() {
        Intent intent;
        // The flag is written only on the first run, so StartActivity opens once and later
        // launches go to MainActivity. apply writes asynchronously, and runBefore in memory is not
        // updated.
        if (!runBefore) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RunBefore", true);
            editor.apply();
            intent = new Intent(SplashAct.this, StartActivity.class);
        } else {
            intent = new Intent(SplashAct.this, MainActivity.class);
        }
        // finish removes the splash from the back stack, so going back from the next screen does
        // not return here.
        startActivity(intent);
        finish();
    }

    public final void loadAds(String status, String adId, String fbAdId) {
        // The status string selects the ad network: "true" loads an AdMob app-open ad, "false"
        // loads a Facebook interstitial, and anything else, null included, navigates at once.
        if ("true".equals(status)) {
            binding.loadingTitle.setText("Ad is Loading");
            // Drops any earlier ad before the new load, so onStart cannot show a stale one while
            // the next ad is loading.
            if (openAd != null) {
                openAd = null;
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            // The result arrives in AppOpenLoadListener, which is given this activity.
            AppOpenAd.load(SplashAct.this, adId, adRequest, new AppOpenLoadListener(SplashAct.this));
        } else if ("false".equals(status)) {
            binding.loadingTitle.setText("Ad is Loading");
            if (interstitialAd != null) {
                interstitialAd = null;
            }
            // A new interstitial is built for each call with the Facebook placement ID, replacing
            // any earlier one held in the field.
            interstitialAd = new InterstitialAd(SplashAct.this, fbAdId);
            // Events for this ad go to AdMobInterstitialListener, which is given this activity.
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(new AdMobInterstitialListener(SplashAct.this)).build();
            interstitialAd.loadAd(loadAdConfig);
        } else {
            // With an unrecognised status there is no ad to wait for, so the next screen opens at
            // once.
            navigateNext();
        }
    }


}
