package com.component.commonactivity2.ui.model;

/** The stored user JSON, as MyFragment parses it. */
public class UserInfoBean {
    private String userId;
    private String nickName;
    private String avatar;
    private String phone;
}
