/*
 * Robolectric tests of the translator and currency converter screens. translate drives the
 * translator as a user would and waits for its answer. The first test runs a local
 * TranslationServer so that answer comes over HTTP; the second runs none, so the request fails.
 * The currency test needs no server and checks input errors and one conversion.
 */
package com.easy.smart.alltoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.easy.smart.alltoolbox.Currency.activity.CurrencyActivity;
import com.easy.smart.alltoolbox.Tranlator.TranslationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateCurrencyTest {

    /**
     * The spinner arguments are positions in each spinner, not language codes.
     */
    static String translate(String text, int from, int to) throws InterruptedException {
        TranslationActivity activity = Robolectric.buildActivity(TranslationActivity.class).setup().get();
        activity.textInput.setText(text);
        activity.fromSpinner.setSelection(from);
        activity.toSpinner.setSelection(to);
        activity.findViewById(R.id.btn_translate).performClick();
        // Polls up to about five seconds, idling the main looper, while the placeholder text is
        // still shown.
        for (int i = 0; i < 500 && activity.resultText.getText().toString().equals("Translating..."); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity.resultText.getText().toString();
    }

    @Test
    public void aSentenceComesBackTranslatedFromTheService() throws Exception {
        // The port is the one the translate_url setting names.
        TranslationServer server = new TranslationServer(8765, "stubs/translation/words.tsv");
        // The finally stops the server even when an assertion fails, so the port is free for later
        // tests.
        try {
            assertEquals("bonjour mon ami Paul", translate("hello my friend Paul", 0, 1));
            assertEquals("good night", translate("gut nacht", 3, 0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void withTheServiceDownAMessageShows() throws Exception {
        // No server is started here, so the request fails.
        assertEquals("Translation failed, please try again", translate("hello", 0, 1));
    }

    @Test
    public void anEmptyTextErrs() {
        TranslationActivity activity = Robolectric.buildActivity(TranslationActivity.class).setup().get();
        activity.findViewById(R.id.btn_translate).performClick();
        assertNotNull(activity.textInput.getError());
        assertEquals("", activity.resultText.getText().toString());
    }

    @Test
    public void anAmountConvertsByTheShippedRatesAndAnEmptyOneErrs() {
        CurrencyActivity activity = Robolectric.buildActivity(CurrencyActivity.class).setup().get();
        activity.findViewById(R.id.btn_convert).performClick();
        assertNotNull(activity.amountInput.getError());
        // A lone point is expected to leave the result empty.
        activity.amountInput.setText(".");
        activity.findViewById(R.id.btn_convert).performClick();
        assertEquals("", activity.resultText.getText().toString());
        activity.amountInput.setText("100");
        // Positions 1 and 2 give EUR and INR, as the expected text shows.
        activity.fromSpinner.setSelection(1);
        activity.toSpinner.setSelection(2);
        activity.findViewById(R.id.btn_convert).performClick();
        // 100 EUR at 0.92 a dollar is 108.70 USD, at 83.2 rupees a dollar 9043.48 INR.
        assertEquals("100 EUR = 9043.48 INR", activity.resultText.getText().toString());
    }
}
