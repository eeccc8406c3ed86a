/*
 * Plain data holder for a saved clock: list position, database row ID and time zone ID.
 */
package app.timezone.model;

public class WorldClock {
   public int position;
   public int rowId;
   public String timeZoneId;
}
