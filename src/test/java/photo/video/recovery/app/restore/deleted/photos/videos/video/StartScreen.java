package photo.video.recovery.app.restore.deleted.photos.videos.video;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photo.video.recovery.app.restore.deleted.photos.videos.R;

/**
 * The start: does the host's part, under Robolectric. Puts one row per file of the folder named by
 * -Dvideos into the app's database (the recovery scan that fills it is not in this code), launches
 * DeletedVideoActivity as the launcher does and prints each section header and the restore label.
 * Not in the default test run: the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    /** Puts the file's row into the app's database, as the recovery scan would. */
    static void record(File file) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.COLUMN_FILE_NAME, file.getName());
        values.put(DBHelper.COLUMN_FILE_PATH, file.getPath());
        new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert(DBHelper.TABLE_DELETED_VIDEO, null, values);
    }

    /** Starts the screen from the manifest's launcher entry. */
    static DeletedVideoActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(DeletedVideoActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
    }

    /** The header of each section on the screen, top to bottom. */
    static List<String> headers(DeletedVideoActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < activity.rvAlbum.getChildCount(); i++) {
            headers.add(((TextView) activity.rvAlbum.getChildAt(i).findViewById(R.id.section_label)).getText().toString());
        }
        return headers;
    }

    /** The restore button's label. */
    static String label(DeletedVideoActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvRestoreCount)).getText().toString();
    }

    @Test
    public void start() {
        for (File file : new File(System.getProperty("videos")).listFiles()) {
            record(file);
        }
        DeletedVideoActivity activity = launch();
        headers(activity).forEach(System.out::println);
        System.out.println(label(activity));
    }
}
