package cn.lorlano.http.bean.projects;

/** A task template; no member of it is read. */
public class TemplateBean {
}
