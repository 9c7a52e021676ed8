/*
 * Holds one type group: a numeric type code, its display name and the TemplateBean list under it;
 * fields are public, and the getters and setters only read and assign them, with no checks.
 */
package cn.lorlano.http.bean.projects;

import java.util.List;

/**
 * 类描述： 类型和模板信息
 */

public class TypesTemplatesBean {
    public List<TemplateBean> templates;
    public int type;
    public String typeName;

    public List<TemplateBean> getTemplates() {
        return templates;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTemplates(List<TemplateBean> templates) {
        this.templates = templates;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    };
}
