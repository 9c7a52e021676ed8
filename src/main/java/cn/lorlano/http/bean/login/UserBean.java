/*
 * User profile data: avatar, phone, user id, nickname, the hasBoundWx flag and a list of
 * enterprise memberships held as nested EntsBean entries. Every accessor is plain except
 * getNickName, which picks the display name from the first membership before falling back to the
 * stored nickname.
 */
package cn.lorlano.http.bean.login;

import android.text.TextUtils;

import java.util.List;

public class UserBean {

    public String avatar;
    public boolean hasBoundWx;
    public String phone;
    public String userId;
    /**
     * May be null, and getNickName checks for that before indexing.
     */
    public List<EntsBean> ents;
    /**
     * The raw stored value; getNickName may return a different name, so read this field when the
     * stored one is needed.
     */
    public String nickName;

    public String getAvatar() {
        return avatar;
    }

    public List<EntsBean> getEnts() {
        return ents;
    }

    // Prefers the member name in the first enterprise, falling back to the nickname
    public String getNickName() {
        List<EntsBean> entsBeans = getEnts();
        // With a null or empty list this returns nickName directly, which may itself be null.
        if (entsBeans == null || entsBeans.size() == 0) {
            return nickName;
        }
        // Only the first entry is consulted: with memberships A (memName empty) and B (memName
        // "x"), the result is still nickName.
        String memName = entsBeans.get(0).getMemName();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to nickName.
        return TextUtils.isEmpty(memName) ? nickName : memName;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isHasBoundWx() {
        return hasBoundWx;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEnts(List<EntsBean> ents) {
        this.ents = ents;
    }

    public void setHasBoundWx(boolean hasBoundWx) {
        this.hasBoundWx = hasBoundWx;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One membership entry: enterprise id and name, the member's name in it, and superAdminFlag
     * held as a String rather than a boolean.
     */
    public static class EntsBean {

        public String entId;
        public String entName;
        public String memName;
        public String superAdminFlag;

        public String getEntId() {
            return entId;
        }

        public String getEntName() {
            return entName;
        }

        public String getMemName() {
            return memName;
        }

        public String getSuperAdminFlag() {
            return superAdminFlag;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public void setSuperAdminFlag(String superAdminFlag) {
            this.superAdminFlag = superAdminFlag;
        }
    }
}
