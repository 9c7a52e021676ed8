/*
 * Integer resource IDs for the square and round launcher icon mipmaps.
 */
package cn.lorlano.http;

public final class R$mipmap {
    public static final int ic_launcher = 2131558404;
    public static final int ic_launcher_round = 2131558405;
}
