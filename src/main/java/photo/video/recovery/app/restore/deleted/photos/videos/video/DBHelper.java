/*
 * Keeps recovered videos in a SQLite database named RecoveryDB at schema version 1, with one table
 * of rows holding an autoincrement id, a file name and a file path. The superclass opens the
 * database on first use and runs onCreate only when it does not exist yet.
 * getRecoverDeletedVideoDetail reads every row back as a DeletedVideoModel.
 */
package photo.video.recovery.app.restore.deleted.photos.videos.video;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database. The recovery scan puts one row per recovered video into its table.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "RecoveryDB";
    public static final String TABLE_DELETED_VIDEO = "recover_deleted_video";
    public static final String COLUMN_FILE_NAME = "file_name";
    public static final String COLUMN_FILE_PATH = "file_path";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id is the column the read below sorts by, so rows come back in the
        // order they were inserted.
        db.execSQL("CREATE TABLE " + TABLE_DELETED_VIDEO + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_FILE_NAME + " TEXT, " + COLUMN_FILE_PATH + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every row of the recovered-videos table, in insertion order, with file name and path set.
     */
    public List<DeletedVideoModel> getRecoverDeletedVideoDetail() {
        List<DeletedVideoModel> deletedVideoModels = new ArrayList<>();
        // Columns are requested as name then path, so indexes 0 and 1 below follow that order; an
        // empty table gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE_DELETED_VIDEO,
                new String[]{COLUMN_FILE_NAME, COLUMN_FILE_PATH}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // Only name and path are set here, so each model starts unselected with a null deleted
            // date until a caller fills it.
            DeletedVideoModel deletedVideoModel = new DeletedVideoModel();
            deletedVideoModel.setFileName(cursor.getString(0));
            deletedVideoModel.setFilePath(cursor.getString(1));
            deletedVideoModels.add(deletedVideoModel);
        }
        cursor.close();
        return deletedVideoModels;
    }
}
