// Stand-in for the sharing SDK's platform (Platform). Nothing leaves the device: share() records
// the request in ShareSDK and reports onComplete (onError if a given local image file is missing).
// showUser() signs in the platform's user only if a test set one with ShareSDK.setTestUser; otherwise it
// reports onError, as when the client app is not installed. Listeners are called at once on the calling thread.
package cn.sharesdk.framework;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_IMAGE = 1;
    public static final int SHARE_WEBPAGE = 2;

    private static final int ACTION_SHARE = 1;
    private static final int ACTION_USER_INFOR = 2;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void share(ShareParams params) {
        ShareSDK.record(getName(), params);
        if (listener == null) return;
        String path = params.getImagePath();
        if (path != null && !new File(path).isFile()) {
            listener.onError(this, ACTION_SHARE, new FileNotFoundException(path));
            return;
        }
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    /** account null = the signed-in user's own profile (signs in first). */
    public void showUser(String account) {
        String[] user = ShareSDK.getTestUser(getName());
        if (user == null) {
            db.clear();
            if (listener != null) listener.onError(this, ACTION_USER_INFOR, new Throwable(getName() + " client not installed"));
            return;
        }
        db.fill(user[0], user[1], user[2]);
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", user[0]);
        res.put("headimgurl", user[1]);
        res.put("nickname", user[2]);
        if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    public static class ShareParams {
        private String imagePath;
        private String url;
        private String[] imageArray;
        private int shareType;

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setImageArray(String[] imageArray) {
            this.imageArray = imageArray;
        }

        public String[] getImageArray() {
            return imageArray;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }
    }
}
