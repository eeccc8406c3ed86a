/*
 * Drives the calculator screen key by key through press, which clicks the button for each
 * character and returns the number field's text after the whole sequence. A fresh activity is
 * built before each test, but keys within a test carry their state forward unless a sequence
 * starts with C. The tests cover the four operators, chaining, percent, sign, delete and reset,
 * length limits, division by zero, the tax picker and the stored sound switch.
 */
package com.easy.smart.alltoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.easy.smart.alltoolbox.activity.MyPefenceManager;
import com.easy.smart.alltoolbox.calculator.activity.CalculatorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /**
     * Rebuilt by open before each test, so no test sees another's entry or history.
     */
    CalculatorActivity calculator;

    @Before
    public void open() {
        calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
    }

    /** Presses the keys as a person would: digits, . + - * / = %, S for the sign, D delete, C reset. */
    String press(String keys) {
        for (char key : keys.toCharArray()) {
            int id;
            switch (key) {
                case '.': id = R.id.btn_dot; break;
                case '+': id = R.id.btn_addition; break;
                case '-': id = R.id.btn_subtraction; break;
                case '*': id = R.id.btn_multiplication; break;
                case '/': id = R.id.btn_division; break;
                case '=': id = R.id.btn_calculate; break;
                case '%': id = R.id.btn_percent; break;
                // S clicks the number field itself, which the tests use to flip the sign.
                case 'S': id = R.id.number_field; break;
                case 'D': id = R.id.btn_delete; break;
                case 'C': id = R.id.btn_reset; break;
                // Any other character is taken as a digit and indexes the digit buttons by key -
                // '0'. This is why press accepts only the characters listed above.
                default: id = new int[]{R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
                        R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9}[key - '0'];
            }
            calculator.findViewById(id).performClick();
        }
        return calculator.numberField.getText().toString();
    }

    @Test
    public void eachOperatorAndEquals() {
        assertEquals("15", press("12+3="));
        // After equals, the history field shows the finished expression with spaced operands.
        assertEquals("12 + 3", calculator.historyField.getText().toString());
        assertEquals("-3", press("C7-10="));
        assertEquals("42", press("C6*7="));
        assertEquals("0.25", press("C1/4="));
        assertEquals("0", press("C0*5="));
        // Typing 5 right after a lone 0 shows 0.5.
        assertEquals("0.5", press("C05"));
    }

    @Test
    public void operatorsChainThroughThePendingResult() {
        // The pending 2 + 3 is worked out when × is pressed, showing 5 and the × sign. Then 5 × 4
        // gives 20.
        assertEquals("5", press("2+3*"));
        assertEquals("×", calculator.operationField.getText().toString());
        assertEquals("20", press("4="));
        // A digit after a result starts a new entry.
        assertEquals("9", press("9"));
    }

    @Test
    public void percentInEachOperator() {
        // For + and -, percent takes a share of the first operand: 200 ± 20 gives 220 and 180. For
        // × and /, it scales the number by 1/100: 50 × 2 = 100 and 50 / 2 = 25.
        assertEquals("220", press("200+10%"));
        assertEquals("180", press("C200-10%"));
        assertEquals("100", press("C50*200%"));
        assertEquals("25", press("C50/200%"));
    }

    @Test
    public void signDeleteAndReset() {
        // S turns 5 into -5, which stays the operand: -5 + 3 = -2.
        assertEquals("-5", press("5S"));
        assertEquals("-2", press("+3="));
        // D drops the last digit. Deleting the only digit leaves blank text, and a second C also
        // empties the history.
        assertEquals("12", press("C123D"));
        assertEquals("", press("C7D").trim());
        assertEquals("", press("C12C").trim());
        assertEquals("", calculator.historyField.getText().toString().trim());
    }

    @Test
    public void longNumbersAndDivisionByZero() {
        // Twelve digits are typed but eleven are shown, so entry stops at eleven digits.
        assertEquals("12345678901", press("123456789012"));
        // The product is about 10^22, and the too-long message replaces it.
        assertEquals(calculator.getString(R.string.too_long_result), press("C99999999999*99999999999="));
        assertEquals(calculator.getString(R.string.infinity), press("C5/0="));
        // The infinity text is an error state: operators do nothing and a digit clears it.
        assertEquals(calculator.getString(R.string.infinity), press("+"));
        // While the infinity text is shown, + leaves it in place; the digit 3 replaces it.
        assertEquals("3", press("3"));
    }

    @Test
    public void theTaxPickerGivesTheTotal() {
        press("100");
        // Index 3 is 18%: 100 × 1.18 = 118.0, written after the rupee sign.
        calculator.taxSpinner.setSelection(3);
        ShadowLooper.idleMainLooper();
        assertEquals("18%", calculator.taxSpinner.getSelectedItem().toString());
        assertEquals("₹ 118.0", calculator.finalPriceField.getText().toString());
        // Where the locale writes decimals with a comma, the total still shows.
        Locale.setDefault(Locale.GERMANY);
        press("C10.5");
        // Index 1 applies 5%: 10.5 × 1.05 = 11.025, still written with a dot under the German
        // default locale.
        calculator.taxSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("₹ 11.025", calculator.finalPriceField.getText().toString());
    }

    @Test
    public void theSoundSwitchIsStoredAndSilencesTheKeys() {
        // Once the screen opens, the stored status preference is true and key presses play the
        // sound.
        assertTrue(MyPefenceManager.preferences.getBoolean("status", false));
        press("1");
        assertTrue(shadowOf(calculator.soundPool).wasResourcePlayed(R.raw.sound_1));
        // The on button stores false and shows the off button in its place.
        calculator.soundOnButton.performClick();
        assertFalse(MyPefenceManager.preferences.getBoolean("status", true));
        assertEquals(View.VISIBLE, calculator.soundOffButton.getVisibility());
        // Clearing the shadow's played list means the next check sees only the key pressed after
        // muting.
        shadowOf(calculator.soundPool).clearPlayed();
        press("2");
        assertFalse(shadowOf(calculator.soundPool).wasResourcePlayed(R.raw.sound_1));
        calculator.soundOffButton.performClick();
        assertTrue(MyPefenceManager.preferences.getBoolean("status", false));
    }
}
