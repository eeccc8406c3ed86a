/*
 * Builds a city list from the platform's time zone ids, keeping only ids under one of the REGIONS
 * prefixes, sorted by readable city name. Tapping a row finishes the screen with the chosen zone
 * id as its result; the back button finishes without one.
 */
package com.easy.smart.alltoolbox.Timezone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.timezone.adapter.CityAdapter;
import app.timezone.model.City;

import common.utils.WorldClockUtils;

import com.easy.smart.alltoolbox.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

/**
 * City picker: lists the cities of the region/city zone ids and returns the zone id picked.
 */
public class WorldClockEditActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * The trailing slash makes ids like "UTC" or "Etc/GMT+1" fail to match. No prefix begins
     * another, so each zone id matches at most one entry and is added once.
     */
    public static final String[] REGIONS = {"Africa/", "America/", "Antarctica/", "Asia/", "Atlantic/",
            "Australia/", "Europe/", "Indian/", "Pacific/"};
    public List<City> cities = new ArrayList<City>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_city_list);
        for (String zoneId : TimeZone.getAvailableIDs()) {
            for (String region : REGIONS) {
                if (zoneId.startsWith(region)) {
                    City city = new City();
                    // cityId is the insertion index before sorting, so after the sort it no longer
                    // equals the row's position.
                    city.cityId = cities.size();
                    city.name = WorldClockUtils.getCityName(zoneId);
                    city.zoneId = zoneId;
                    cities.add(city);
                }
            }
        }
        // Sorts by the readable name, such as "New York" for "America/New_York"; names that appear
        // under two regions stay as separate rows.
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City first, City second) {
                return first.name.compareTo(second.name);
            }
        });
        ListView listView = (ListView) findViewById(R.id.list_view_city);
        listView.setAdapter(new CityAdapter(this, cities));
        listView.setOnItemClickListener(this);
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * position indexes cities, the same sorted list handed to the adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // TimeZoneActivity reads the zone id under this key.
        setResult(RESULT_OK, new Intent().putExtra("2131034148", cities.get(position).zoneId));
        finish();
    }
}
