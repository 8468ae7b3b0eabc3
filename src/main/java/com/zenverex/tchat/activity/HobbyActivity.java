/*
 * Loads every hobby through the presenter, shows them as a checkable list and saves the checked
 * ones. Taps flip a row's check flag in the kept list and rebuild the list. The title's save
 * button sends the comma-joined ids of the checked rows. On success a toast is shown, an
 * EditHobbyEvent is posted on the default EventBus, and the activity closes.
 */
package com.zenverex.tchat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.HobbyAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.HobbyBean;
import com.zenverex.tchat.event.EditHobbyEvent;
import com.zenverex.tchat.mvp.contract.HobbyContract;
import com.zenverex.tchat.mvp.presenter.HobbyPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的爱好
 **/
public class HobbyActivity extends MvpBaseActivity<HobbyPresenter> implements HobbyContract.View {
    private static String TAG = "hobby";
    private ListView mListLv;
    private List<HobbyBean> hobbyBeans;
    private HobbyAdapter hobbyAdapter;

    @Override
    protected void initTitleBar(RelativeLayout titleBar, TextView leftTv, ImageView leftIv, TextView titleTv, ImageView rightIv, TextView rightTv) {
        rightTv.setText("保存");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, getHobbyIds returns null, so a toast asks the user to pick
                // a hobby instead of saving.
                if (getHobbyIds()==null){
                   ToastSystemInfo("请选择爱好");
                }else {
                    mPresenter.updateHobby(getHobbyIds(),mContext);
                }
            }
        });
    }

    @Override
    protected HobbyPresenter setPresenter() {
        return new HobbyPresenter();
    }

    @Override
    protected void init() {
        super.init();
        initTitle("我的爱好");
        mPresenter.getHobbyAll(mContext);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_hobby;
    }

    @Override
    public void getInfoSuccess(List<HobbyBean> data) {
        // This kept list is the one toggled by taps and read by getHobbyIds.
        hobbyBeans=data;
        initList(hobbyBeans);
    }

    @Override
    public void updateSuccess() {
        ToastSystemInfo("保存成功");
        EventBus.getDefault().post(new EditHobbyEvent());
        animFinish();
    }

    @Override
    public String getHobbyIds() {
        StringBuilder stringBuilder = new StringBuilder();
        // Collects each checked row's id followed by a comma, then drops the last comma: ids 2 and
        // 5 give "2,5," and return "2,5". With no checked row the string stays empty, so null is
        // returned.
        if (hobbyBeans!=null&&hobbyBeans.size()>0){
            for (int i=0;i<hobbyBeans.size();i++){
                if (hobbyBeans.get(i).isCheck()){
                    stringBuilder.append(hobbyBeans.get(i).getId());
                    stringBuilder.append(",");
                }
            }
            String str = stringBuilder.toString().trim();
            if (str.length()>1){
                return str.substring(0, str.length() - 1);
            }else {
                return null;
            }

        }else {
            return null;
        }
    }

    /**
     * @Description 列表
     */
    private void initList(final List<HobbyBean> hobbyBeans) {
        // The adapter is created once; later calls pass the same list to notifyChanged.
        if (hobbyAdapter == null) {
             hobbyAdapter = new HobbyAdapter(hobbyBeans);
            mListLv.setAdapter(hobbyAdapter);

        } else {
            hobbyAdapter.notifyChanged(hobbyBeans);
        }

        hobbyAdapter.setOnItemClickListener(new HobbyAdapter.OnCheckListener() {
            @Override
            public void onItemDelClick(View view, int position,boolean isCheck) {
                // The adapter reports the row's current check state, so the flag is set to its
                // opposite. initList then refreshes the adapter and sets this listener again.
                hobbyBeans.get(position).setCheck(!isCheck);
                initList(hobbyBeans);
            }
        });
    }
}
