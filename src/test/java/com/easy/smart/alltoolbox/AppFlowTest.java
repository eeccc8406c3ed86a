/*
 * Drives the app's screens under Robolectric and checks where each tap or back press leads: the
 * timed splash, the start screen's start, share and rate buttons, the first-run hint, the exit
 * screen and its native ad, the home grid's tools and the shared ad counter. Navigation is read
 * back through startedClass, which pops the next intent recorded by the activity's shadow, so a
 * test has to read launches in the order they were started. AdFlags.adCount and AdsData.adsJson
 * are static and shared by every test, so they are reset before each one.
 */
package com.easy.smart.alltoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdFlags;
import app.ads.MoreAppNativeAdListener;

import com.easy.smart.alltoolbox.BMI_Activity.BmiActivity;
import com.easy.smart.alltoolbox.Currency.activity.CurrencyActivity;
import com.easy.smart.alltoolbox.QRscanner.QRScannerActivity;
import com.easy.smart.alltoolbox.Timezone.activity.TimeZoneActivity;
import com.easy.smart.alltoolbox.Tranlator.TranslationActivity;
import com.easy.smart.alltoolbox.activity.HomeActivity;
import com.easy.smart.alltoolbox.activity.MoreAppActivity;
import com.easy.smart.alltoolbox.activity.SpleshActivity;
import com.easy.smart.alltoolbox.agecalculator.AgeCalculatorActivity;
import com.easy.smart.alltoolbox.calculator.activity.CalculatorActivity;
import com.easy.smart.alltoolbox.compass.compassActivity;
import com.easy.smart.alltoolbox.daycounter.DayCounter_Demo_Activity;
import com.easy.smart.alltoolbox.flashlight.FlashLightActivity;
import com.easy.smart.alltoolbox.recoder.RecoderActivity;
import com.easy.smart.alltoolbox.ttospeech.TextToSpeechActivity;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import common.feature.ads.support.helpers.AdsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    /**
     * Runs before every test, so a count left by an earlier test cannot shift when the fourth
     * counted action resets it.
     */
    @Before
    public void resetCount() {
        AdFlags.adCount = 0;
        AdsData.adsJson = null;
    }

    /**
     * Pops the next recorded launch from the shadow. A second call gives the launch after it, and
     * null means nothing more was started since the last pop.
     */
    static String startedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Walks the view tree depth first and returns true as soon as any TapTargetView is found below
     * the given view. This detects the hint wherever it was attached in the window.
     */
    static boolean showsHint(View view) {
        if (view instanceof TapTargetView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsHint(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theSplashOpensTheStartScreenAfterFiveSeconds() {
        SpleshScreen splash = Robolectric.buildActivity(SpleshScreen.class).setup().get();
        // Idling 4900 ms leaves the launch 100 ms short, so nothing may have started yet. The next
        // 100 ms reaches five seconds exactly.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(startedClass(splash));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(SpleshActivity.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startShareAndRateOnTheStartScreen() {
        SpleshActivity start = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        start.startButton.performClick();
        // After each click the looper is idled 1200 ms, so any posted launch runs before its
        // intent is popped.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), startedClass(start));

        start.shareAppButton.performClick();
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        // Sharing goes through a chooser, so the share intent with the text is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.easy.smart.alltoolbox"));

        start.rateAppButton.performClick();
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        // With activity checks off, the market intent is recorded as started, and no toast may
        // appear.
        assertEquals("market://details?id=com.easy.smart.alltoolbox",
                shadowOf(start).getNextStartedActivity().getDataString());
        assertNull(ShadowToast.getTextOfLatestToast());

        // With no market app the rate button shows the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start.rateAppButton.performClick();
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        // The expected toast text begins with a space, and the assertion matches it exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStartHintShowsOnlyOnTheFirstRun() {
        SpleshActivity first = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        // Idling one second gives a posted hint time to attach before the view tree is searched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(showsHint(first.getWindow().getDecorView()));
        // The second instance runs in the same test with the same stored app state, so it counts
        // as a later run and must not show the hint.
        SpleshActivity second = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(showsHint(second.getWindow().getDecorView()));
    }

    @Test
    public void backOnTheStartScreenAsksToExitAndNoGoesBack() {
        SpleshActivity start = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        // Back on the start screen opens the exit screen and finishes the start screen.
        start.onBackPressed();
        assertEquals(MoreAppActivity.class.getName(), startedClass(start));
        assertTrue(start.isFinishing());

        MoreAppActivity exit = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        // No returns to the start screen and finishes the exit screen. Yes only finishes it, and
        // startedClass must then return null.
        exit.findViewById(R.id.btn_no).performClick();
        assertEquals(SpleshActivity.class.getName(), startedClass(exit));
        assertTrue(exit.isFinishing());

        MoreAppActivity leave = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        leave.findViewById(R.id.btn_yes).performClick();
        assertTrue(leave.isFinishing());
        assertNull(startedClass(leave));
    }

    /**
     * Native ad with a fixed headline and no body, call to action or icon. destroy only sets the
     * flag that the test reads back.
     */
    static class FakeAd extends UnifiedNativeAd {
        boolean destroyed;

        public String getHeadline() {
            return "Ad";
        }

        public String getBody() {
            return null;
        }

        public String getCallToAction() {
            return null;
        }

        public Image getIcon() {
            return null;
        }

        public void destroy() {
            destroyed = true;
        }
    }

    @Test
    public void theExitScreenKeepsOneNativeAdAndDestroysIt() {
        org.robolectric.android.controller.ActivityController<MoreAppActivity> controller =
                Robolectric.buildActivity(MoreAppActivity.class).setup();
        MoreAppNativeAdListener listener = new MoreAppNativeAdListener(controller.get());
        FakeAd first = new FakeAd();
        FakeAd second = new FakeAd();
        // Two ads are loaded in turn. The first must be destroyed, and only the second is kept in
        // the activity's nativeAd.
        listener.onUnifiedNativeAdLoaded(first);
        listener.onUnifiedNativeAdLoaded(second);
        assertTrue(first.destroyed);
        assertSame(second, controller.get().nativeAd);
        // Running the activity through pause, stop and destroy must destroy the ad it still holds.
        controller.pause().stop().destroy();
        assertTrue(second.destroyed);
    }

    @Test
    public void eachHomeTileOpensItsTool() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // tiles and tools are parallel arrays: the tile at index i must open the tool at index i,
        // so a new tile needs an entry at the same position in both.
        int[] tiles = {R.id.btncal, R.id.btntrans, R.id.btncompass, R.id.btnrecoder, R.id.btnqrscanner,
                R.id.btnflash, R.id.btncurrency, R.id.btntimezone, R.id.btnagecalcu, R.id.btnbmi,
                R.id.btntextspe, R.id.btnday};
        Class<?>[] tools = {CalculatorActivity.class, TranslationActivity.class, compassActivity.class,
                RecoderActivity.class, QRScannerActivity.class, FlashLightActivity.class, CurrencyActivity.class,
                TimeZoneActivity.class, AgeCalculatorActivity.class, BmiActivity.class,
                TextToSpeechActivity.class, DayCounter_Demo_Activity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The tool is then built from the very intent the tile produced.
            assertEquals(tools[i].getName(), intent.getComponent().getClassName());
            // Every screen of the grid opens without an exception.
            Robolectric.buildActivity(tools[i].asSubclass(Activity.class), intent).setup();
        }
    }

    @Test
    public void theFourthCountedActionResetsTheCountAndSomeTilesOnEveryTap() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first three BMI taps raise the count to 1, 2 and 3. The fourth resets it to 0.
        for (int i = 1; i <= 3; i++) {
            home.findViewById(R.id.btnbmi).performClick();
            assertEquals(i, AdFlags.adCount);
        }
        home.findViewById(R.id.btnbmi).performClick();
        assertEquals(0, AdFlags.adCount);

        // If these tiles counted, two taps each would take the count to 2. Since it stays 0, each
        // of these taps leaves the count at zero.
        home.findViewById(R.id.btncal).performClick();
        home.findViewById(R.id.btntimezone).performClick();
        assertEquals(0, AdFlags.adCount);
        home.findViewById(R.id.btnday).performClick();
        home.findViewById(R.id.btncurrency).performClick();
        assertEquals(0, AdFlags.adCount);

        // Back presses count toward the same threshold.
        AdFlags.adCount = 3;
        home.onBackPressed();
        assertEquals(0, AdFlags.adCount);
    }
}
