/*
 * Subtask summary: its id and name plus its executor's id and name. It is Serializable with only
 * String fields, so default Java serialization covers all of its state.
 */
package cn.lorlano.http.bean.projects;

import java.io.Serializable;

public class SubTaskBean implements Serializable {

    public String executorId;
    public String executorName;
    public String id;
    public String name;

    public String getExecutorId() {
        return executorId;
    }

    public String getExecutorName() {
        return executorName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setExecutorId(String executorId) {
        this.executorId = executorId;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
