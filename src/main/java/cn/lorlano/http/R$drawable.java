/*
 * Integer resource IDs for the launcher icon's background and foreground drawables.
 */
package cn.lorlano.http;

public final class R$drawable {
    public static final int ic_launcher_background = 2131165348;
    public static final int ic_launcher_foreground = 2131165349;
}
