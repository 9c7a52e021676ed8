package cn.lorlano.http.bean.projects;

/** A project member; no member of it is read. */
public class ParticipantBean {
}
