/*
 * Layout kinds for SectionRecyclerViewAdapter; its switch handles only GRID.
 */
package photo.video.recovery.app.restore.deleted.photos.videos.video;

public enum RecyclerViewType {
    LINEAR_VERTICAL, LINEAR_HORIZONTAL, GRID
}
