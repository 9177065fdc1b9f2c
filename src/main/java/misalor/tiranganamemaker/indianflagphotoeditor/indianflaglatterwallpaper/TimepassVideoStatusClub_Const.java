/*
 * Holds app-wide settings in public static fields: a flag, ad unit identifiers, and the privacy,
 * share, contact and attribution strings. None of the fields is final, so any code can reassign
 * them while the app runs. Readers see the last value assigned.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

public class TimepassVideoStatusClub_Const {

    public static boolean isActive_Flag = true;

    public static String STARTAPP_AD_ID = "YOUR_STARTAPP_APP_ID";

    public static String BANNER_AD_PUB_ID = "YOUR_BANNER_AD_UNIT_ID";

    public static String INTRESTITIAL_AD_PUB_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static String NATIVE_AD_PUB_ID = "YOUR_NATIVE_AD_UNIT_ID";

    public static String PRIVACY_POLICY = "https://policy.example/home";

    public static String SHARE_APP = "https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en";

    public static String EMAIL_ADD = "contact@sample-studio.example";

    /**
     * This value is HTML markup rather than plain text, so it shows its tags unless it is rendered
     * as HTML.
     */
    public static String ADS_BY = "<a href='https://policy.example/home'>Ads by Sample Studio</a>";
}
