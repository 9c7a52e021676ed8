/*
 * Message record with content, description, icon URL, id, project name, time text, title, related
 * id, a redirect type and a read flag. isReaded and setRead treat a readFlag of exactly 1 as read,
 * and every other accessor passes its field through unchanged.
 */
package cn.lorlano.http.bean.msgbox;

public class MsgBean {

    public String content;
    public String desc;
    public String iconUrl;
    public String id;
    public String projectName;
    /**
     * Only 1 counts as read; 0 and any other value count as unread.
     */
    public int readFlag;
    /**
     * An int code whose meanings are not defined in this class.
     */
    public int redirectType;
    public String relatedId;
    public String timeStr;
    public String title;

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * For example, after setReadFlag(2) this returns false.
     */
    public boolean isReaded() {
        return readFlag == 1;
    }

    /**
     * This only changes the local readFlag to 1 and reports the change nowhere else.
     */
    public void setRead() {
        setReadFlag(1);
    }
}
