/*
 * Runs one search request and gives the matching results to SearchActivity through searchSuc.
 * Nothing here cancels an earlier search when a new one starts, so each completed request calls
 * searchSuc.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.activity.SearchActivity;
import com.zenverex.tchat.bean.SearchBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.SearchContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter for fuzzy search; the text and city are sent together in one request.
 */
public class SearchPresenter extends BasePresenter<SearchActivity> implements SearchContract.Presenter {

    /**
     * keyword and cityId are forwarded as given. An empty result list is passed through like any
     * other.
     */
    @Override
    public void getSearch(String keyword, String cityId, Context context) {
        Observable<BaseEntity<List<SearchBean>>> observable = RetrofitFactory.apiService().searchBlurry(keyword, cityId);
        observable.compose(SwitchSchedulers.<List<SearchBean>>applySchedulers())
                .subscribe(new BaseObserver<List<SearchBean>>(context){
                    @Override
                    public void onSuccess(List<SearchBean> searchBeans) {
                        getIView().searchSuc(searchBeans);
                    }
                });
    }
}
