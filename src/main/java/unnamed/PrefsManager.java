/*
 * Wraps the "study" SPUtils file behind typed getters and setters, one key constant per value, all
 * reached through a single instance. Every getter supplies a default: false for flags, true for
 * first launch, "" for user fields and "{}" for play history.
 */
package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's one preference store ("study").
 */
public class PrefsManager {
    private static final String SHOW_AD = "show_ad";
    private static final String PLAY_HISTORY = "play_history";
    private static final String USER_JSON = "user_json";
    private static final String NICK_NAME = "nick_name";
    private static final String AVATAR = "avatar";
    private static final String USER_ID = "user_id";
    private static final String AGREED = "agreed";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final PrefsManager INSTANCE = new PrefsManager();

    public static PrefsManager getInstance() {
        return INSTANCE;
    }

    private SPUtils sp() {
        // Looks the store up on each call instead of keeping it in a field.
        return SPUtils.getInstance("study");
    }

    public void setShowAd(boolean showAd) {
        sp().put(SHOW_AD, showAd);
    }

    public boolean isShowAd() {
        return sp().getBoolean(SHOW_AD, false);
    }

    public String getPlayHistory() {
        // An empty JSON object lets a first read parse without a special case.
        return sp().getString(PLAY_HISTORY, "{}");
    }

    public void savePlayHistory(String json) {
        sp().put(PLAY_HISTORY, json);
    }

    public void setUserJson(String json) {
        sp().put(USER_JSON, json);
    }

    public String getUserInfo() {
        return sp().getString(USER_JSON, "");
    }

    public void setNickName(String nickName) {
        sp().put(NICK_NAME, nickName);
    }

    public String getNickName() {
        return sp().getString(NICK_NAME, "");
    }

    public void setAvatar(String avatar) {
        sp().put(AVATAR, avatar);
    }

    public String getAvatarUrl() {
        return sp().getString(AVATAR, "");
    }

    public void setUserId(String userId) {
        sp().put(USER_ID, userId);
    }

    public String getUserId() {
        // ApiClient treats the empty default as logged out and sends no userId header.
        return sp().getString(USER_ID, "");
    }

    public void setAgreed(boolean agreed) {
        sp().put(AGREED, agreed);
    }

    public boolean isAgreed() {
        return sp().getBoolean(AGREED, false);
    }

    public boolean isFirstLaunch() {
        return sp().getBoolean(FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        sp().put(FIRST_LAUNCH, firstLaunch);
    }

    /** Clears everything except the first-launch flag, so consent once given stays given. */
    public void clear() {
        // Read before clearing, because the clear wipes this key too.
        boolean firstLaunch = isFirstLaunch();
        // true commits synchronously instead of applying in the background.
        sp().clear(true);
        // Only false needs writing back, because a missing key already reads as true. Once first
        // launch has been marked false it stays false after clear; before that, it reads true
        // again.
        if (!firstLaunch) {
            sp().put(FIRST_LAUNCH, false, true);
        }
    }
}
