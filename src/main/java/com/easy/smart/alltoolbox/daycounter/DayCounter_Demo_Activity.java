/*
 * Computes the gap between a birth date and a current date, each typed as day, month and year
 * fields. The gap is shown as years, months and days and as totals down to seconds. onCreate fills
 * the current date with today, adds watchers that move focus once a field is full, and adds date
 * pickers for both dates. showdata parses and checks the six fields, borrows into the current-date
 * parts where a part would go negative, then calls calculateDifference. That method writes the
 * totals through showTotals and the birth weekday through showWeekday.
 */
package com.easy.smart.alltoolbox.daycounter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;


import app.ads.AdFlags;
import app.ads.core.support.fallback.PromoAd;

import com.easy.smart.alltoolbox.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class DayCounter_Demo_Activity extends Activity {
    public LinearLayout resultLayout;
    public EditText currentDayInput, currentMonthInput, currentYearInput, birthDayInput, birthMonthInput, birthYearInput;
    public Button clearButton;
    public TextView totalYearsView, totalMonthsView, totalWeeksView, totalDaysView, totalHoursView, totalMinutesView, totalSecondsView, resultText, yearValue, monthValue, weekValue, dayValue, hourValue, minuteValue, secondValue;
    public TextView yearsPartView, monthsPartView, daysPartView;
    /**
     * Date parts parsed by showdata, which may shift the current-date parts to borrow before
     * calculateDifference subtracts, so after a run they need not match the fields; each run
     * parses them afresh, so a shift never carries over.
     */
    public int currentDay = 0, currentMonth = 0, currentYear = 0, birthDay = 0, birthMonth = 0, birthYear = 0, yearCount, monthCount, weekCount, dayCount, hourCount, minuteCount;
    public long secondCount;
    /**
     * Today's date as unpadded text, set by setCurrentDate, with the month already 1-based.
     */
    public String currentDayText, currentMonthText, currentYearText;
    public DatePickerDialog datePickerDialog;
    public ImageView birthDatePickerButton;
    public ImageView  currentDatePickerButton;
    public ImageView backButton;
    public InterstitialAd interstitialAd;

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_daycounter);
        loadInterstitialAd();

        currentDayInput = (EditText) findViewById(R.id.curdate);
        currentMonthInput = (EditText) findViewById(R.id.etcurmonth);
        currentYearInput = (EditText) findViewById(R.id.etcuryear);

        birthDayInput = (EditText) findViewById(R.id.etbdate);
        birthMonthInput = (EditText) findViewById(R.id.etbmonth);
        birthYearInput = (EditText) findViewById(R.id.etbyear);

        clearButton = (Button) findViewById(R.id.btnclear);
        birthDatePickerButton = (ImageView) findViewById(R.id.imgsetbdate);
        currentDatePickerButton = (ImageView) findViewById(R.id.imgsetcurdate);
        resultLayout = (LinearLayout) findViewById(R.id.textview4bordr);
        resultLayout.setVisibility(View.GONE);
        resultText = (TextView) findViewById(R.id.textView4);
        yearsPartView = (TextView) findViewById(R.id.text1);
        monthsPartView = (TextView) findViewById(R.id.text2);
        daysPartView = (TextView) findViewById(R.id.text3);
        totalYearsView = (TextView) findViewById(R.id.totalyear);
        totalMonthsView = (TextView) findViewById(R.id.totalmonth);
        totalWeeksView = (TextView) findViewById(R.id.totalweek);
        totalDaysView = (TextView) findViewById(R.id.totaldays);
        totalHoursView = (TextView) findViewById(R.id.totalhours);
        totalMinutesView = (TextView) findViewById(R.id.totalmin);
        totalSecondsView = (TextView) findViewById(R.id.totalsec);
        yearValue = (TextView) findViewById(R.id.yearvalue);
        monthValue = (TextView) findViewById(R.id.monthsvalue);
        weekValue = (TextView) findViewById(R.id.weekvalue);
        dayValue = (TextView) findViewById(R.id.dayvalue);
        hourValue = (TextView) findViewById(R.id.hourvalue);
        minuteValue = (TextView) findViewById(R.id.minitvalue);
        secondValue = (TextView) findViewById(R.id.secvalue);
        backButton=findViewById(R.id.btnback);
        Button btn=(Button)findViewById(R.id.btncalculateday);
        // Runs after every view is found because it writes into the current-date fields and then
        // moves focus to the birth day field; the watchers below are not attached yet, so here
        // they do not fire.
        setCurrentDate();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Focus steps on as each field fills: birth day, birth month, birth year, then current day
        // and current month; the current year field has no watcher and ends the chain.
        birthDayInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (birthDayInput.getText().toString().length() == 2) {
                    birthMonthInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        birthMonthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (birthMonthInput.getText().toString().length() == 2) {
                    birthYearInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        birthYearInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The year needs four characters before focus jumps to the current-date fields.
                if (birthYearInput.getText().toString().length() == 4) {
                    currentDayInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        currentDayInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (currentDayInput.getText().toString().length() == 2) {
                    currentMonthInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        currentMonthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (currentMonthInput.getText().toString().length() == 2) {
                    currentYearInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearInputs();
            }
        });
        birthDatePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens on today's date; Calendar.MONTH is 0-based, which is what
                // DatePickerDialog takes.
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                datePickerDialog = new DatePickerDialog(DayCounter_Demo_Activity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePickerDialog reports months 0-based, so 0 (January) becomes
                                // 1 before it is shown.
                                monthOfYear = monthOfYear + 1;
                                birthDayInput.setText(dayOfMonth + "");
                                birthMonthInput.setText(monthOfYear + "");
                                birthYearInput.setText(year + "");
                                // Day and month end up as two digits, e.g. 3 becomes "03"; each
                                // setText fires the field watchers, so focus may hop along the
                                // chain as the fields fill.
                                if (monthOfYear < 10) {
                                    birthMonthInput.setText(String.format("%02d", monthOfYear));
                                } else {
                                    birthMonthInput.setText(monthOfYear + "");
                                }
                                if (dayOfMonth < 10) {
                                    birthDayInput.setText(String.format("%02d", dayOfMonth));
                                } else {
                                    birthDayInput.setText(dayOfMonth + "");
                                }

                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });
        currentDatePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                // date picker dialog
                datePickerDialog = new DatePickerDialog(DayCounter_Demo_Activity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same month conversion and padding as the birth picker, written
                                // into the current-date fields.
                                monthOfYear = monthOfYear + 1;
                                currentDayInput.setText(dayOfMonth + "");
                                currentMonthInput.setText(monthOfYear + "");
                                currentYearInput.setText(year + "");
                                if (monthOfYear < 10) {
                                    currentMonthInput.setText(String.format("%02d", monthOfYear));
                                } else {
                                    currentMonthInput.setText(monthOfYear + "");
                                }
                                if (dayOfMonth < 10) {
                                    currentDayInput.setText(String.format("%02d", dayOfMonth));
                                } else {
                                    currentDayInput.setText(dayOfMonth + "");
                                }

                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });


        // The first put is never applied on its own. If the stored flag is true or absent (default
        // true), the same editor is set to false and applied, so the highlight shows once;
        // otherwise the editor is dropped and nothing is written.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("Daycounter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("recordPref", true);
        if(settings.getBoolean("recordPref",true)) {
            // Highlight the calculate button once
            View view = findViewById(R.id.btncalculateday);
            TapTarget tapTarget = TapTarget.forView(view, "Calculate", "Distance of tow date");
            tapTarget.cancelable(false);
            tapTarget.targetRadius(60);
            tapTarget.targetCircleColor(R.color.main_back_color);
            TapTargetView.showFor(this, tapTarget, new TapTargetView.Listener() {});
            editor.putBoolean("recordPref", false);
            editor.apply();
        }
    }

    // Method to calculate difference
    public void calculateDifference() {
        // Plain part-by-part subtraction; as called from showdata, after its borrowing, none of
        // the three is negative. Example, birth 10/03/2000 and current 15/06/2024: days 5, months
        // 3, years 24.
        int days = currentDay - birthDay;
        int months = currentMonth - birthMonth;
        int years = currentYear - birthYear;
        yearCount = currentYear - birthYear;
        // Months come from whole years plus the month part only; the day part joins later through
        // dayCount. Example: 24*12+3 = 291.
        monthCount = yearCount * 12 + months;
        double monthCountInDouble = monthCount;
        // Uses 4.35 weeks per month, truncated: 291*4.35 = 1265.85 gives 1265 weeks, so dayCount =
        // 1265*7+5 = 8860.
        int weekCountLocalVariable = (int) (monthCountInDouble * 4.35);
        dayCount = weekCountLocalVariable * 7 + days;
        // With a month part of 0, weeks come from the day total instead. Example: 288 months gives
        // 1252 weeks and, with 5 extra days, dayCount 8769; 8769/7 = 1252 by integer division.
        if (months == 0) {
            weekCount = dayCount / 7;
        } else {
            weekCount = weekCountLocalVariable;
        }


        // secondCount is a long: an int holds the seconds of only 24855 days.
        hourCount = dayCount * 24;
        // Continuing the example: 8860 days gives 212640 hours, 12758400 minutes and 765504000
        // seconds.
        minuteCount = hourCount * 60;
        secondCount = minuteCount * 60L;

        showTotals(yearCount, monthCount, weekCount, dayCount, hourCount, minuteCount, secondCount);
        // showdata only shifts the current-date parts, so the weekday comes from the birth date as
        // entered.
        showWeekday(birthYear, birthMonth);
        // Hides the keyboard left open by typing into the fields; resultText only supplies the
        // window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(resultText.getWindowToken(), 0);
        // The three parts show at least two digits, e.g. 3 as "03" and 24 as "24".
        if (years < 10) {
            yearsPartView.setText(String.format("%02d", years));
        } else {
            yearsPartView.setText(years + "");
        }
        if (months < 10) {
            monthsPartView.setText(String.format("%02d", months));
        } else {
            monthsPartView.setText(months + "");
        }
        if (days < 10) {
            daysPartView.setText(String.format("%02d", days));
        } else {
            daysPartView.setText(days + "");
        }


    }

    // Method to show weekday
    public void showWeekday(int yearOfBirth, int monthOfBirth) {
        int year = yearOfBirth;
        // Calendar months are 0-based, so March (3) becomes 2.
        int month = monthOfBirth - 1;
        int date = birthDay;
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a day past the month's end, such as 31 in April,
        // rolls into the next month instead of throwing.
        calendar.set(year, month, date);
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] weekdays = dfs.getWeekdays();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, matching the indexes of getWeekdays(), whose
        // index 0 is not a weekday.
        String weekDayofbirth = weekdays[calendar.get(Calendar.DAY_OF_WEEK)];
        resultText.setTextColor(getResources().getColor(R.color.textco));
        resultText.setText("The day was " + weekDayofbirth);
    }

    // Method to show total values
    public void showTotals(int yearC, int monthC, int weekC, int dayC, int hourC, int minC, long secC) {
        totalYearsView.setText("Year");
        totalMonthsView.setText("Month");
        totalWeeksView.setText("Week");
        totalDaysView.setText("Day");
        totalHoursView.setText("Hour");
        totalMinutesView.setText("Minute");
        totalSecondsView.setText("Second");
        yearValue.setText(yearC + "");
        monthValue.setText(monthC + "");
        weekValue.setText(weekC + "");
        dayValue.setText(dayC + "");
        hourValue.setText(hourC + "");
        minuteValue.setText(minC + "");
        secondValue.setText(secC + "");
    }

    // Method to reset results
    public void resetResults() {
        // Zeroes the shown results after a rejected input but, unlike clearInputs, leaves the
        // fields, the message in resultText and the result area's visibility as they are.
        yearsPartView.setText("00");
        monthsPartView.setText("00");
        daysPartView.setText("00");
        yearValue.setText("0");
        monthValue.setText("0");
        weekValue.setText("0");
        dayValue.setText("0");
        hourValue.setText("0");
        minuteValue.setText("0");
        secondValue.setText("0");
    }

    public void loadInterstitialAd() {
        // Created and loaded once from onCreate so onBackPressed can show it if loading has
        // finished; the listener callbacks do nothing.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    public void setCurrentDate(){
        // Fills the current-date fields with today, two digits for day and month; clearInputs
        // reuses it.
        final Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        currentYearText=String.valueOf(year);
        month = month + 1;
        currentMonthText=String.valueOf(month);

        currentDayText=String.valueOf(day);
        {

            // When called from clearInputs the watchers are attached, so the two-digit month moves
            // focus to the year field and the two-digit day moves it to the month field.
            currentYearInput.setText(currentYearText);

            if (month < 10) {
                currentMonthInput.setText(String.format("%02d", month));
            } else {
                currentMonthInput.setText(currentMonthText);
            }
            if (day < 10) {
                currentDayInput.setText(String.format("%02d", day));
            } else {
                currentDayInput.setText(currentDayText);
            }
            // Called last so focus ends on the birth day field whatever the watchers did above.
            birthDayInput.requestFocus();
        }


    }
    // Methods to clear input values
    public void clearInputs() {
        // Clears the birth date, refills today, zeroes every result and hides the result area
        // until the next showdata.
        birthDayInput.setText("");
        birthMonthInput.setText("");
        birthYearInput.setText("");

        // Also puts focus back on the birth day field.
        setCurrentDate();

        yearsPartView.setText("00");
        monthsPartView.setText("00");
        daysPartView.setText("00");
        resultText.setText("");
        yearValue.setText("0");
        monthValue.setText("0");
        weekValue.setText("0");
        dayValue.setText("0");
        hourValue.setText("0");
        minuteValue.setText("0");
        secondValue.setText("0");
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Same ad counting as the compass screen; AdFlags.adCount is static, so back presses on both
     * screens count together toward 4.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdFlags.adCount++;
        if(AdFlags.adCount==4){
            try {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    if (PromoAd.isAdReady()) {
                        PromoAd.showAd(getApplicationContext());
                    } else {
                        PromoAd c = new PromoAd(getApplicationContext());
                        c.loadAd();
                    }
                }
            }
            catch (Exception e){

            }
            AdFlags.adCount=0;
        }
    }

    // Reads both dates and shows the difference between them
    public void showdata(View view) {
        // If a parse fails, birthDay is set to 0, which the range check below rejects, so no value
        // from a previous run is used.
        try {
            birthDay = Integer.parseInt(birthDayInput.getText().toString());
            birthMonth = Integer.parseInt(birthMonthInput.getText().toString());
            birthYear = Integer.parseInt(birthYearInput.getText().toString());
            currentDay = Integer.parseInt(currentDayInput.getText().toString());
            currentMonth = Integer.parseInt(currentMonthInput.getText().toString());
            currentYear = Integer.parseInt(currentYearInput.getText().toString());
        } catch (Exception e) {
            Toast.makeText(DayCounter_Demo_Activity.this, "Enter valied input" + e.getMessage(), Toast.LENGTH_SHORT).show();
            birthDay = 0;
        }

        // Made visible before the checks, so it shows for both a result and an error.
        resultLayout.setVisibility(View.VISIBLE);

        // Rejects non-positive parts, days above 31, months above 12 and a current year before the
        // birth year, and returns before any borrowing.
        if (birthDay <= 0 || birthMonth <= 0 || birthYear <= 0 || currentDay <= 0 || currentMonth <= 0 || currentYear <= 0 ||
                birthDay > 31 || birthMonth > 12 || currentDay > 31 || currentMonth > 12 || currentYear < birthYear) {
            resultText.setTextColor(getResources().getColor(R.color.red));
            resultText.setText("Check dates");
            resetResults();
            return;
        }

        // Condition for birth date not before the current date within the same year
        else if (currentYear == birthYear &&
                (currentMonth < birthMonth || (currentMonth == birthMonth && currentDay <= birthDay))) {
            // Within one year the current date must be strictly later; equal dates such as 15/06
            // against 15/06 also land here.
            resultText.setTextColor(getResources().getColor(R.color.red));
            resultText.setText("Check dates");
            resetResults();
        }
        // Condition for day and month not less than respective birth day and birth month
        else if (currentDay >= birthDay && currentMonth >= birthMonth) {
            // No borrowing needed because both current parts are at least the birth parts, as in
            // 15/06/2024 against 10/03/2000.
            calculateDifference();
        }
        // Condition for day less than and month greater than respective birth day and birth month
        else if (currentDay < birthDay && currentMonth > birthMonth) {
            // Borrows one month as 31 days. Current 05/06 against birth 20/03 becomes day 36 of
            // month 5, giving 16 days and 2 months.
            currentDay = currentDay + 31;
            currentMonth = currentMonth - 1;
            calculateDifference();
        }
        // Condition for day not less than and month less than respective birth day and birth month
        else if (currentDay >= birthDay && currentMonth < birthMonth) {
            // Borrows one year as 12 months. Current 20/03/2024 against birth 10/06/2000 becomes
            // month 15 of 2023, giving 10 days, 9 months and 23 years.
            currentMonth = currentMonth + 12;
            currentYear = currentYear - 1;
            calculateDifference();
        }
        // Condition for day less than and month not greater than respective birth day and birth month
        else {
            // Borrows both: +31 days, and, since one month goes to the days, +11 months with one
            // year less. Current 05/03/2024 against birth 20/06/2000 becomes 36/14/2023, giving 16
            // days, 8 months and 23 years.
            currentDay = currentDay + 31;
            currentMonth = currentMonth + 11;
            currentYear = currentYear - 1;
            calculateDifference();
        }

    }

}
