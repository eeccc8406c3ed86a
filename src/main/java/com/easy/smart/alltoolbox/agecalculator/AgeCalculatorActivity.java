/*
 * Computes an age in years, months and days from a birth date and a current date held in six text
 * fields, plus the time left until the next birthday and the weekdays of the next five birthdays.
 * onCreate finds the views, fills in today's date, and adds watchers that move focus forward as
 * fields fill; a date picker can fill the birth fields. showdata parses and range-checks the
 * fields, picks a case, and may borrow days or months by changing the current-date fields before
 * it calls calculateAge. calculateAge fills the age labels and calls showNextBirthday and
 * showDateLabels, which read the same int fields, so all three depend on showdata having run
 * first. Back navigation counts presses in a static counter and, on every fourth press, tries an
 * interstitial ad and falls back to a promo ad.
 */
package com.easy.smart.alltoolbox.agecalculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.core.support.fallback.PromoAd;
import app.ads.AdFlags;

import com.easy.smart.alltoolbox.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Its methods share state only through public fields, and the int date fields hold meaningful
 * values only after showdata has parsed the inputs.
 */
public class AgeCalculatorActivity extends Activity {

    public EditText birthDayInput;
    public EditText birthMonthInput;
    public EditText birthYearInput;
    /**
     * The current-date ints can differ from what the fields show, because showdata adds borrowed
     * days and months to them before calculateAge reads them.
     */
    public int currentDay = 0;
    public int currentMonth = 0;
    public int currentYear = 0;
    /**
     * Birth-date ints parsed from the input fields; a parse failure leaves birthDay at 0 so the
     * range check rejects the input.
     */
    public int birthDay = 0;
    public int birthMonth = 0;
    public int birthYear = 0;
    public TextView currentDayView;
    public TextView currentMonthView;
    public TextView currentYearView;

    public Button clearButton;
    public DatePickerDialog datePickerDialog;
    public ImageView pickBirthDateButton;
    public TextView errorText;
    public LinearLayout resultBorderLayout;
    public TextView yearValueText;
    public TextView monthValueText;
    public TextView dayValueText;
    public TextView nextBirthdayMonthText;
    public TextView nextBirthdayDayText;
    /**
     * Set by calculateAge. totalMonths and totalDays are stored here but not displayed by this
     * class.
     */
    public int years;
    public int totalMonths;
    public int totalDays;
    public InterstitialAd interstitialAd;
    public RelativeLayout backButton;

    /**
     * The five date labels and the five weekday labels form pairs, one pair per birthday in each
     * of the next five years after the current year.
     */
    public TextView dateLabel1;
    public TextView dateLabel2;
    public TextView dateLabel3;
    public TextView dateLabel4;
    public TextView dateLabel5;
    public TextView dayNameLabel1;
    public TextView dayNameLabel2;
    public TextView dayNameLabel3;
    public TextView dayNameLabel4;
    public TextView dayNameLabel5;

    /**
     * Unpadded strings from setCurrentDate, such as "3" for March, while the fields themselves
     * show the padded form "03".
     */
    public String currentDayText;
    public String currentMonthText;
    public String currentYearString;

