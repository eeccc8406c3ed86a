/*
 * Holds process-wide static state: a mutable list of strings and an integer set to 16.
 */
package app.net;

import java.util.ArrayList;

public class Globals {
   public static ArrayList< String> recentItems = new ArrayList<String>();
   public static int maxItems = 16;
}
