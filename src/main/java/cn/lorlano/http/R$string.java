/*
 * Integer resource ID of the application name string, used for resource lookups.
 */
package cn.lorlano.http;

public final class R$string {
    public static final int app_name = 2131689502;
}
