/*
 * Holds one recovered video as a file name, a path, a selection flag, a deleted date and a display
 * text, all of them mutable. The fields are package-private, so classes in this package can read
 * them directly; the deleted date can be set but has no getter.
 */
package photo.video.recovery.app.restore.deleted.photos.videos.video;

import java.util.Date;

/**
 * One recovered video. Its natural order is by deleted date, oldest first.
 */
public class DeletedVideoModel implements Comparable<DeletedVideoModel> {
    String fileName;
    String filePath;
    boolean isSelected;
    Date deletedDate;
    String displayDate;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setDeletedDate(Date deletedDate) {
        this.deletedDate = deletedDate;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    @Override
    public int compareTo(DeletedVideoModel other) {
        // Both models need a deleted date set first, or this throws NullPointerException. A March
        // 5 date against a March 20 date returns a negative number, so the March 5 video sorts
        // first.
        return deletedDate.compareTo(other.deletedDate);
    }
}
