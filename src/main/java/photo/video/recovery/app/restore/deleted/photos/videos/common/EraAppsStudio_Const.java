package photo.video.recovery.app.restore.deleted.photos.videos.common;

/**
 * App-wide ad settings. The banner unit id is the ad service's public test id, not an account's.
 */
public class EraAppsStudio_Const {

    public static boolean isActive_adMob = true;

    public static String BANNER_AD_PUB_ID = "ca-app-pub-3940256099942544/6300978111";
}
