/*
 * Fetches three income lists, for arguments 0, 1 and 2, together with an income sum.
 * Observable.zip combines the four results into one EarningBean, which the presenter keeps. Once
 * all four succeed, the view is told to refresh through updateJr and reads the parts back through
 * getJrBean, getByBean, getSyBean and getSumBean. If any of the four requests fails, the zip
 * errors and no new EarningBean is stored. The presenter also holds an SYBean that the view sets
 * and reads back.
 */
package com.ralbeto.tbk.ui.activity.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.bean.IncomeBean;
import com.ralbeto.tbk.bean.IncomeSumBean;
import com.ralbeto.tbk.bean.SYBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.OrderIncomeModels;
import com.ralbeto.tbk.ui.activity.contract.EarningsContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EarningsPresenter extends BasePresenter<EarningsContract.View> implements EarningsContract.Persenter {
    OrderIncomeModels models =OrderIncomeModels.getInstance();
    /**
     * Latest combined result, null until the first successful zip; getJrBean returns null while it
     * is unset.
     */
    EarningBean bean;
    SYBean syBean;
    @Override
    public void requestData() {
        mView.showLoading();
        // zip waits for one item from each source and passes them in argument order, so createData
        // receives the list for 0, then 1, then 2, then the sum.
        Observable.zip(
                models.getOrderIncomeList(0),
                models.getOrderIncomeList(1),
                models.getOrderIncomeList(2),
                models.getOrderIncomeSum(),
                this::createData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<EarningBean>() {
                    @Override
                    public void error(String e) {
                        mView.hideLoading();
                        mView.showFailed(e);
                        // The toast shows a fixed server-error text instead of e, which only goes
                        // to showFailed.
                        mView.showToast(  "服务器异常，请稍后再试");
                    }

                    @Override
                    public void noNet() {
                        mView.hideLoading();
                        mView.showNoNet();
                    }

                    @Override
                    public void onNext(EarningBean earningBean) {
                        mView.hideLoading();
                        // The emitted EarningBean is not passed on; the view pulls the data
                        // through the getters, which read the field set in createData.
                        mView.updateJr();
                    }
                });
    }

    /**
     * Runs as the zip combiner, so it stores bean as a side effect before the item reaches onNext.
     */
    private EarningBean createData(List<IncomeBean> incomeBeanList, List<IncomeBean> byIncomeList, List<IncomeBean> sylist, IncomeSumBean incomeSumBean) {
        bean = new EarningBean(incomeBeanList,byIncomeList,sylist,incomeSumBean);
        return bean;
    }


    @Override
    public void setSYBean(SYBean sySYBean) {
        this.syBean = sySYBean;
    }

    @Override
    public SYBean getSYBean() {
        return syBean;
    }

    @Override
    public List<IncomeBean> getJrBean() {
        if (bean!=null) {
            return bean.getJrBeanList();
        }else {
            return null;
        }
    }

    @Override
    public List<IncomeBean> getByBean() {
        return bean.getByBeanList();
    }

    @Override
    public List<IncomeBean> getSyBean() {
        return bean.getSyBeanList();
    }

    @Override
    public IncomeSumBean getSumBean() {
        return bean.getIncomeSumBean();
    }

    /**
     * Plain holder for the four zipped results, kept in zip order: the lists for arguments 0, 1
     * and 2, then the sum.
     */
    public static class EarningBean{
        List<IncomeBean> jrBeanList;
        List<IncomeBean> byBeanList;
        List<IncomeBean> syBeanList;
        IncomeSumBean incomeSumBean;

        public IncomeSumBean getIncomeSumBean() {
            return incomeSumBean;
        }

        public List<IncomeBean> getJrBeanList() {
            return jrBeanList;
        }

        public List<IncomeBean> getByBeanList() {
            return byBeanList;
        }

        public List<IncomeBean> getSyBeanList() {
            return syBeanList;
        }

        public EarningBean(List<IncomeBean> jrBeanList, List<IncomeBean> byBeanList, List<IncomeBean> syBeanList, IncomeSumBean incomeSumBean) {
            this.jrBeanList = jrBeanList;
            this.byBeanList = byBeanList;
            this.syBeanList = syBeanList;
            this.incomeSumBean = incomeSumBean;
        }
    }
}
