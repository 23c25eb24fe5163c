/*
 * Helpers that draw a user's avatar and display name into views and keep the signed-in user in the
 * "thd.db" database. Avatars are loaded through Glide. An empty path falls back to a bundled
 * image, and a non-empty path is turned into a full address by Urls.getImageUrl. saveUser,
 * clearUser and getUser each open their own helper on that database. saveUser empties the user
 * table before inserting, so getUser returns the single stored row or null.
 */
package com.ralbeto.tbk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.db.DaoMaster;
import com.ralbeto.tbk.db.UserBeanDao;
import com.ralbeto.tbk.net.base.Urls;

import java.lang.reflect.Field;
import java.util.List;

public class UserUtils {

    public static final int DRAW_MONEY = 5;

    /**
     * Reads the static field named "level_" plus the level from R.mipmap by reflection, so level 3
     * resolves R.mipmap.level_3; a missing field prints the exception and returns 0.
     */
    public static final int getUserLevelImgId(int level) {
        String name = "level_" + level;
        try {
            Field field = R.mipmap.class.getField(name);
            int i = field.getInt(null);
            return i;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Resolves the same "level_" field as getUserLevelImgId.
     */
    public static final int getUserLevelMeImgId(int level) {
        String name = "level_" + level;
        try {
            Field field = R.mipmap.class.getField(name);
            int i = field.getInt(null);
            return i;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static final void setUserDefault(Context context, String headUrl, ImageView imgIv) {
        // Empty paths, including the text "null", load the app icon instead; both branches crop
        // the image to a circle.
        if (StringUtils.isEmpty(headUrl)) {
            RequestBuilder<Drawable> builder = Glide.with(context).load(Integer.valueOf(R.mipmap.ico_yellow_app));
            builder.apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgIv);
        } else {
            RequestBuilder<Drawable> builder = Glide.with(context).load(Urls.getImageUrl(headUrl));
            builder.apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgIv);
        }
    }

    /**
     * Same fallback rule without circle cropping, using the default user image.
     */
    public static final void setUserNoCircle(Context context, String headUrl, ImageView imgIv) {
        if (StringUtils.isEmpty(headUrl)) {
            Glide.with(context).load(R.mipmap.defalut_userimg).into(imgIv);
        } else {
            Glide.with(context).load(Urls.getImageUrl(headUrl)).into(imgIv);
        }
    }

    public static final void setUserName(String name, TextView tv) {
        // An empty name shows a fixed placeholder name. A name that PhoneUtils matches as a phone
        // number is shown masked by phoneHide. Any other name is parsed as HTML, so markup in it
        // is rendered rather than shown literally.
        if (StringUtils.isEmpty(name)) {
            tv.setText("淘红豆用户");
        } else if (PhoneUtils.isMatch(name)) {
            tv.setText(PhoneUtils.phoneHide(name));
        } else {
            tv.setText(Html.fromHtml(name));
        }
    }

    public static final void saveUser(UserBean userBean) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(MyApp.getInstance(), "thd.db", null);
        //3.执行sql操作
        UserBeanDao systemMessageDao = new DaoMaster(devOpenHelper.getWritableDatabase()).newSession().getUserBeanDao();
        // Deleting every row first keeps the table at one user, which getUser relies on when it
        // takes the first row.
        systemMessageDao.deleteAll();
        systemMessageDao.insert(userBean);
    }

    public static final void clearUser() {
        //1.创建一个数据的帮助类
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(MyApp.getInstance(), "thd.db", null);
        //2.创建一个DaoMaster对象 要创建一个数据库的会话
        DaoMaster daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        //3.执行sql操作
        UserBeanDao systemMessageDao = daoMaster.newSession().getUserBeanDao();
        systemMessageDao.deleteAll();
    }

    public static final UserBean getUser() {
        //1.创建一个数据的帮助类
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(MyApp.getInstance(), "thd.db", null);
        //2.创建一个DaoMaster对象 要创建一个数据库的会话
        DaoMaster daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        //3.执行sql操作
        UserBeanDao systemMessageDao = daoMaster.newSession().getUserBeanDao();
        List<UserBean> list;
        try {
            list = systemMessageDao.loadAll();
        } finally {
            // The helper is closed once loading finishes; the list already loaded stays usable.
            devOpenHelper.close();
        }
        // An empty table means no signed-in user, so the result is null.
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

}
