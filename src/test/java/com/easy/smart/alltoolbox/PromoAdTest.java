/*
 * Robolectric tests of the promo that the fourth tap on the home screen's flash button opens. Each
 * test clears the shared static counter and ad list. openPromo then sets a list, taps once with
 * the count at 3, checks the promo intent, builds the promo from it and runs its held-back
 * background work. Assertions then read the promo's fields and the activities it starts.
 * Background work waits on a paused executor, so it runs only when openPromo calls runAll.
 */
package com.easy.smart.alltoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ads.AdFlags;

import com.easy.smart.alltoolbox.activity.HomeActivity;
import com.easy.smart.alltoolbox.ads.InterstitialAdHome;

import common.feature.ads.support.helpers.AdsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;


@RunWith(RobolectricTestRunner.class)
public class PromoAdTest {
    /**
     * Two entries: id 7 names this app's own package, which is installed, so only id 9 qualifies,
     * as the first test expects. The image addresses are not expected to load, which the
     * failed-image test relies on.
     */
    static final String ADS = "{\"data\":["
            + "{\"id\":7,\"package_name\":\"com.easy.smart.alltoolbox\",\"ad_image\":\"http://localhost:9/own.png\",\"url\":\"https://own.example\"},"
            + "{\"id\":9,\"package_name\":\"com.other.app\",\"ad_image\":\"http://localhost:9/ad.png\",\"url\":\"https://other.example/app\"}]}";

    /** Runs the promo's AsyncTask work only when the test says so. */
    final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void reset() {
        // These statics outlive a test, so each test starts with no taps counted and no list.
        AdFlags.adCount = 0;
        AdsData.adsJson = null;
        // AsyncTask work now waits in background until runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    static Intent fourthTap() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With three taps already counted, the single click below is the fourth.
        AdFlags.adCount = 3;
        home.findViewById(R.id.btnflash).performClick();
        // The latest started activity comes first.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails the test unless the fourth tap starts the promo as a new task, then returns the promo
     * after its queued background work has run.
     */
    InterstitialAdHome openPromo(String json) throws InterruptedException {
        AdsData.adsJson = json;
        Intent promo = fourthTap();
        assertEquals(InterstitialAdHome.class.getName(), promo.getComponent().getClassName());
        assertTrue((promo.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        InterstitialAdHome activity = Robolectric.buildActivity(InterstitialAdHome.class, promo).setup().get();
        background.runAll();
        return activity;
    }

    @Test
    public void theFourthTapOpensAPromoForAnAppNotInstalled() throws InterruptedException {
        InterstitialAdHome promo = openPromo(ADS);
        assertEquals(9, promo.adId);
        assertFalse(promo.isFinishing());
        promo.adImage.performClick();
        Intent open = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://other.example/app", open.getDataString());
        assertTrue(promo.isFinishing());
    }

    @Test
    public void privacyOpensThePolicyAndCloseCloses() throws InterruptedException {
        InterstitialAdHome promo = openPromo(ADS);
        promo.privacyButton.performClick();
        assertEquals("https://ads-provider.example/application/privacy_policy.html",
                shadowOf(promo).getNextStartedActivity().getDataString());
        assertFalse(promo.isFinishing());
        promo.closeButton.performClick();
        assertTrue(promo.isFinishing());
    }

    @Test
    public void aFailedAdImageClosesThePromo() throws InterruptedException {
        InterstitialAdHome promo = openPromo(ADS);
        assertFalse(promo.isFinishing());
        // Glide's own threads fail to fetch the image; their answer comes to the main thread.
        for (int i = 0; i < 500 && !promo.isFinishing(); i++) {
            // Waits up to about five seconds, 500 rounds of 10 ms, idling the main looper each
            // round until the promo finishes.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(promo.isFinishing());
    }

    @Test
    public void aListWithNoEligibleAdClosesThePromo() throws InterruptedException {
        // Only the app's own entry is listed, so nothing qualifies; after the posted work runs,
        // the promo finishes without setting a URL.
        InterstitialAdHome promo = openPromo("{\"data\":[{\"id\":7,\"package_name\":\"com.easy.smart.alltoolbox\","
                + "\"ad_image\":\"http://localhost:9/own.png\",\"url\":\"https://own.example\"}]}");
        ShadowLooper.idleMainLooper();
        assertTrue(promo.isFinishing());
        assertEquals(null, promo.adUrl);
    }

    @Test
    public void withNoListTheFourthTapOpensNothing() {
        // No list was set, so the tap goes straight to the flashlight screen and the counter is
        // back at zero.
        Intent last = fourthTap();
        assertEquals("com.easy.smart.alltoolbox.flashlight.FlashLightActivity", last.getComponent().getClassName());
        assertEquals(0, AdFlags.adCount);
    }
}
