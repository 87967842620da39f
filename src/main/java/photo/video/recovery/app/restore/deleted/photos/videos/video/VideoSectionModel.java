/*
 * Holds one section: its header label, the video models under it and a count. The count is stored
 * apart from the list and is not updated by setDeletedVideoModels, so callers keep the two in
 * step. The activity passes the list's size.
 */
package photo.video.recovery.app.restore.deleted.photos.videos.video;

import java.util.ArrayList;

public class VideoSectionModel {
    String videoHeader;
    ArrayList<DeletedVideoModel> deletedVideoModels;
    int videoCount;

    public VideoSectionModel(String videoHeader, ArrayList<DeletedVideoModel> deletedVideoModels, int videoCount) {
        this.videoHeader = videoHeader;
        this.deletedVideoModels = deletedVideoModels;
        this.videoCount = videoCount;
    }

    public String getVideoHeader() {
        return videoHeader;
    }

    public void setVideoHeader(String videoHeader) {
        this.videoHeader = videoHeader;
    }

    public ArrayList<DeletedVideoModel> getDeletedVideoModels() {
        return deletedVideoModels;
    }

    public void setDeletedVideoModels(ArrayList<DeletedVideoModel> deletedVideoModels) {
        this.deletedVideoModels = deletedVideoModels;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
}
