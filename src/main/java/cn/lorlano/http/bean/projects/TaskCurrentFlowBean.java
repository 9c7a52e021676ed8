/*
 * Current approval flow of a task: id, name, project type name, current node, current and next
 * step names, status and int flags, approval progress entries and FileBean materials. The class
 * has only getters, so its fields are filled by direct assignment.
 */
package cn.lorlano.http.bean.projects;

import cn.lorlano.http.bean.knowledgebase.FileBean;

import java.util.List;

public class TaskCurrentFlowBean {

    /**
     * This and completionFlag are int codes, not booleans, and are not interpreted here.
     */
    public int archivingFlag;
    public boolean canOp;
    public int completionFlag;
    public String currNodeId;
    public String currStepName;
    public String id;
    public String name;
    public String nextStepName;
    public String projTypeName;
    public int status;
    /**
     * Both lists are null until assigned and are returned as the same instances.
     */
    public List<ApprovalProgressesBean> approvalProgresses;
    /**
     * FileBean entries bring labels that are never null through getLabels.
     */
    public List<FileBean> approvalMaterials;

    public List<FileBean> getApprovalMaterials() {
        return approvalMaterials;
    }

    public List<ApprovalProgressesBean> getApprovalProgresses() {
        return approvalProgresses;
    }

    public int getArchivingFlag() {
        return archivingFlag;
    }

    public int getCompletionFlag() {
        return completionFlag;
    }

    public String getCurrNodeId() {
        return currNodeId;
    }

    public String getCurrStepName() {
        return currStepName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNextStepName() {
        return nextStepName;
    }

    public String getProjTypeName() {
        return projTypeName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCanOp() {
        return canOp;
    }


}
