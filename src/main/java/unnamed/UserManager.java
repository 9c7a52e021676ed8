/*
 * Keeps the current UserBean in one in-memory instance. logout sets it to null, so getUser returns
 * null until setUser is called again.
 */
package unnamed;

import cn.lorlano.http.bean.login.UserBean;

/** The logged-in user held in memory. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private UserBean user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getUser() {
        return user;
    }

    public void logout() {
        user = null;
    }
}
