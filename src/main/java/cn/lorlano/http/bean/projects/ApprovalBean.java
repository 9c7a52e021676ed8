/*
 * Approval item summary: current and next step names, project type name and id, status text,
 * submitter name, submit time and a title. Accessors are plain except two: setName writes into
 * title, and submitId has a getter but no setter.
 */
package cn.lorlano.http.bean.projects;

public class ApprovalBean {

    public String currStepName;
    public String id;
    public String nextStepName;
    public String projTypeName;
    public String projectId;
    public String statusDesc;

    /**
     * Has no setter, so only direct field assignment changes it.
     */
    public String submitId;
    /**
     * Holds the submit time as text rather than a time type.
     */
    public String submitTime;
    public String submitterName;
    public String title;

    public String getCurrStepName() {
        return currStepName;
    }

    public String getId() {
        return id;
    }

    public String getNextStepName() {
        return nextStepName;
    }

    public String getProjTypeName() {
        return projTypeName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSubmitId() {
        return submitId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrStepName(String currStepName) {
        this.currStepName = currStepName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes title, so getTitle returns the value passed here; there is no separate name field.
     */
    public void setName(String name) {
        this.title = name;
    }

    public void setNextStepName(String nextStepName) {
        this.nextStepName = nextStepName;
    }

    public void setProjTypeName(String projTypeName) {
        this.projTypeName = projTypeName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

}
