// Stand-in for the sharing SDK's entry point (ShareSDK class): hands out one platform object per name, records
// every share request, and holds the platform users a test has set (no user = not signed in anywhere).
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    /** One share() call, as recorded. */
    public static class ShareRecord {
        public final String platform;
        public final Platform.ShareParams params;

        ShareRecord(String platform, Platform.ShareParams params) {
            this.platform = platform;
            this.params = params;
        }
    }

    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, String[]> testUsers = new HashMap<>();
    private static final List<ShareRecord> shares = new ArrayList<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            if (Wechat.NAME.equals(name)) p = new Wechat();
            else if (WechatMoments.NAME.equals(name)) p = new WechatMoments();
            else if (QQ.NAME.equals(name)) p = new QQ();
            else if (QZone.NAME.equals(name)) p = new QZone();
            else return null;
            platforms.put(name, p);
        }
        return p;
    }

    /** Test-facing: the user signed in on that platform's client (e.g. Wechat.NAME); userId null removes it. */
    public static synchronized void setTestUser(String platformName, String userId, String userIcon, String userName) {
        if (userId == null) testUsers.remove(platformName);
        else testUsers.put(platformName, new String[]{userId, userIcon, userName});
    }

    static synchronized String[] getTestUser(String platformName) {
        return testUsers.get(platformName);
    }

    static synchronized void record(String platformName, Platform.ShareParams params) {
        shares.add(new ShareRecord(platformName, params));
    }

    /** Test-facing: every share() call so far, oldest first. */
    public static synchronized List<ShareRecord> getShareRecords() {
        return new ArrayList<>(shares);
    }

    /** Test-facing: forgets users, shares and platform objects. */
    public static synchronized void reset() {
        platforms.clear();
        testUsers.clear();
        shares.clear();
    }
}
