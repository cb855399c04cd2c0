/*
 * Loads the gas station list. refreshStationList fetches the first page, and LoadMoreStationList
 * fetches further pages keyed by the last station's id and number. Both parse the JSON into
 * StationListData for the view. On failure each passes null to the view and shows the message as a
 * toast when it is not empty. Only refresh requests record their cancel handles, which loadStop
 * and onViewDestroy cancel and then clear.
 */
package com.synovel.shop.ui.mvp_presenter;

import android.text.TextUtils;

import com.synovel.shop.data.entity.StationListData;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;
import com.synovel.shop.ui.mvp_model.StationModel;
import com.synovel.shop.ui.mvp_view.StationView;
import com.solretra.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油站 presenter
 */
public class StationPresenter extends BasePresenter<StationModel, StationView> {

    /**
     * Cancel handles of refresh requests. The list is emptied after each cancel pass.
     */
    private List<ModelCancel> requests = new ArrayList<>();

    @Override
    protected void onViewDestroy() {
        for (ModelCancel cancel:requests){
            cancel.cancel();
        }
        requests.clear();
    }


    /**
     * 加载加油站列表
     * @param searchName 搜索名称
     */
    public void refreshStationList(String searchName){
        if(getModel()!=null){
            // Passing null for the last-station id and number requests the first page.
            ModelCancel cancel = getModel().loadStationList(searchName, null, null, new ModelResult() {
                @Override
                public void resultCallBack(String information, boolean state, String msg) {
                    if(state){
                        StationListData stationListData= GsonUtils.getInstance().getGson().fromJson(information,StationListData.class);
                        if(getView()!=null){
                            getView().refreshStationList(stationListData);
                        }
                    }else{
                        if(getView()!=null){
                            // The view gets null first, so it can end its refreshing state before
                            // any toast is shown.
                            getView().refreshStationList(null);
                        }
                        if(getView()!=null&&!TextUtils.isEmpty(msg)){
                            getView().showToast(msg);
                        }
                    }
                }
            });
            requests.add(cancel);
        }
    }

    /**
     * 加载更多加油站列表
     * @param searchName 搜索名称
     */
    public void LoadMoreStationList(String searchName,String lateStationId,String lateStationNum){
        if(getModel()!=null){
            getModel().loadStationList(searchName, lateStationId,lateStationNum, new ModelResult() {
                @Override
                public void resultCallBack(String information, boolean state, String msg) {
                    if(state){
                        StationListData stationListData= GsonUtils.getInstance().getGson().fromJson(information,StationListData.class);
                        boolean isOver=false;
                        // A null result, a missing list or an empty list marks paging as finished.
                        // A failed request passes false instead, so it does not mark the end.
                        if(stationListData==null||stationListData.getList()==null||stationListData.getList().size()==0){
                            isOver=true;
                        }
                        if(getView()!=null){
                            getView().addStationList(stationListData,isOver);
                        }
                    }else{
                        if(getView()!=null){
                            getView().addStationList(null,false);
                        }
                        if(getView()!=null&&!TextUtils.isEmpty(msg)){
                            getView().showToast(msg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs the same cancel-and-clear as onViewDestroy but can be called while the view is still
     * alive. It reaches only the refresh requests recorded in requests.
     */
    public void loadStop(){
        for (ModelCancel cancel:requests){
            cancel.cancel();
        }
        requests.clear();
    }



}
