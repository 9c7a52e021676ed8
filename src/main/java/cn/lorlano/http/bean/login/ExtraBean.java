/*
 * Holds two counts, one of projects awaiting approval and one of unread messages, with plain
 * getters and setters.
 */
package cn.lorlano.http.bean.login;

public class ExtraBean {

    public int approvingProjCnt;
    public int unreadMsgCnt;

    public int getApprovingProjCnt() {
        return approvingProjCnt;
    }

    public int getUnreadMsgCnt() {
        return unreadMsgCnt;
    }

    public void setApprovingProjCnt(int approvingProjCnt) {
        this.approvingProjCnt = approvingProjCnt;
    }

    public void setUnreadMsgCnt(int unreadMsgCnt) {
        this.unreadMsgCnt = unreadMsgCnt;
    }
}
