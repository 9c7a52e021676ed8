/*
 * Integer resource IDs for the app theme and two translucent or transparent styles.
 */
package cn.lorlano.http;

public final class R$style {
    public static final int ActivityTranslucent = 2131755011;
    public static final int AppTheme = 2131755019;
    public static final int DialogTransparent = 2131755216;
}
