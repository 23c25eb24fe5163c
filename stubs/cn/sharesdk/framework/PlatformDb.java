// Stand-in for the sharing SDK's stored account of a platform (PlatformDb): filled by showUser.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userIcon;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    void fill(String userId, String userIcon, String userName) {
        this.userId = userId;
        this.userIcon = userIcon;
        this.userName = userName;
    }

    void clear() {
        fill(null, null, null);
    }
}
