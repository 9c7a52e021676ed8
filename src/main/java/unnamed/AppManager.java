/*
 * Keeps one shared list that activities join and leave. currentActivity returns the last entry
 * still present, or null when the list is empty.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Every live activity, in creation order; the last one is the current activity. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Duplicates are kept, and removeActivity drops only the first matching entry.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
