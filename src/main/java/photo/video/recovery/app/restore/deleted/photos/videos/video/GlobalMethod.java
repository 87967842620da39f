package photo.video.recovery.app.restore.deleted.photos.videos.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static file and shared-preference helpers used by the recovery screens.
 */
public class GlobalMethod {

    /**
     * Moves srcPath+fileName to desPath+fileName by copying, then deleting the source. Both paths
     * are joined by plain concatenation, so srcPath and desPath must end with a separator. Nothing
     * happens unless createVideoRecoveryDir returns true. Errors are logged, never thrown, and give
     * false, with any partial copy removed. Returns true once the file is moved.
     */
    public static boolean restoreDeletedPath(String srcPath, String fileName, String desPath)
    {
        if(createVideoRecoveryDir())
        {
            try{

                File dir=new File(desPath);

                if (!dir.exists())
                {
                    // Creates the destination folder and any missing parents.
                    dir.mkdirs();
                }

                // read, write; both streams are closed however the copy ends
                try (InputStream in = new FileInputStream(srcPath + fileName);
                     OutputStream out = new FileOutputStream(desPath + fileName)) {

                    // Transfer bytes from in to out
                    byte[] data = new byte[1024];
                    // Copies in 1024-byte chunks and writes only the n bytes actually read. For
                    // example, 2500 bytes are written as 1024, 1024 and 452.
                    int n;
                    while ((n = in.read(data)) !=-1) {
                        out.write(data, 0, n);
                    }
                    out.flush();
                }

                // Reached only if the copy finished without an exception. A failed read or write
                // jumps to a catch, and the source stays.
                new File(srcPath + fileName).delete();
                return true;

            }catch(FileNotFoundException e){
                Log.e("tag1",e.getMessage());
            }catch(Exception e){
                // The copy broke off after the destination was opened: drop the partial file.
                new File(desPath + fileName).delete();
                Log.e("tag2",e.getMessage());
            }
        }
        return false;
    }

    public static void deletedFileRemove(String filePath)
    {
        try {
            new File(filePath).delete();
        }catch(Exception e){
            Log.e("tag",e.getMessage());
        }
    }

    /**
     * Returns true if anything already exists at the "Video Recovery" path or the folder was just
     * created. Returns false only when mkdirs fails.
     */
    private static boolean createVideoRecoveryDir(){
        String path = Environment.getExternalStorageDirectory() + File.separator + "Video Recovery";
        File folder = new File(path);
        if (!folder.exists() && !folder.isDirectory())
        {
            boolean success = folder.mkdirs();
            if (success) {
                Log.i("CreateDir","App dir created");
                return true;
            } else {
                Log.w("CreateDir","Unable to create app dir!");
                return false;
            }
        } else {
            Log.i("CreateDir","App dir already exists");
            return true;
        }
    }

    //used to check the user allows notifications or not
    public static void setSettingPref(Context context, boolean value){
        SharedPreferences settings = context.getSharedPreferences("recoveryPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("notifyValue",value);
        editor.apply();

    }
    /**
     * Defaults to true when never set.
     */
    public static boolean getSettingPref(Context context){
        SharedPreferences settings = context.getSharedPreferences("recoveryPref", Context.MODE_PRIVATE);
        return settings.getBoolean("notifyValue",true);
    }

    /**
     * Both values are stored as the given strings. The getters default to "0" and "0 KB".
     */
    public static void setSizePref(Context context,String photoCount,String photoSize){
        SharedPreferences settings = context.getSharedPreferences("recoveryPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("photoCount",photoCount);
        editor.putString("photoSize",photoSize);
        editor.apply();
    }
    public static String getPhotoCount(Context context){
        SharedPreferences settings = context.getSharedPreferences("recoveryPref", Context.MODE_PRIVATE);
        return settings.getString("photoCount","0");
    }
    public static String getPhotoSize(Context context){
        SharedPreferences settings = context.getSharedPreferences("recoveryPref", Context.MODE_PRIVATE);
        return settings.getString("photoSize","0 KB");
    }

    /**
     * A long under "photoLongSize", separate from the "photoSize" string. It is 0 when unset.
     */
    public static long getImageTotalSize(Context context) {
        SharedPreferences settings = context.getSharedPreferences("recoveryPref", Context.MODE_PRIVATE);
        return settings.getLong("photoLongSize",0);
    }

    public static void setImageTotalSize(Context context,long size) {
        SharedPreferences settings = context.getSharedPreferences("recoveryPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("photoLongSize",size);
        editor.apply();

    }

}
