/*
 * Builds a table from route path to activity class out of the routing classes that the ARouter
 * annotation processor generates, then opens activities by path. init creates the generated root
 * class, which fills a map of groups; each group then fills route metadata, and only each route's
 * destination class is kept in the shared static ROUTES map. build wraps a path in a Postcard,
 * with attaches extras, and navigation looks the path up in ROUTES and starts an explicit Intent,
 * so init must run before any navigation can succeed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens activities by their @Route path. The path table comes from arouter-compiler's generated
 * root and group classes.
 */
public class Router {
    private static final String ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$app";
    private static final Router INSTANCE = new Router();
    /**
     * Only init writes this map, and every Postcard reads it. A second init puts the same keys
     * again, overwriting them rather than adding duplicates.
     */
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();
    private static boolean logOn;
    private static boolean debug;

    public static Router getInstance() {
        return INSTANCE;
    }

    public static void openLog() {
        logOn = true;
    }

    public static void openDebug() {
        debug = true;
    }

    public static synchronized void init(Application application) {
        // Any failure here, such as a missing generated class, is caught below. ROUTES is written
        // only after every group has loaded, so a failed load leaves it unchanged and later
        // navigations just log that no route exists.
        try {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) Class.forName(ROOT).getDeclaredConstructor().newInstance()).loadInto(groups);
            Map<String, RouteMeta> metas = new HashMap<>();
            for (Class<? extends IRouteGroup> group : groups.values()) {
                group.getDeclaredConstructor().newInstance().loadInto(metas);
            }
            for (Map.Entry<String, RouteMeta> entry : metas.entrySet()) {
                ROUTES.put(entry.getKey(), entry.getValue().getDestination());
            }
            log("Router loaded " + ROUTES.size() + " routes");
        } catch (Exception e) {
            LogUtils.e("Router init failed", e);
        }
    }

    public static void navigate(Context context, String path) {
        getInstance().build(path).navigation(context);
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    private static void log(String message) {
        // Either switch turns on the same debug output, and with neither called, route logging
        // stays silent.
        if (logOn || debug) {
            LogUtils.d(message);
        }
    }

    public static class Postcard {
        private final String path;
        private Bundle extras;

        Postcard(String path) {
            this.path = path;
        }

        public Postcard with(Bundle bundle) {
            // Replaces any bundle set earlier instead of merging into it, so only the last with
            // call counts.
            extras = bundle;
            return this;
        }

        /** Starts from the current activity, or from the app context in a new task. */
        public void navigation() {
            navigation(AppManager.getInstance().currentActivity());
        }

        public void navigation(Context context) {
            Class<?> destination = ROUTES.get(path);
            if (destination == null) {
                LogUtils.w("Router: no route for " + path);
                return;
            }
            // A null context falls back to the application.
            Context from = context != null ? context : Utils.getApp();
            Intent intent = new Intent(from, destination);
            if (extras != null) {
                intent.putExtras(extras);
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context, otherwise startActivity throws.
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            log("Router: " + path + " -> " + destination.getName());
            from.startActivity(intent);
        }
    }
}
