/*
 * Holds one shared, mutable static ad counter that starts at zero.
 */
package app.ads;

public class AdFlags {
   public static int adCount = 0;
}
