/*
 * Full task detail: name, id, start and end date text, current step id, name and status, archiving
 * and completion codes, a public flag, urgency, material count, participants and subtasks, plus
 * canArchive and canOp flags. Every field has a plain getter and setter, so nothing is derived or
 * validated on the way in or out.
 */
package cn.lorlano.http.bean.projects;

import java.util.List;

public class TaskDetailBean {

    public int archivingFlag;
    /**
     * Stored separately from archivingFlag; neither is derived from the other.
     */
    public boolean canArchive;
    public boolean canOp;
    public int completionFlag;
    public String currStepId;
    public String currStepName;
    /**
     * An int status for the current step, kept apart from its id and name.
     */
    public int currStepStatus;
    public String endDateStr;
    public String id;
    /**
     * A stored count that is not checked against any list.
     */
    public int materialCnt;
    public String name;
    /**
     * An int flag rather than a boolean, so values other than 0 and 1 pass through.
     */
    public int publicFlag;
    /**
     * Start and end dates are text, and no ordering between them is checked.
     */
    public String startDateStr;
    public int urgencyDegree;
    /**
     * Uses the same ParticipantBean type as TaskBean executors; it is null until set.
     */
    public List<ParticipantBean> participants;
    /**
     * SubTaskBean entries are Serializable, but this list is null until set.
     */
    public List<SubTaskBean> subtasks;

    public int getArchivingFlag() {
        return archivingFlag;
    }

    public int getCompletionFlag() {
        return completionFlag;
    }

    public String getCurrStepId() {
        return currStepId;
    }

    public String getCurrStepName() {
        return currStepName;
    }

    public int getCurrStepStatus() {
        return currStepStatus;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public String getId() {
        return id;
    }

    public int getMaterialCnt() {
        return materialCnt;
    }

    public String getName() {
        return name;
    }

    public List<ParticipantBean> getParticipants() {
        return participants;
    }

    public int getPublicFlag() {
        return publicFlag;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public List<SubTaskBean> getSubtasks() {
        return subtasks;
    }

    public int getUrgencyDegree() {
        return urgencyDegree;
    }

    public boolean isCanArchive() {
        return canArchive;
    }

    public boolean isCanOp() {
        return canOp;
    }

    public void setArchivingFlag(int archivingFlag) {
        this.archivingFlag = archivingFlag;
    }

    public void setCanArchive(boolean canArchive) {
        this.canArchive = canArchive;
    }

    public void setCanOp(boolean canOp) {
        this.canOp = canOp;
    }

    public void setCompletionFlag(int completionFlag) {
        this.completionFlag = completionFlag;
    }

    public void setCurrStepId(String currStepId) {
        this.currStepId = currStepId;
    }

    public void setCurrStepName(String currStepName) {
        this.currStepName = currStepName;
    }

    public void setCurrStepStatus(int currStepStatus) {
        this.currStepStatus = currStepStatus;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaterialCnt(int materialCnt) {
        this.materialCnt = materialCnt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipants(List<ParticipantBean> participants) {
        this.participants = participants;
    }

    public void setPublicFlag(int publicFlag) {
        this.publicFlag = publicFlag;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public void setSubtasks(List<SubTaskBean> subtasks) {
        this.subtasks = subtasks;
    }

    public void setUrgencyDegree(int urgencyDegree) {
        this.urgencyDegree = urgencyDegree;
    }

}
