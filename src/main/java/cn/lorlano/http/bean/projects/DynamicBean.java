/*
 * Activity entry: content, creation time text, id, acting member id and name, an int type and a
 * list of related items. The nested RelatedBean pairs a related id and name with its own int type,
 * separate from the entry's type.
 */
package cn.lorlano.http.bean.projects;

import java.util.List;

public class DynamicBean {

    public String content;
    public String createTimeStr;
    public String id;
    public String memId;
    public String memName;
    /**
     * A type code for the entry, whose values are not defined in this class.
     */
    public int type;
    /**
     * Null until set, and getRelated returns it unchanged.
     */
    public List<RelatedBean> related;

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getId() {
        return id;
    }

    public String getMemId() {
        return memId;
    }

    public String getMemName() {
        return memName;
    }


    public int getType() {
        return type;
    }

    public List<RelatedBean> getRelated() {
        return related;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public void setMemName(String memName) {
        this.memName = memName;
    }


    public void setRelated(List<RelatedBean> related) {
        this.related = related;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One object linked to an entry; its type field is independent of the enclosing DynamicBean's
     * type.
     */
    public static class RelatedBean {

        public String relatedId;
        public String relatedName;
        public int type;

        public String getRelatedId() {
            return relatedId;
        }

        public String getRelatedName() {
            return relatedName;
        }

        public int getType() {
            return type;
        }

        public void setRelatedId(String relatedId) {
            this.relatedId = relatedId;
        }

        public void setRelatedName(String relatedName) {
            this.relatedName = relatedName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
