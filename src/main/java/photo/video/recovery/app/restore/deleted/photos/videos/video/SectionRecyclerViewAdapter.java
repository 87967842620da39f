/*
 * Lists the month sections, each row a label with its count above a three-column grid of that
 * section's videos. It holds the activity's section list by reference, so in-place rebuilds show
 * after notifyDataSetChanged. Every bind makes a new DeletedVideoAdapter over the section's list.
 * Selection is kept in the shared model objects, which getSelectedVideo walks across all sections.
 */
package photo.video.recovery.app.restore.deleted.photos.videos.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import photo.video.recovery.app.restore.deleted.photos.videos.R;

public class SectionRecyclerViewAdapter extends RecyclerView.Adapter<SectionRecyclerViewAdapter.SectionViewHolder> {

    private Context context;
    private ArrayList<VideoSectionModel> sectionModelArrayList;
    private RecyclerViewType recyclerViewType;
    /**
     * Inner adapter of the most recently bound row only, replaced on each bind.
     */
    DeletedVideoAdapter adapter;

    public SectionRecyclerViewAdapter(Context context, RecyclerViewType recyclerViewType, ArrayList<VideoSectionModel> sectionModelArrayList) {
        this.context = context;
        this.recyclerViewType = recyclerViewType;
        this.sectionModelArrayList = sectionModelArrayList;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_custom_row_layout, parent, false);
        return new SectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        VideoSectionModel videoSectionModel = sectionModelArrayList.get(position);
        // The label is the header plus the count stored in the section, such as "A (2)" for two
        // videos.
        holder.sectionLabel.setText(videoSectionModel.getVideoHeader() + " (" + videoSectionModel.getVideoCount() + ")");
        holder.itemRecyclerView.setHasFixedSize(true);
        // The inner grid does not scroll on its own; the outer list scrolls the whole content.
        holder.itemRecyclerView.setNestedScrollingEnabled(false);
        switch (recyclerViewType) {
            case GRID:
                // Three cells per row, so a section of 7 videos takes 3 rows.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                holder.itemRecyclerView.setLayoutManager(layoutManager);
                break;

        }

        // A new inner adapter per bind loses no selection, because the flags live in the models,
        // not in the adapter.
        adapter = new DeletedVideoAdapter(context, videoSectionModel.getDeletedVideoModels());
        holder.itemRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return sectionModelArrayList.size();
    }




    class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView sectionLabel;
        private RecyclerView itemRecyclerView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            sectionLabel = itemView.findViewById(R.id.section_label);
            itemRecyclerView = itemView.findViewById(R.id.item_recycler_view);
        }
    }

    // Collects the selected videos of every section, not just the last bound one
    public List<DeletedVideoModel> getSelectedVideo()
    {
        List<DeletedVideoModel> selectedVideoList = new ArrayList<>();
        for (VideoSectionModel videoSectionModel : sectionModelArrayList) {
            for (DeletedVideoModel deletedVideoModel : videoSectionModel.getDeletedVideoModels()) {
                if (deletedVideoModel.isSelected()) {
                    selectedVideoList.add(deletedVideoModel);
                }
            }
        }
        return selectedVideoList;
    }
}
