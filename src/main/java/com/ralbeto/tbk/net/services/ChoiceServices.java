/*
 * Retrofit interface for the home-page featured area: four POST calls accept a caller-built
 * RequestBody and one GET takes none, and each emits a BaseHttpBean whose payload is a list. The
 * nested BaseQuestBean subclasses hold the menu, category, paging, sort and ad board values a
 * caller uses when filling those bodies.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.bean.AppMenuCateBean;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.MessageBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * description：首页精选

 */

public interface ChoiceServices {

    @POST("/getAppMenu")
    Observable<BaseHttpBean<List<AppMenuBean>>> getAppMenu(@Body RequestBody requestBody);

    @POST("/getMenuCateList")
    Observable<BaseHttpBean<List<AppMenuCateBean>>> getAppMenuCateList(@Body RequestBody requestBody);

    /**
     * The payload is a list of the inner GoodsItemBean.ResultsBean type rather than the whole
     * GoodsItemBean wrapper.
     */
    @POST("/getMenuItemsList")
    Observable<BaseHttpBean<List<GoodsItemBean.ResultsBean>>> getMenuItemList(@Body RequestBody requestBody);

    /**
     * Shares the AppMenuBean item type with getAppMenu.
     */
    @POST("/getAdList")
    Observable<BaseHttpBean<List<AppMenuBean>>> getAdList(@Body RequestBody requestBody);


    @GET("/getRealTimeInfo")
    Observable<BaseHttpBean<List<MessageBean>>> getRealTimeInfo();//实时播报


    /**
     * Unlike the other request classes here, this one exposes a getter and setter, so one instance
     * can be reused with a changed menu_type.
     */
    class GetAppMenuBean extends BaseQuestBean {

        /**
         * menu_type : int 栏目类型
         */

        int menu_type;
        public GetAppMenuBean(int menu_type) {
            this.menu_type=menu_type;
        }

        public int getMenu_type() {
            return menu_type;
        }

        public void setMenu_type(int menu_type) {
            this.menu_type = menu_type;
        }
    }

    class MenuCateBean extends BaseQuestBean {

        /**
         * menu_id : int 栏目id
         */

        int menu_id;
        public MenuCateBean(int menu_id) {
            this.menu_id=menu_id;
        }
    }

    class MenuItemBean extends BaseQuestBean {

        /**
         * menu_id : int 栏目id
         * cate_id : int 分类id
         * pageno : int 页码
         * sort : coupon_price desc（券后价从高到低）coupon_price asc（券后价从低到高） volume desc（销量从高到低）
         */

        int menu_id;
        int cate_id;
        int pageno;//下拉刷新第几页
        String sort;

        public MenuItemBean(int menu_id, int cate_id, int pageno, String sort) {
            this.menu_id = menu_id;
            this.cate_id = cate_id;
            this.pageno = pageno;
            this.sort = sort;
        }
        /**
         * This overload leaves sort null, the Java default for an unset String field.
         */
        public MenuItemBean(int menu_id, int cate_id, int pageno) {
            this.menu_id = menu_id;
            this.cate_id = cate_id;
            this.pageno = pageno;
        }
    }

    /**
     * The TYPE_ constants give fixed board names that a caller can pass to the constructor as
     * adboard_name.
     */
    class AdBody extends BaseQuestBean{
        public static final String TYPE_TOP="APP首页轮播图";
        public static final String TYPE_SIGNLE="APP首页中间位置";
        public static final String TYPE_USER_NEW="用户中心拉新广告";
        public static final String TYPE_USER_BOTTOM="用户中心底部广告";
        String adboard_name;
        public AdBody(String adboard_name) {
            this.adboard_name = adboard_name;
        }
    }
}
