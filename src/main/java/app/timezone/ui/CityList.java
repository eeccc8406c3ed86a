/*
 * Wraps a list of City objects in one public field.
 */
package app.timezone.ui;

import app.timezone.model.City;

import java.util.List;

public class CityList {
   public List<City> cities;
}
