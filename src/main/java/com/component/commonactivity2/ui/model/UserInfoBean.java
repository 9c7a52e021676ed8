package com.component.commonactivity2.ui.model;

/** The stored user JSON. */
public class UserInfoBean {
    private String userId;
    private String nickName;
    private String avatar;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }
}
