/*
 * File entry that extends DirsBean with display metadata: creation time text, creator, extension,
 * size, file and icon URLs, labels, an int type and a share-hiding flag. Every field has a plain
 * getter and setter. The one exception to plain pass-through is getLabels, which never returns
 * null.
 */
package cn.lorlano.http.bean.knowledgebase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileBean extends DirsBean implements Serializable {

    /**
     * Holds the creation time as ready-made text, not as a timestamp.
     */
    public String createTimeStr;

    public String creatorName;
    public String fileExt;
    /**
     * A long, so sizes above about 2.1 billion fit without overflow.
     */
    public long fileSize;
    public String fileUrl;
    public String iconUrl;
    public List<String> labels;
    /**
     * An int code whose values are not interpreted in this class.
     */
    public int type;
    public boolean isHideShare;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getFileExt() {
        return fileExt;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getLabels() {
        // When labels is null this returns a new empty list, so anything added to that result is
        // not stored on the bean.
        if (labels == null) {
            return new ArrayList<>();
        }
        // A non-null list is returned as the same instance, so changing it changes the bean.
        return labels;
    }

    public int getType() {
        return type;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHideShare() {
        return isHideShare;
    }

    public void setHideShare(boolean hideShare) {
        isHideShare = hideShare;
    }
}
