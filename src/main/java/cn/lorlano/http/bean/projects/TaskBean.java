/*
 * Task list item: name, id, initiator, executors, a status code with description text and a color
 * string, current step, end date and archive time as text, and counts of materials, messages and
 * subtasks. It also holds an urgency level and flags for view access, expiry and a deadline
 * falling today. Every field has a plain getter and setter, so values read back exactly as stored,
 * with no derivation.
 */
package cn.lorlano.http.bean.projects;

import java.util.List;

public class TaskBean {

    public String archiveTimeStr;
    public boolean canView;
    /**
     * An int code, not a boolean, and its values are not interpreted here.
     */
    public int completionFlag;
    public String currStepName;
    public String endDateStr;
    /**
     * A stored flag that is not computed from endDateStr, so the two can disagree if only one is
     * updated.
     */
    public boolean expired;
    public String id;
    public String initiatorId;
    public String initiatorName;
    /**
     * This count and messageCnt and subtaskCnt are stored numbers, not derived from any list here.
     */
    public int materialCnt;
    public int messageCnt;
    public String name;
    /**
     * status and statusDesc are set separately, and nothing here keeps the code and its text in
     * step.
     */
    public int status;
    public String statusDesc;
    /**
     * A color for statusDesc held as a string; its format is not checked here.
     */
    public String statusDescColor;
    public int subtaskCnt;
    /**
     * Like expired, a stored flag that is not worked out from a date in this class.
     */
    public boolean todayIsDeadline;
    /**
     * A plain int with no range enforced by the setter.
     */
    public int urgencyDegree;
    /**
     * Null until set; ParticipantBean entries are kept in the given order.
     */
    public List<ParticipantBean> executors;

    public String getArchiveTimeStr() {
        return archiveTimeStr;
    }

    public int getCompletionFlag() {
        return completionFlag;
    }

    public String getCurrStepName() {
        return currStepName;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public List<ParticipantBean> getExecutors() {
        return executors;
    }

    public String getId() {
        return id;
    }

    public String getInitiatorId() {
        return initiatorId;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public int getMaterialCnt() {
        return materialCnt;
    }

    public int getMessageCnt() {
        return messageCnt;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStatusDescColor() {
        return statusDescColor;
    }

    public int getSubtaskCnt() {
        return subtaskCnt;
    }

    public int getUrgencyDegree() {
        return urgencyDegree;
    }

    public boolean isCanView() {
        return canView;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isTodayIsDeadline() {
        return todayIsDeadline;
    }

    public void setArchiveTimeStr(String archiveTimeStr) {
        this.archiveTimeStr = archiveTimeStr;
    }

    public void setCanView(boolean canView) {
        this.canView = canView;
    }

    public void setCompletionFlag(int completionFlag) {
        this.completionFlag = completionFlag;
    }

    public void setCurrStepName(String currStepName) {
        this.currStepName = currStepName;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public void setExecutors(List<ParticipantBean> executors) {
        this.executors = executors;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setMaterialCnt(int materialCnt) {
        this.materialCnt = materialCnt;
    }

    public void setMessageCnt(int messageCnt) {
        this.messageCnt = messageCnt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStatusDescColor(String statusDescColor) {
        this.statusDescColor = statusDescColor;
    }

    public void setSubtaskCnt(int subtaskCnt) {
        this.subtaskCnt = subtaskCnt;
    }

    public void setTodayIsDeadline(boolean todayIsDeadline) {
        this.todayIsDeadline = todayIsDeadline;
    }

    public void setUrgencyDegree(int urgencyDegree) {
        this.urgencyDegree = urgencyDegree;
    }

}
