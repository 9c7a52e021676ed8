/*
 * One step in an approval history: operator id and name, status code, reject reason, time text,
 * title, related members and an otherHandled flag. It also carries an expandMembers flag that
 * starts as true. Every other field has only a getter.
 */
package cn.lorlano.http.bean.projects;

import java.util.List;

public class ApprovalProgressesBean {

    public String opMemId;
    public String opMemName;
    public boolean otherHandled;
    public String rejectReason;
    /**
     * An int status code that this class does not interpret.
     */
    public int status;
    public String timeStr;
    public String title;
    public List<ParticipantBean> relatedMembers;

    public String getOpMemId() {
        return opMemId;
    }

    public String getOpMemName() {
        return opMemName;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public List<ParticipantBean> getRelatedMembers() {
        return relatedMembers;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOtherHandled() {
        return otherHandled;
    }

    /**
     * Starts as true and is the only field here with a setter, so it stays true until
     * setExpandMembers(false) is called.
     */
    public boolean expandMembers = true;

    public boolean isExpandMembers() {
        return expandMembers;
    }

    public void setExpandMembers(boolean expandMembers) {
        this.expandMembers = expandMembers;
    }

}
