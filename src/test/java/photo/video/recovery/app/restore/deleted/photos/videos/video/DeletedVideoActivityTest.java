/*
 * Drives DeletedVideoActivity through its views under Robolectric. Each test makes real files in a
 * temporary folder with chosen modification days and records their rows in the app's database
 * through StartScreen.record. It then launches the screen with StartScreen.launch and idles the
 * main looper before reading any views. The item and tap helpers find a tile by its section's
 * index in rvAlbum and its position in that section's inner grid. Together the tests check month
 * sections, the selection count, select all, restore, delete, the empty cases, back and the
 * banner's setup.
 */
package photo.video.recovery.app.restore.deleted.photos.videos.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

import photo.video.recovery.app.restore.deleted.photos.videos.R;
import photo.video.recovery.app.restore.deleted.photos.videos.common.EraAppsStudio_Const;

@RunWith(RobolectricTestRunner.class)
public class DeletedVideoActivityTest {

    /**
     * Each test gets a fresh folder, which is removed afterwards, and the recorded paths point
     * into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Makes a file modified on the given day and puts its row into the app's database. */
    private File video(String name, String day) throws IOException {
        File file = folder.newFile(name);
        // The file's own name is written as its content, so the restore test can compare bytes
        // after the move.
        Files.write(file.toPath(), name.getBytes());
        // Noon UTC keeps the local day unchanged for any offset from UTC-12 to UTC+12; 2023-03-05
        // becomes 2023-03-05T12:00Z, which is still March 5 on either side.
        file.setLastModified(LocalDate.parse(day).atStartOfDay().plusHours(12).toInstant(ZoneOffset.UTC).toEpochMilli());
        StartScreen.record(file);
        return file;
    }

    private View item(DeletedVideoActivity activity, int section, int position) {
        // Idling runs the posted layout and adapter work, so the section and grid children exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only views that are laid out, so section and position are on-screen
        // indexes.
        RecyclerView grid = activity.rvAlbum.getChildAt(section).findViewById(R.id.item_recycler_view);
        return grid.getChildAt(position);
    }

