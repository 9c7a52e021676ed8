/*
 * Backs TreeBean's id, parent-id and name getters with three public fields, so a write through a
 * setter or straight to a field is what the tree reads next. Null fields come back as null.
 */
package cn.lorlano.http.bean.knowledgebase;

import java.io.Serializable;

import cn.lorlano.http.bean.TreeBean;

/**
 * A knowledge-base folder: a tree node with its id, parent id and name.
 */
public class DirsBean extends TreeBean implements Serializable {

    public String id;
    public String pid;
    public String name;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPid() {
        return pid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
