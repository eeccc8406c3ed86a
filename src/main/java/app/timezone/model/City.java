/*
 * Plain data holder for a city: numeric ID, display name and zone ID.
 */
package app.timezone.model;

public class City {
   public int cityId;
   public String name;
   public String zoneId;
}