    private void tap(DeletedVideoActivity activity, int section, int position) {
        // The click goes to the ivAlbumItem image, not to the tile's root view.
        item(activity, section, position).findViewById(R.id.ivAlbumItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithOneSectionPerMonthNewestFirst() throws IOException {
        video("a.mp4", "2023-03-05");
        video("b.mp4", "2023-02-10");
        video("c.mp4", "2023-03-20");
        // This row points to a file that no longer exists, and the expected headers show no
        // January section for it.
        video("gone.mp4", "2023-01-15").delete();

        DeletedVideoActivity activity = StartScreen.launch();

        // Sections run newest month first even though b was inserted between a and c, and each
        // header ends with its file count.
        assertEquals(List.of("Mar 2023 (2)", "Feb 2023 (1)"), StartScreen.headers(activity));
        assertEquals(2, ((RecyclerView) activity.rvAlbum.getChildAt(0).findViewById(R.id.item_recycler_view)).getChildCount());
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.toolbar.getNavigationIcon());
        assertEquals(activity.getResources().getColor(R.color.status_bar_color_2), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void tappingAVideoTogglesItsCheckAndCountsIt() throws IOException {
        video("a.mp4", "2023-03-05");
        video("b.mp4", "2023-03-06");
        DeletedVideoActivity activity = StartScreen.launch();

        tap(activity, 0, 0);
        assertEquals(View.VISIBLE, item(activity, 0, 0).findViewById(R.id.rlIsCheck).getVisibility());
        assertEquals("RESTORE (1)", StartScreen.label(activity));

        tap(activity, 0, 0);
        assertEquals(View.GONE, item(activity, 0, 0).findViewById(R.id.rlIsCheck).getVisibility());
        assertEquals("RESTORE (0)", StartScreen.label(activity));
    }

    @Test
    public void labelCountsTheSelectionOfEverySection() throws IOException {
        video("a.mp4", "2023-03-05");
        video("b.mp4", "2023-02-10");
        DeletedVideoActivity activity = StartScreen.launch();

        // Section 0 is March and section 1 is February, so the label must add up selections across
        // both sections.
        tap(activity, 0, 0);
        tap(activity, 1, 0);

        assertEquals("RESTORE (2)", StartScreen.label(activity));
    }

    @Test
    public void selectAllThenDeselectAll() throws IOException {
        video("a.mp4", "2023-03-05");
        video("b.mp4", "2023-02-10");
        video("c.mp4", "2023-02-11");
        DeletedVideoActivity activity = StartScreen.launch();

        // The same button selects everything on the first press and clears everything on the
        // second.
        activity.findViewById(R.id.btnSelectAll).performClick();
        assertEquals("RESTORE (3)", StartScreen.label(activity));
        // Position 1 of section 1 is the second February tile, which is outside the first
        // section's grid.
        assertEquals(View.VISIBLE, item(activity, 1, 1).findViewById(R.id.rlIsCheck).getVisibility());

        activity.findViewById(R.id.btnSelectAll).performClick();
        assertEquals("RESTORE (0)", StartScreen.label(activity));
        assertEquals(View.GONE, item(activity, 1, 1).findViewById(R.id.rlIsCheck).getVisibility());
    }

    @Test
    public void restoreMovesTheSelectedFilesIntoTheAppFolder() throws IOException {
        File march = video("a.mp4", "2023-03-05");
        File february = video("b.mp4", "2023-02-10");
        DeletedVideoActivity activity = StartScreen.launch();

        tap(activity, 0, 0);
        activity.findViewById(R.id.btnRestore).performClick();

        // The restored copy is expected under external storage in the app's named folder, holding
        // the bytes written by video().
        File restored = new File(Environment.getExternalStorageDirectory(), "Photo Video Recovery App/a.mp4");
        assertEquals("a.mp4", new String(Files.readAllBytes(restored.toPath())));
        assertFalse(march.exists());
        assertTrue(february.exists());
        assertEquals(List.of("Feb 2023 (1)"), StartScreen.headers(activity));
    }

    @Test
    public void restoreThatCannotWriteKeepsTheSource() throws IOException {
        File march = video("a.mp4", "2023-03-05");
        // A plain file takes the folder's path, so no directory can be made there and the restore
        // cannot write its copy.
        new File(Environment.getExternalStorageDirectory(), "Photo Video Recovery App").createNewFile();
        DeletedVideoActivity activity = StartScreen.launch();

        tap(activity, 0, 0);
        activity.findViewById(R.id.btnRestore).performClick();

        assertTrue(march.exists());
        assertEquals(List.of("Mar 2023 (1)"), StartScreen.headers(activity));
    }

    @Test
    public void restoreWithNoFilesSaysSoAndDisablesTheButton() {
        // No rows are recorded, so the screen opens with no sections.
        DeletedVideoActivity activity = StartScreen.launch();

        activity.findViewById(R.id.btnRestore).performClick();

        assertEquals("No Files..", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.btnRestore).isEnabled());
    }

    @Test
    public void deleteRemovesTheSelectedFiles() throws IOException {
        File march = video("a.mp4", "2023-03-05");
        File february = video("b.mp4", "2023-02-10");
        DeletedVideoActivity activity = StartScreen.launch();

        // Section 1 is February, so only b.mp4 should go.
        tap(activity, 1, 0);
        activity.findViewById(R.id.btnDelete).performClick();

        assertFalse(february.exists());
        assertTrue(march.exists());
        assertEquals(List.of("Mar 2023 (1)"), StartScreen.headers(activity));
    }

    @Test
    public void deleteWithNothingSelectedDeletesNothing() throws IOException {
        File march = video("a.mp4", "2023-03-05");
        DeletedVideoActivity activity = StartScreen.launch();

        activity.findViewById(R.id.btnDelete).performClick();

        assertEquals("Please Select File", ShadowToast.getTextOfLatestToast());
        assertTrue(march.exists());
        assertEquals(List.of("Mar 2023 (1)"), StartScreen.headers(activity));
    }

    @Test
    public void backClosesTheScreen() {
        DeletedVideoActivity activity = StartScreen.launch();

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }

    /**
     * The container must hold exactly one AdView whose unit id comes from the constants and whose
     * width equals the screen width in dp.
     */
    private AdView banner(DeletedVideoActivity activity) {
        ViewGroup layout = activity.findViewById(R.id.adView);
        assertEquals(1, layout.getChildCount());
        AdView adView = (AdView) layout.getChildAt(0);
        assertEquals(EraAppsStudio_Const.BANNER_AD_PUB_ID, adView.getAdUnitId());
        assertEquals(activity.getResources().getConfiguration().screenWidthDp, adView.getAdSize().getWidth());
        return adView;
    }

    @Test
    public void bannerIsPersonalisedOnlyWhileAdsConstIsUnsetOrZero() {
        // With no ads_const preference set, the request carries no AdMob extras bundle, which
        // means personalised ads.
        assertNull(banner(StartScreen.launch()).getLoadedAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));

        // commit writes synchronously, so the next launch already reads the value 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_ads", Context.MODE_PRIVATE)
                .edit().putInt("ads_const", 1).commit();
        assertEquals("1", banner(StartScreen.launch()).getLoadedAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // The flag is static and shared by every test in the JVM, so the finally block restores it
        // for the tests that expect a banner.
        EraAppsStudio_Const.isActive_adMob = false;
        try {
            assertEquals(0, ((ViewGroup) StartScreen.launch().findViewById(R.id.adView)).getChildCount());
        } finally {
            EraAppsStudio_Const.isActive_adMob = true;
        }
    }
}