    /**
     * setCurrentDate runs before the text watchers are attached, so the first fill of the
     * current-date fields does not trigger any focus jumps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_agecalcu);
        initInterstitialAd();

        // setStatusBarColor exists only from API 21 and needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // set and the translucent status flag cleared to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.topbarrrr));
        }
        currentDayView = findViewById(R.id.curdate);
        currentMonthView = findViewById(R.id.etcurmonth);
        currentYearView = findViewById(R.id.etcuryear);
        birthDayInput = findViewById(R.id.etbdate);
        birthMonthInput = findViewById(R.id.etbmonth);
        birthYearInput = findViewById(R.id.etbyear);

        clearButton = findViewById(R.id.btnclear);
        pickBirthDateButton = findViewById(R.id.imgsetbdate);
        errorText = findViewById(R.id.texterror);
        resultBorderLayout = findViewById(R.id.textview4bordr);
        yearValueText = findViewById(R.id.textyearvalue);
        monthValueText = findViewById(R.id.textmonthvalue);
        dayValueText = findViewById(R.id.textdayvalue);
        nextBirthdayMonthText = findViewById(R.id.txtnbdaymonth);
        nextBirthdayDayText = findViewById(R.id.txtnbdayday);
        dateLabel1 = findViewById(R.id.nd1);
        dateLabel2 = findViewById(R.id.nd2);
        dateLabel3 = findViewById(R.id.nd3);
        dateLabel4 = findViewById(R.id.nd4);
        dateLabel5 = findViewById(R.id.nd5);
        dayNameLabel1 = findViewById(R.id.nv1);
        dayNameLabel2 = findViewById(R.id.nv2);
        dayNameLabel3 = findViewById(R.id.nv3);
        dayNameLabel4 = findViewById(R.id.nv4);
        dayNameLabel5 = findViewById(R.id.nv5);

        this.setCurrentDate();

        backButton = findViewById(R.id.btnback);
        Button calculateAgeButton = findViewById(R.id.calculateage);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each watcher checks the whole field length, not the typed change, so focus also jumps
        // when code calls setText with a value of that length, as the date picker and clearInputs
        // do.
        this.birthDayInput.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (AgeCalculatorActivity.this.birthDayInput.getText().toString().length() == 2) {

                    AgeCalculatorActivity.this.birthMonthInput.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        this.birthMonthInput.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (AgeCalculatorActivity.this.birthMonthInput.getText().toString().length() == 2) {

                    AgeCalculatorActivity.this.birthYearInput.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });


        // The year field advances at 4 characters, not 2, and hands focus to the current-day
        // field.
        this.birthYearInput.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (AgeCalculatorActivity.this.birthYearInput.getText().toString().length() == 4) {

                    AgeCalculatorActivity.this.currentDayView.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        // With the current day and month done, focus moves to the current year field, which has no
        // watcher of its own.
        this.currentDayView.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (AgeCalculatorActivity.this.currentDayView.getText().toString().length() == 2) {

                    AgeCalculatorActivity.this.currentMonthView.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        this.currentMonthView.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (AgeCalculatorActivity.this.currentMonthView.getText().toString().length() == 2) {

                    AgeCalculatorActivity.this.currentYearView.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });


        this.clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AgeCalculatorActivity.this.clearInputs();
            }
        });

        // The picker opens on today's date and reports a zero-based month, so January arrives as
        // 0.
        this.pickBirthDateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Calendar c = Calendar.getInstance();
                int thisyear = c.get(Calendar.YEAR);
                int thismonth = c.get(Calendar.MONTH);
                int thisday = c.get(Calendar.DAY_OF_MONTH);

                AgeCalculatorActivity.this.datePickerDialog = new DatePickerDialog(AgeCalculatorActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        int monthNumber = month + 1;
                        // Each setText fires the watchers above. The day field is written last
                        // with exactly two characters, for example "05" or "17", so focus ends on
                        // the birth month field.
                        AgeCalculatorActivity.this.birthDayInput.setText("" + day);
                        AgeCalculatorActivity.this.birthMonthInput.setText("" + monthNumber);
                        AgeCalculatorActivity.this.birthYearInput.setText("" + year);

                        // Months under 10 are zero-padded, so 3 becomes "03"; days get the same
                        // treatment below.
                        if (monthNumber < 10) {
                            AgeCalculatorActivity.this.birthMonthInput.setText(String.format("%02d", monthNumber));
                        } else {
                            AgeCalculatorActivity.this.birthMonthInput.setText("" + monthNumber);
                        }
                        if (day < 10) {
                            AgeCalculatorActivity.this.birthDayInput.setText(String.format("%02d", day));
                            return;
                        }
                        AgeCalculatorActivity.this.birthDayInput.setText("" + day);
                    }
                }, thisyear, thismonth, thisday);
                AgeCalculatorActivity.this.datePickerDialog.show();
            }
        });

        // Show the tap target hint on the calculate button only once
        SharedPreferences sp = getApplicationContext().getSharedPreferences("AgeCalculate", MODE_PRIVATE);
        // A put on an editor takes effect only when the editor is applied. The earlier put of true
        // is overwritten by the later put of false in the same editor, so after the first showing
        // the stored value is false and getBoolean returns false on later launches.
        SharedPreferences.Editor spe = sp.edit();
        spe.putBoolean("recordPref", true);
        if (sp.getBoolean("recordPref", true)) {
            TapTarget config = TapTarget.forView(calculateAgeButton, "Age Calculate", "");
            config.cancelable(false);
            config.targetRadius(60);
            config.targetCircleColor(R.color.main_back_color);
            TapTargetView.showFor(this, config, new TapTargetView.Listener() {});
            spe.putBoolean("recordPref", false);
            spe.apply();
        }
    }

    /**
     * Plain field-by-field differences with no borrowing, so showdata must first adjust the
     * current date so that no difference goes negative.
     */
    public void calculateAge() {
        int daysDif = this.currentDay - this.birthDay;
        int monthDif = this.currentMonth - this.birthMonth;
        int yearDif = this.currentYear - this.birthYear;
        this.years = yearDif;
        // For 23 years and a month difference of 10, totalMonths is 286; 286 × 4.35 = 1244.1
        // truncates to 1244 weeks, which is 8708 days, plus the day difference.
        this.totalMonths = (this.years * 12) + monthDif;
        // Approximates the day count with 4.35 weeks per month
        this.totalDays = (((int) (this.totalMonths * 4.35d)) * 7) + daysDif;
        // Both methods read the current-date fields as showdata left them, including any days,
        // months or years it borrowed.
        showNextBirthday();
        showDateLabels();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.errorText.getWindowToken(), 0);
        // Values under 10 are padded to two digits, so 5 shows as "05".
        this.yearValueText.setText(yearDif < 10 ? String.format("%02d", yearDif) : String.valueOf(yearDif));
        this.monthValueText.setText(monthDif < 10 ? String.format("%02d", monthDif) : String.valueOf(monthDif));
        this.dayValueText.setText(daysDif < 10 ? String.format("%02d", daysDif) : String.valueOf(daysDif));
    }

    /**
     * Resets only the numeric labels; unlike clearInputs, it leaves the inputs and the error text
     * unchanged.
     */
    public void clearResult() {
        this.yearValueText.setText("00");
        this.monthValueText.setText("00");
        this.dayValueText.setText("00");
        this.nextBirthdayMonthText.setText("00");
        this.nextBirthdayDayText.setText("00");
    }

    /**
     * The ad starts loading as soon as the activity is created, so it can be ready by the time
     * onBackPressed checks isLoaded.
     */
    public void initInterstitialAd() {
        interstitialAd = new InterstitialAd(AgeCalculatorActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // All callbacks are empty, so ad events do not change this activity's state.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errCode) {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Calendar.MONTH is zero-based, hence the increment. On 5 March 2024 the fields show "05",
     * "03" and "2024".
     */
    public void setCurrentDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        month++;
        int day = c.get(Calendar.DAY_OF_MONTH);
        this.currentYearString = String.valueOf(year);
        this.currentMonthText = String.valueOf(month);
        this.currentDayText = String.valueOf(day);
        this.currentYearView.setText(this.currentYearString);
        if (month < 10) {
            this.currentMonthView.setText(String.format("%02d", month));
        } else {
            this.currentMonthView.setText(this.currentMonthText);
        }
        if (day < 10) {
            this.currentDayView.setText(String.format("%02d", day));
        } else {
            this.currentDayView.setText(this.currentDayText);
        }
        // Comes last because, once the watchers are attached, filling the current day and month
        // moves focus along; this call puts focus back on the birth day field.
        this.birthDayInput.requestFocus();
    }

    /**
     * Clearing the birth fields to empty never reaches the watcher lengths, so it causes no focus
     * jumps; setCurrentDate then puts today back into the current-date fields.
     */
    public void clearInputs() {
        this.birthDayInput.setText("");
        this.birthMonthInput.setText("");
        this.birthYearInput.setText("");
        setCurrentDate();
        this.nextBirthdayMonthText.setText("00");
        this.nextBirthdayDayText.setText("00");
        this.yearValueText.setText("00");
        this.monthValueText.setText("00");
        this.dayValueText.setText("00");
        this.errorText.setText("");
    }

    /**
     * Labels each of the five years after currentYear with the birthday in day-month-year form,
     * without padding (for example "5-3-2026"), and the weekday name of that date in the default
     * locale.
     */
    public void showDateLabels() {
        Calendar newDate = Calendar.getInstance();
        int y = this.currentYear;
        int m = this.birthMonth;
        String dayOfTheWeek;
        // Each pass matches exactly one of the five year checks, so pass i fills label pair i - y.
        for (int i = y + 1; i <= y + 5; i++) {
            if (i == y + 1) {
                // Calendar is lenient by default, so a day past the end of the month rolls into
                // the next month. For example, 29-02 in a non-leap year gives the weekday of 1
                // March, while the label still reads 29-2.
                newDate.set(i, m - 1, this.birthDay);
                this.dateLabel1.setText(this.birthDay + "-" + this.birthMonth + "-" + i);
                // Calendar.DAY_OF_WEEK ranges 1..7. getWeekdays() is indexed the same
                // way, and its index 0 is empty.
                dayOfTheWeek = new DateFormatSymbols().getWeekdays()[newDate.get(Calendar.DAY_OF_WEEK)];
                this.dayNameLabel1.setText(dayOfTheWeek);
            }
            if (i == y + 2) {
                newDate.set(i, m - 1, this.birthDay);
                dayOfTheWeek = new DateFormatSymbols().getWeekdays()[newDate.get(Calendar.DAY_OF_WEEK)];
                this.dateLabel2.setText(this.birthDay + "-" + this.birthMonth + "-" + i);
                this.dayNameLabel2.setText(dayOfTheWeek);
            }
            if (i == y + 3) {
                newDate.set(i, m - 1, this.birthDay);
                dayOfTheWeek = new DateFormatSymbols().getWeekdays()[newDate.get(Calendar.DAY_OF_WEEK)];
                this.dateLabel3.setText(this.birthDay + "-" + this.birthMonth + "-" + i);
                this.dayNameLabel3.setText(dayOfTheWeek);
            }
            if (i == y + 4) {
                newDate.set(i, m - 1, this.birthDay);
                dayOfTheWeek = new DateFormatSymbols().getWeekdays()[newDate.get(Calendar.DAY_OF_WEEK)];
                this.dateLabel4.setText(this.birthDay + "-" + this.birthMonth + "-" + i);
                this.dayNameLabel4.setText(dayOfTheWeek);
            }
            if (i == y + 5) {
                newDate.set(i, m - 1, this.birthDay);
                dayOfTheWeek = new DateFormatSymbols().getWeekdays()[newDate.get(Calendar.DAY_OF_WEEK)];
                this.dateLabel5.setText(this.birthDay + "-" + this.birthMonth + "-" + i);
                this.dayNameLabel5.setText(dayOfTheWeek);
            }
        }
    }

    /**
     * Shows months and days until the next birthday, using only day and month, with 30- or 31-day
     * borrowing instead of real month lengths.
     */
    public void showNextBirthday() {
        int months;
        int days;
        // Birthday month reached but the day has passed. Current 12-05 and birth 10-05 give 5 +
        // 11 - 5 = 11 months and 10 + 30 - 12 = 28 days, as the code computes them.
        if (this.currentMonth == this.birthMonth && this.currentDay > this.birthDay) {
            months = (this.birthMonth + 11) - this.currentMonth;
            days = (this.birthDay + 30) - this.currentDay;
            this.nextBirthdayDayText.setText(days < 10 ? String.format("%02d", days) : String.valueOf(days));
            this.nextBirthdayMonthText.setText(months < 10 ? String.format("%02d", months) : String.valueOf(months));
        }
        // This is not chained to the check above. When that check matched, none of the branches
        // here match either, so the labels it set stay in place.
        if (this.currentMonth == this.birthMonth && this.currentDay < this.birthDay) {
            days = this.birthDay - this.currentDay;
            this.nextBirthdayDayText.setText(days < 10 ? String.format("%02d", days) : String.valueOf(days));
            this.nextBirthdayMonthText.setText(String.format("%02d", 0));
        } else if (this.currentMonth == this.birthMonth && this.currentDay == this.birthDay) {
            this.nextBirthdayDayText.setText(String.format("%02d", 0));
            this.nextBirthdayMonthText.setText("12");
        } else {
            // Current 03-02 and birth 10-05 give 3 months and 7 days.
            if (this.currentMonth < this.birthMonth && this.currentDay < this.birthDay) {
                months = this.birthMonth - this.currentMonth;
                days = this.birthDay - this.currentDay;
                this.nextBirthdayDayText.setText(days < 10 ? String.format("%02d", days) : String.valueOf(days));
                this.nextBirthdayMonthText.setText(months < 10 ? String.format("%02d", months) : String.valueOf(months));
            }
            // Current 20-03 and birth 10-05 give 5 - 1 - 3 = 1 month and 10 + 30 - 20 = 20 days.
            if (this.currentMonth < this.birthMonth && this.currentDay > this.birthDay) {
                months = (this.birthMonth - 1) - this.currentMonth;
                days = (this.birthDay + 30) - this.currentDay;
                this.nextBirthdayDayText.setText(days < 10 ? String.format("%02d", days) : String.valueOf(days));
                this.nextBirthdayMonthText.setText(months < 10 ? String.format("%02d", months) : String.valueOf(months));
            }
            // Current 20-07 and birth 10-05 give 5 + 11 - 7 = 9 months and 10 + 31 - 20 = 21 days.
            if (this.currentMonth > this.birthMonth && this.currentDay > this.birthDay) {
                months = (this.birthMonth + 11) - this.currentMonth;
                days = (this.birthDay + 31) - this.currentDay;
                this.nextBirthdayDayText.setText(days < 10 ? String.format("%02d", days) : String.valueOf(days));
                this.nextBirthdayMonthText.setText(months < 10 ? String.format("%02d", months) : String.valueOf(months));
            }
            // Also taken when the days are equal: current 10-05 and birth 10-03 give 10 months.
            if (this.currentMonth > this.birthMonth && this.currentDay <= this.birthDay) {
                months = (this.birthMonth + 12) - this.currentMonth;
                days = this.birthDay - this.currentDay;
                this.nextBirthdayDayText.setText(days < 10 ? String.format("%02d", days) : String.valueOf(days));
                this.nextBirthdayMonthText.setText(months < 10 ? String.format("%02d", months) : String.valueOf(months));
            }
        }
    }

    /**
     * super.onBackPressed runs first, so the activity finishes whether or not an ad is shown
     * afterwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // adCount is a static field on AdFlags, so the count carries across separate openings of
        // this activity within the process.
        AdFlags.adCount++;
        if (AdFlags.adCount == 4) {
            // Fallback order: the loaded interstitial, then a ready promo ad, and otherwise a new
            // promo load for a later turn. Any exception is caught and ignored.
            try {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    if (PromoAd.isAdReady()) {
                        PromoAd.showAd(getApplicationContext());
                    } else {
                        new PromoAd(getApplicationContext()).loadAd();
                    }
                }

            } catch (Exception e) {
            }
            // The counter is reset after every fourth press, whether or not an ad was actually
            // shown.
            AdFlags.adCount = 0;
        }
    }


    /**
     * Parses all six date fields. If one field fails to parse, birthDay is set to 0, so the range
     * check below rejects the input rather than using values left from a previous call.
     */
    public void showdata(View view) {
        try {
            this.birthDay = Integer.parseInt(this.birthDayInput.getText().toString());
            this.birthMonth = Integer.parseInt(this.birthMonthInput.getText().toString());
            this.birthYear = Integer.parseInt(this.birthYearInput.getText().toString());
            this.currentDay = Integer.parseInt(this.currentDayView.getText().toString());
            this.currentMonth = Integer.parseInt(this.currentMonthView.getText().toString());
            this.currentYear = Integer.parseInt(this.currentYearView.getText().toString());
        } catch (Exception e) {
            this.birthDay = 0;
        }
        // The result area is made visible before validation, so it also appears when the input is
        // rejected.
        resultBorderLayout.setVisibility(View.VISIBLE);
        // Checks only the broad ranges (days 1 to 31, months 1 to 12, current year not before
        // birth year), not each month's real length.
        if (this.birthDay > 0 && this.birthMonth > 0 && this.birthYear > 0 && this.currentDay > 0 && this.currentMonth > 0 && this.currentYear > 0 && this.birthDay <= 31 && this.birthMonth <= 12 && this.currentDay <= 31 && this.currentMonth <= 12 && this.currentYear >= this.birthYear) {

            // Same month with a later day in a later year needs no borrowing: current 15-05-2024
            // and birth 10-05-2000 give 24 years, 0 months and 5 days.
            if (this.currentDay > this.birthDay && this.currentMonth == this.birthMonth && this.currentYear > this.birthYear) {
                calculateAge();
                return;
            }

            // If the current and birth dates are identical, no branch below runs and the method
            // ends in the error path.
            if (this.currentDay != this.birthDay || this.currentMonth != this.birthMonth || this.currentYear != this.birthYear) {

                // Current 15-05-2024 and birth 10-05-2024 give 0 years, 0 months and 5 days.
                if (this.currentDay > this.birthDay && this.currentMonth == this.birthMonth && this.currentYear == this.birthYear) {
                    calculateAge();
                    return;
                }

                // Sends a birth date later than the current date within the same year, by day in
                // the same month or by month on the same day, to the error path.
                if ((this.currentDay >= this.birthDay || this.currentMonth != this.birthMonth || this.currentYear != this.birthYear)
                        && (this.currentDay != this.birthDay || this.currentMonth >= this.birthMonth || this.currentYear != this.birthYear)) {

                    // Same day with a later month in the same year, or an exact anniversary in a
                    // later year, gives differences that are already non-negative.
                    if (this.currentDay == this.birthDay && this.currentMonth > this.birthMonth && this.currentYear == this.birthYear
                            || this.currentDay == this.birthDay && this.currentMonth == this.birthMonth && this.currentYear > this.birthYear) {
                        calculateAge();
                        return;
                    }

                    // Sends a same-year birth date in a later month to the error path, whether its
                    // day is earlier or later.
                    if ((this.currentDay >= this.birthDay || this.currentMonth >= this.birthMonth || this.currentYear != this.birthYear)
                            && (this.currentDay <= this.birthDay || this.currentMonth >= this.birthMonth || this.currentYear != this.birthYear)) {

                        // Borrow days and months from the current date so the differences do not go negative
                        if (this.currentDay < this.birthDay && this.currentMonth > this.birthMonth && this.currentYear == this.birthYear) {
                            // Current 05-07-2024 and birth 20-03-2024 become day 36 and month 6,
                            // which gives 16 days, 3 months and 0 years.
                            this.currentDay += 31;
                            this.currentMonth--;
                        } else if (this.currentDay > this.birthDay && this.currentMonth > this.birthMonth && this.currentYear == this.birthYear) {
                            // no borrowing needed
                        } else if (this.currentDay < this.birthDay && this.currentMonth <= this.birthMonth) {
                            // Current 05-03-2024 and birth 20-05-2000 become day 36, month 14 and
                            // year 2023, which gives 16 days, 9 months and 23 years.
                            this.currentDay += 31;
                            this.currentMonth += 11;
                            this.currentYear--;
                        } else if (this.currentDay >= this.birthDay && this.currentMonth > this.birthMonth) {
                            // no borrowing needed
                        } else if (this.currentDay >= this.birthDay && this.currentMonth < this.birthMonth) {
                            // Current 20-03-2024 and birth 10-05-2000 give month 15 and year 2023,
                            // which is 10 days, 10 months and 23 years; on the 10th, 0 days.
                            this.currentMonth += 12;
                            this.currentYear--;
                        } else if (this.currentDay < this.birthDay && this.currentMonth > this.birthMonth) {
                            // Current 05-07-2024 and birth 20-03-2000 become day 36 and month 6,
                            // which gives 16 days, 3 months and 24 years.
                            this.currentDay += 31;
                            this.currentMonth--;
                        } else {
                            return;
                        }
                        // calculateAge reads the adjusted fields, so the borrowing above also
                        // affects the next-birthday and weekday labels.
                        calculateAge();
                        return;
                    }
                }
            }
        }

        // Reached on a failed parse or range check, on identical dates, and on a birth date later
        // in the same year; the previous results are reset to "00".
        errorText.setTextColor(getResources().getColor(R.color.red));
        errorText.setText("Check dates");
        clearResult();
    }
}
