/*
 * Shows one section's videos as grid cells and toggles their selection. Each cell loads a
 * thumbnail from its file with Glide and shows a check overlay when its model is selected. A tap
 * flips the model's flag, rebinds every cell and writes the total count into the hosting activity.
 * The flags live in model objects shared with the activity, so they outlast this adapter, which
 * the section adapter recreates on every bind. The context must be a DeletedVideoActivity, since
 * the tap handler casts it.
 */
package photo.video.recovery.app.restore.deleted.photos.videos.video;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photo.video.recovery.app.restore.deleted.photos.videos.R;

public class DeletedVideoAdapter extends RecyclerView.Adapter<DeletedVideoAdapter.AlbumViewHolder> {
    private List<DeletedVideoModel> deletedFileModelList;
    private Context context;
    DBHelper dbHelper;

    /**
     * Keeps the given list by reference; the models in it are the activity's own.
     */
    public DeletedVideoAdapter(Context context, List<DeletedVideoModel> deletedFileModelList) {
        this.deletedFileModelList = deletedFileModelList;
        this.context = context;
        dbHelper = new DBHelper(context);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_layout, null, false);
        return new AlbumViewHolder(v);

    }


    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, final int position)
    {
        // A thumbnail is requested only when the file exists. For a missing file the recycled
        // view's old thumbnail is cleared.
        if (new File(deletedFileModelList.get(position).getFilePath()).exists()){
            Uri uri = Uri.fromFile(new File(deletedFileModelList.get(position).getFilePath()));
            Glide.with(context).load(uri).into(holder.ivAlbumItem);
        } else {
            Glide.with(context).clear(holder.ivAlbumItem);
        }

        if (deletedFileModelList.get(position).isSelected()) {
            holder.rlIsCheck.setVisibility(View.VISIBLE);
        } else {
            holder.rlIsCheck.setVisibility(View.GONE);
        }

        holder.ivAlbumItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the shared model, so restore and delete see it without any
                // copy.
                if (deletedFileModelList.get(position).isSelected()) {
                    deletedFileModelList.get(position).setSelected(false);
                } else {
                    deletedFileModelList.get(position).setSelected(true);
                }
                // Rebinds every cell of this section so each check overlay matches its flag.
                notifyDataSetChanged();

                // Counts the selection of every section, which is what Restore and Delete act on.
                ((DeletedVideoActivity) context).tvRestoreCount.setText("RESTORE (" + ((DeletedVideoActivity) context).adapter.getSelectedVideo().size() + ")");
            }
        });
    }

    /**
     * Covers this section only; the activity instead uses the section adapter's getSelectedVideo,
     * which walks every section.
     */
    public List<DeletedVideoModel> getSelectedVideoList()
    {
        List<DeletedVideoModel> selectedVideoList = new ArrayList<>();
        for (int i = 0; i< deletedFileModelList.size(); i++){
            if (deletedFileModelList.get(i).isSelected() ){
                selectedVideoList.add ( deletedFileModelList.get(i) );
            }
        }
        return selectedVideoList;
    }


    @Override
    public int getItemCount() {
        return deletedFileModelList.size();
    }

    /**
     * Holds a cell's thumbnail, which is also the tap target, and its check overlay.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivAlbumItem;
        RelativeLayout rlIsCheck;
        AlbumViewHolder(View v) {
            super(v);
            rlIsCheck = v.findViewById(R.id.rlIsCheck);
            ivAlbumItem = v.findViewById(R.id.ivAlbumItem);
        }
    }

}
