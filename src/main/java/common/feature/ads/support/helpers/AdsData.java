package common.feature.ads.support.helpers;

/**
 * The promo list JSON ({"data":[{"id","package_name","ad_image","url"}]}), null until loaded.
 */
public class AdsData {
    /**
     * PromoAd sets it from a background thread, and only to a non-empty answer.
     */
    public static String adsJson = null;
}
