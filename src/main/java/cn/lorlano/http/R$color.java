/*
 * Integer resource IDs naming three color resources used by the theme.
 */
package cn.lorlano.http;

public final class R$color {
    public static final int colorAccent = 2131034169;
    public static final int colorPrimary = 2131034170;
    public static final int colorPrimaryDark = 2131034171;
}
