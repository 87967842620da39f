/*
 * Shows recoverable videos recorded in the database as a list of month sections, each a grid of
 * thumbnails, and lets the user restore, delete or select them all. onCreate reads the database
 * rows and keeps those whose file still exists in deletedFileModels. setUpRecyclerView then turns
 * them into fresh display models, sorted and grouped by month label into sectionModelArrayList.
 * That section list is created once and only cleared and refilled, so the adapter built on it sees
 * each rebuild after notifyDataSetChanged. Restore and delete act on the models the adapter
 * reports as selected, then repeat the database read and the rebuild.
 */
package photo.video.recovery.app.restore.deleted.photos.videos.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import photo.video.recovery.app.restore.deleted.photos.videos.R;
import photo.video.recovery.app.restore.deleted.photos.videos.common.EraAppsStudio_Const;

public class DeletedVideoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Ad preference store. The ads_const value read from it picks the ad request kind in onCreate:
     * 0 gives a plain request, and any other value gives a non-personalized one.
     */
    SharedPreferences spref;
    int ads_const;

    SectionRecyclerViewAdapter adapter;
    RecyclerView rvAlbum;

    /**
     * Database rows whose file existed at the last reload; every rebuild copies from this list.
     */
    List<DeletedVideoModel> deletedFileModels;
    /**
     * Sorted display copies built by setUpRecyclerView. The section lists hold these same objects,
     * so a selection made through a section is seen here too.
     */
    List <DeletedVideoModel> deletedVideoModels;
    /**
     * Passed by reference to the section adapter, so it is refilled in place and never replaced.
     */
    ArrayList<VideoSectionModel> sectionModelArrayList;

    /**
     * Public so that DeletedVideoAdapter can write the selected count after each tap.
     */
    public TextView tvRestoreCount;
    RelativeLayout btnRestore, btnDelete, btnSelectAll, layout;


    DBHelper dbHelper ;

    boolean isAllSelected = false;
    Toolbar toolbar;

    /**
     * Network extras that ask AdMob for non-personalized ads through the npa key.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp is pixels over density, truncated: 1080 px at density 2.625 gives 411, and
        // the adaptive banner height is picked for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deleted_video);

        // setStatusBarColor exists from API 21. The system-bar-backgrounds flag must be on and
        // translucent status off for the color to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_color_2));
        }

        deletedFileModels = new ArrayList<>();
        deletedVideoModels = new ArrayList<>();
        sectionModelArrayList = new ArrayList<>();

        deletedFileModels.clear();
        deletedVideoModels.clear();
        sectionModelArrayList.clear();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.toolbar_back_white_icon);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        spref = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);

        layout = findViewById(R.id.adView);

        // The banner appears only when the constants flag enables it. Both branches add an AdView
        // sized by getAdSize to the adView container, and they differ only in the request.
        if (EraAppsStudio_Const.isActive_adMob) {

            if (ads_const==0 )
            {
                AdView admAdView = new AdView(this);
                admAdView.setAdSize(getAdSize());
                admAdView.setAdUnitId(EraAppsStudio_Const.BANNER_AD_PUB_ID);
                layout.addView(admAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                admAdView.loadAd(adRequest);
            }
            else {
                AdView admAdView = new AdView(this);
                admAdView.setAdSize(getAdSize());
                admAdView.setAdUnitId(EraAppsStudio_Const.BANNER_AD_PUB_ID);
                layout.addView(admAdView);

                // A non-zero ads_const gives the same banner, but the request carries the
                // non-personalized extras.
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class,getNonPersonalizedAdsBundle())
                        .build();
                admAdView.loadAd(adRequest);
            }
        }

        rvAlbum = findViewById(R.id.rvDeletedVideo);
        dbHelper = new DBHelper(DeletedVideoActivity.this);
        tvRestoreCount = findViewById(R.id.tvRestoreCount);
        btnRestore = findViewById(R.id.btnRestore);
        btnRestore.setOnClickListener(this);
        btnDelete = findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(this);
        btnSelectAll = findViewById(R.id.btnSelectAll);
        btnSelectAll.setOnClickListener(this);

        // Only rows whose file is still on disk are kept, so entries for files already moved or
        // removed drop out.
        List<DeletedVideoModel> tempList = dbHelper.getRecoverDeletedVideoDetail();
        if (tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                File file = new File(tempList.get(i).getFilePath());
                if (file.exists()) {
                    deletedFileModels.add(tempList.get(i));
                }
            }
        }

        rvAlbum.setHasFixedSize(true);
        rvAlbum.setLayoutManager(new LinearLayoutManager(this));

        // Builds the sections with nothing selected; the adapter below shares
        // sectionModelArrayList itself.
        setUpRecyclerView(false);

        adapter = new SectionRecyclerViewAdapter(this, RecyclerViewType.GRID, sectionModelArrayList);
        rvAlbum.setAdapter(adapter);

    }

    /**
     * Rebuilds deletedVideoModels and the sections from deletedFileModels, with every item's flag
     * set to isSelected. Because new model objects are made, any earlier per-item selection is
     * lost.
     */
    private void setUpRecyclerView(boolean isSelected) {

        sectionModelArrayList.clear();
        deletedVideoModels.clear();

        for (int i = 0; i < deletedFileModels.size(); i++) {
            DeletedVideoModel deletedVideoModel = new DeletedVideoModel();

            deletedVideoModel.setFileName(deletedFileModels.get(i).getFileName());
            deletedVideoModel.setFilePath(deletedFileModels.get(i).getFilePath());
            deletedVideoModel.setSelected(isSelected);
            deletedVideoModel.setDeletedDate(new Date((new File(deletedFileModels.get(i).getFilePath())).lastModified()));
            // The label is month and year, so every file modified in the same month shares one
            // section.
            deletedVideoModel.setDisplayDate(returnCreatedDate(new Date((new File(deletedFileModels.get(i).getFilePath())).lastModified())));

            deletedVideoModels.add(deletedVideoModel);
        }

        // Sorts by the reverse of the model's natural ordering. The loop below starts a section
        // only where the label differs from the previous item.
        Collections.sort(deletedVideoModels, Collections.reverseOrder());

        // Example: labels A, A, B after sorting give section A with 2 items at i=0, nothing at
        // i=1, and section B with 1 item at i=2.
        for (int i = 0; i < deletedVideoModels.size(); i++) {

            if (i == 0) {
                // getSubItems runs twice, once for the list and once for the count. Each call
                // scans the whole list, so both give the same size.
                sectionModelArrayList.add(new VideoSectionModel(deletedVideoModels.get(i).getDisplayDate(),
                        getSubItems(deletedVideoModels.get(i).getDisplayDate()),
                        getSubItems(deletedVideoModels.get(i).getDisplayDate()).size()));
            }

            if (i != 0 && !(deletedVideoModels.get(i-1).getDisplayDate()).equals(deletedVideoModels.get(i).getDisplayDate())) {

                sectionModelArrayList.add(new VideoSectionModel(deletedVideoModels.get(i).getDisplayDate(),
                        getSubItems(deletedVideoModels.get(i).getDisplayDate()),
                        getSubItems(deletedVideoModels.get(i).getDisplayDate()).size()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnRestore:
                // With no sections, nothing is restored and the button is disabled. Otherwise
                // restore runs even with nothing selected; in that case nothing moves, but the
                // list is still reloaded.
                if (sectionModelArrayList.isEmpty()){
                    Toast toast = Toast.makeText(getApplicationContext(),"No Files..",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    btnRestore.setEnabled(false);
                }else {
                    btnRestore.setEnabled(true);
                    setBtnRestore();
                }
                break;
            case R.id.btnDelete:
                setBtnDelete();
                break;
            case R.id.btnSelectAll:
                setBtnSelectAll();
                break;
        }
    }

    /**
     * For each selected file, copies it to the app folder and removes the source; a file whose copy
     * fails is kept. The list is then reloaded from the database so that moved files drop out.
     */
    public void setBtnRestore() {

        List<DeletedVideoModel> tempList = adapter.getSelectedVideo();
        for (int i = 0; i < tempList.size(); i++) {
            // getParent returns the folder without a trailing separator. '/' is appended because
            // restoreDeletedPath joins the folder and the name by concatenation. The target is the
            // 'Photo Video Recovery App' folder under external storage.
            if (GlobalMethod.restoreDeletedPath(new File(tempList.get(i).getFilePath()).getParent() + "/", tempList.get(i).getFileName(), Environment.getExternalStorageDirectory() + File.separator + "Photo Video Recovery App" + "/")) {
                new File(tempList.get(i).getFilePath()).delete();
            }
        }

        // Rebuild the list from the database, keeping only files that still exist
        deletedFileModels.clear();
        List<DeletedVideoModel> tempList1 = dbHelper.getRecoverDeletedVideoDetail();
        if (tempList1.size() > 0) {
            for (int i = 0; i < tempList1.size(); i++) {
                File file = new File(tempList1.get(i).getFilePath());
                if (file.exists()) {
                    deletedFileModels.add(tempList1.get(i));
                }
            }
        }

        // The rebuild clears every selection.
        setUpRecyclerView(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes each selected file outright, with no copy, then reloads as restore does. With
     * nothing selected, it only shows a toast.
     */
    public void setBtnDelete() {
        try {

            List<DeletedVideoModel> tempDeletedVideoModels = adapter.getSelectedVideo();

            if (tempDeletedVideoModels.isEmpty()) {
                Toast toast = Toast.makeText(getApplicationContext(),"Please Select File",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                for (int i = 0; i < tempDeletedVideoModels.size(); i++) {
                    new File(tempDeletedVideoModels.get(i).getFilePath()).delete();
                }

                // Rebuild the list from the database, keeping only files that still exist
                deletedFileModels.clear();
                List<DeletedVideoModel> tempList = dbHelper.getRecoverDeletedVideoDetail();
                if (tempList.size() > 0) {
                    for (int i = 0; i < tempList.size(); i++) {
                        File file = new File(tempList.get(i).getFilePath());
                        if (file.exists()) {
                            deletedFileModels.add(tempList.get(i));
                        }
                    }
                }
                setUpRecyclerView(false);
                adapter.notifyDataSetChanged();
            }

        } catch (NullPointerException e) {
        }

    }

    /**
     * Rebuilds all models as selected or unselected in one step. The count then covers every item:
     * 5 videos across two sections give RESTORE (5).
     */
    public void setBtnSelectAll() {
        if (isAllSelected) {
            setUpRecyclerView(false);
            isAllSelected = false;
            tvRestoreCount.setText("RESTORE (0)");
        } else {
            setUpRecyclerView(true);
            isAllSelected = true;
            tvRestoreCount.setText("RESTORE (" + deletedVideoModels.size() + ")");
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Returns the deletedVideoModels entries whose label equals date, in sorted order; they are
     * the same objects, not copies.
     */
    public ArrayList<DeletedVideoModel> getSubItems(String date) {
        ArrayList<DeletedVideoModel> subItemList = new ArrayList<>();
        for (int i = 0; i < deletedVideoModels.size(); i++) {
            if (deletedVideoModels.get(i).getDisplayDate().equals(date)) {
                subItemList.add(deletedVideoModels.get(i));
            }
        }
        return subItemList;
    }

    /**
     * Uses the default locale, so the month text follows the device language.
     */
    public String returnCreatedDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
        return dateFormat.format(date);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
