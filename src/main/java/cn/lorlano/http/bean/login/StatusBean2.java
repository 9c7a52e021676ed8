package cn.lorlano.http.bean.login;

/**
 * Holds two int fields, ad and app_recomm, with no accessors.
 */
public class StatusBean2 {

    public int ad;
    public int app_recomm;
}
