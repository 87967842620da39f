/*
 * Checks GlobalMethod's preference-backed settings and totals, first reading their defaults before
 * anything is written and then reading back what was set. A second test checks that
 * deletedFileRemove takes a path string and removes the file there. Both tests run under
 * Robolectric against the application context, so the preferences are real Android shared
 * preferences.
 */
package photo.video.recovery.app.restore.deleted.photos.videos.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class GlobalMethodTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void settingsAndTotalsKeepTheirDefaultsUntilSet() {
        Context context = RuntimeEnvironment.getApplication();
        // The defaults are read before any write: the setting is true, the photo count is "0", the
        // size text is "0 KB" and the total is 0.
        assertTrue(GlobalMethod.getSettingPref(context));
        assertEquals("0", GlobalMethod.getPhotoCount(context));
        assertEquals("0 KB", GlobalMethod.getPhotoSize(context));
        assertEquals(0, GlobalMethod.getImageTotalSize(context));

        GlobalMethod.setSettingPref(context, false);
        // The count and the size text are stored together as strings by one call.
        GlobalMethod.setSizePref(context, "12", "3.4 MB");
        // 3565158 bytes is 3.4 × 1,048,576 rounded down, which matches the "3.4 MB" text. The test
        // still checks each value on its own.
        GlobalMethod.setImageTotalSize(context, 3565158L);

        assertFalse(GlobalMethod.getSettingPref(context));
        assertEquals("12", GlobalMethod.getPhotoCount(context));
        assertEquals("3.4 MB", GlobalMethod.getPhotoSize(context));
        assertEquals(3565158L, GlobalMethod.getImageTotalSize(context));
    }

    @Test
    public void deletedFileRemoveDeletesTheFile() throws IOException {
        File file = folder.newFile("a.mp4");

        // The method is given the path as a string, not the File object.
        GlobalMethod.deletedFileRemove(file.getPath());

        assertFalse(file.exists());
    }
}
