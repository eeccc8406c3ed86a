/*
 * Checks the age calculator and day counter screens by typing six date fields and reading the
 * result texts. The cases cover each way the day and month subtraction borrows, the next five
 * birthdays with their weekdays, totals too large for an int, and invalid or reversed dates. enter
 * fills the fields by position and texts reads TextViews in the order of the ids given. age builds
 * a fresh activity on every call, while days reuses the one passed in, so later calls in a
 * day-counter test run on a screen already used by earlier ones.
 */
package com.easy.smart.alltoolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.easy.smart.alltoolbox.agecalculator.AgeCalculatorActivity;
import com.easy.smart.alltoolbox.daycounter.DayCounter_Demo_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateToolsTest {

    /** Types a birth date and a current date (dd mm yyyy each) and presses the screen's calculate button. */
    static void enter(Activity activity, int button, String birth, String current) {
        // Field order is birth day, month and year, then current day, month and year. birth and
        // current must each hold exactly three space-separated parts.
        int[] fields = {R.id.etbdate, R.id.etbmonth, R.id.etbyear, R.id.curdate, R.id.etcurmonth, R.id.etcuryear};
        String[] values = (birth + " " + current).split(" ");
        for (int i = 0; i < fields.length; i++) {
            ((TextView) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(button).performClick();
    }

    static String[] texts(Activity activity, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) activity.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    static String[] age(String birth, String current) {
        AgeCalculatorActivity activity = Robolectric.buildActivity(AgeCalculatorActivity.class).setup().get();
        enter(activity, R.id.calculateage, birth, current);
        // The order is years, months, days, the months and days to the next birthday, and the
        // error text.
        return texts(activity, R.id.textyearvalue, R.id.textmonthvalue, R.id.textdayvalue,
                R.id.txtnbdaymonth, R.id.txtnbdayday, R.id.texterror);
    }

    @Test
    public void ageAndNextBirthdayForEachBorrowingBranch() {
        // The current day of the month is before the birth day, so both the day and the month
        // borrow. The next birthday on 15 May is 2 months 5 days away.
        assertArrayEquals(new String[]{"23", "09", "26", "02", "05", ""}, age("15 05 2000", "10 03 2024"));
        // Only the month borrows here: 23 years 10 months 10 days.
        assertArrayEquals(new String[]{"23", "10", "10", "01", "21", ""}, age("10 05 2000", "20 03 2024"));
        // Nothing borrows: same month, later day, giving 24 years 0 months 10 days.
        assertArrayEquals(new String[]{"24", "00", "10", "11", "20", ""}, age("10 05 2000", "20 05 2024"));
        // Both the month and the day are past the birth date, giving 24 years 2 months 5 days and
        // a next birthday 9 months 26 days away.
        assertArrayEquals(new String[]{"24", "02", "05", "09", "26", ""}, age("10 03 2000", "15 05 2024"));
        // On the birthday itself the age is whole, and the next birthday reads 12 months 0 days.
        assertArrayEquals(new String[]{"24", "00", "00", "12", "00", ""}, age("10 05 2000", "10 05 2024"));
        // The same day of the month, in an earlier and in a later month.
        assertArrayEquals(new String[]{"23", "10", "00", "02", "00", ""}, age("10 05 2000", "10 03 2024"));
        assertArrayEquals(new String[]{"24", "02", "00", "10", "00", ""}, age("10 03 2000", "10 05 2024"));
    }

    @Test
    public void theNextFiveBirthdaysWithTheirWeekdays() {
        AgeCalculatorActivity activity = Robolectric.buildActivity(AgeCalculatorActivity.class).setup().get();
        enter(activity, R.id.calculateage, "15 05 2000", "10 03 2024");
        // The list starts at the coming birthday and is written day-month-year without leading
        // zeros.
        assertArrayEquals(new String[]{"15-5-2024", "15-5-2025", "15-5-2026", "15-5-2027", "15-5-2028"},
                texts(activity, R.id.nd1, R.id.nd2, R.id.nd3, R.id.nd4, R.id.nd5));
        // Tuesday is skipped between 2027 and 2028 because 29 February 2028 falls before that
        // birthday.
        assertArrayEquals(new String[]{"Wednesday", "Thursday", "Friday", "Saturday", "Monday"},
                texts(activity, R.id.nv1, R.id.nv2, R.id.nv3, R.id.nv4, R.id.nv5));
    }

    @Test
    public void badAgeDatesAskToCheckAndClearResets() {
        // Month 13 is rejected: every value reads 00 alongside the error.
        assertArrayEquals(new String[]{"00", "00", "00", "00", "00", "Check dates"}, age("10 13 2000", "10 03 2024"));
        // A birth date after the current date, and two equal dates, both give the error.
        assertEquals("Check dates", age("10 05 2025", "10 03 2024")[5]);
        assertEquals("Check dates", age("10 05 2000", "10 05 2000")[5]);

        AgeCalculatorActivity activity = Robolectric.buildActivity(AgeCalculatorActivity.class).setup().get();
        enter(activity, R.id.calculateage, "10 03 2000", "15 05 2024");
        // A field left empty after a good run gives the error, not the last run's age.
        activity.birthDayInput.setText("");
        activity.findViewById(R.id.calculateage).performClick();
        assertArrayEquals(new String[]{"00", "Check dates"}, texts(activity, R.id.textyearvalue, R.id.texterror));
        activity.findViewById(R.id.btnclear).performClick();
        // Clear empties the birth fields and the results but refills the current year with the
        // device's own year.
        assertArrayEquals(new String[]{"", "", "", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), "00", ""},
                texts(activity, R.id.etbdate, R.id.etbmonth, R.id.etbyear, R.id.etcuryear, R.id.textyearvalue, R.id.texterror));
    }

    static String[] days(DayCounter_Demo_Activity activity, String birth, String current) {
        // The order is years, months, days, total months, weeks, days, hours and the birth date's
        // weekday line.
        enter(activity, R.id.btncalculateday, birth, current);
        return texts(activity, R.id.text1, R.id.text2, R.id.text3, R.id.monthsvalue, R.id.weekvalue,
                R.id.dayvalue, R.id.hourvalue, R.id.textView4);
    }

    @Test
    public void dayCounterTotalsForEachBorrowingBranch() {
        DayCounter_Demo_Activity activity = Robolectric.buildActivity(DayCounter_Demo_Activity.class).setup().get();
        // Total months are years × 12 + months: 24 × 12 + 1 = 289. Hours are days × 24: 8825 × 24
        // = 211800.
        assertArrayEquals(new String[]{"24", "01", "26", "289", "1257", "8825", "211800", "The day was Wednesday"},
                days(activity, "15 03 2000", "10 05 2024"));
        // The years figure also appears in yearvalue.
        assertEquals("24", texts(activity, R.id.yearvalue)[0]);
        assertArrayEquals(new String[]{"23", "10", "05", "286", "1244", "8713", "209112", "The day was Saturday"},
                days(activity, "20 05 2000", "25 03 2024"));
        assertArrayEquals(new String[]{"23", "09", "26", "285", "1239", "8699", "208776", "The day was Monday"},
                days(activity, "15 05 2000", "10 03 2024"));
        // With no whole months, the weeks come from the days.
        assertArrayEquals(new String[]{"24", "00", "10", "288", "1253", "8774", "210576", "The day was Wednesday"},
                days(activity, "10 05 2000", "20 05 2024"));
        assertArrayEquals(new String[]{"23", "10", "00", "286", "1244", "8708", "208992", "The day was Wednesday"},
                days(activity, "10 05 2000", "10 03 2024"));
        // 27034 days hold more seconds than an int can.
        assertEquals("27034", days(activity, "01 01 1950", "01 01 2024")[5]);
        assertEquals("2335737600", texts(activity, R.id.secvalue)[0]);
    }

    @Test
    public void badOrReversedDaysAskToCheckAndClearResets() {
        DayCounter_Demo_Activity activity = Robolectric.buildActivity(DayCounter_Demo_Activity.class).setup().get();
        // Day 32 and a current date before the birth date both give the error.
        assertEquals("Check dates", days(activity, "10 05 2000", "32 05 2024")[7]);
        assertEquals("Check dates", days(activity, "20 05 2024", "10 05 2024")[7]);
        // After the error the day total reads 0, not a figure from before.
        assertEquals("0", texts(activity, R.id.dayvalue)[0]);
        days(activity, "15 03 2000", "10 05 2024");
        activity.birthDayInput.setText("");
        activity.findViewById(R.id.btncalculateday).performClick();
        assertArrayEquals(new String[]{"Check dates", "0"}, texts(activity, R.id.textView4, R.id.dayvalue));
        activity.findViewById(R.id.btnclear).performClick();
        // Clear hides the bordered weekday box and resets the fields and totals.
        assertEquals(View.GONE, activity.findViewById(R.id.textview4bordr).getVisibility());
        assertArrayEquals(new String[]{"", "00", "0"}, texts(activity, R.id.etbdate, R.id.text1, R.id.dayvalue));
    }
}
