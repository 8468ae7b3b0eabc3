/*
 * Lets the user view and edit their profile: avatar, nickname, sex, height, weight, age and
 * birthday. init asks the presenter for the profile, and getInfoSuccess caches each field and
 * shows it. Each edit dialog updates its cached field and label at once and sends only that field
 * to updateUserInfo, leaving the others null. On success an EditUserEvent is posted and the
 * profile is fetched again, so the labels are refilled from the server. The avatar comes back from
 * the crop screen through its static callback and is uploaded with updateHead.
 */
package com.zenverex.tchat.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.pic.photoPicker.activity.CutActivity;
import com.xg.xroot.utils.DateUtil;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.InfoBean;
import com.zenverex.tchat.dialog.EditDayDialog;
import com.zenverex.tchat.dialog.EditSexDialog;
import com.zenverex.tchat.dialog.EditSomeDialog;
import com.zenverex.tchat.event.EditUserEvent;
import com.zenverex.tchat.mvp.contract.EditInfoContract;
import com.zenverex.tchat.mvp.presenter.EditInfoPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class EditInfoActivity extends MvpBaseActivity<EditInfoPresenter> implements EditInfoContract.View {

    private static String TAG = "edit";
    private CircleImageView mHeadIv;
    private TextView nNicknameTv, nSexTv, nHeightTv, nWeightTv, nAgeTv, nBirthdayTv;
    private LinearLayout nHeadLl;

    private TextView nEditTv;

    private InfoBean userBean;
    private String nickName;
    private int sex;
    private String date;
    private String weight;
    private String height;
    private String age;

    private File imageFile;

    @Override
    protected int loadLayout() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void init() {
        super.init();

        initTitle("编辑个人资料");
        mPresenter.getUserInfo(mContext);
        // When cropping finishes, the callback closes the crop screen, keeps the file and sends it
        // for upload.
        CutActivity.setCallback(new CutActivity.OnPostFile() {
            @Override
            public void onPost(File file, Activity cutActivity) {
                cutActivity.finish();
                // The file is kept so updateHeadSuccess can show the local image once the upload
                // succeeds.
                imageFile = file;
                mPresenter.updateHead(imageFile, mContext);
            }
        });
    }

    @Override
    protected EditInfoPresenter setPresenter() {
        return new EditInfoPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The crop screen's callback is static; clearing it lets this screen go.
        CutActivity.setCallback(null);
    }

    @Override
    public void getInfoSuccess(InfoBean bean) {
        userBean = bean;
        nickName = userBean.getNickName();
        sex = userBean.getSex();
        // The stored birthday timestamp is shown through DateUtil.stampToBirthday; a birthday
        // picked later is shown as the dialog's year-month-day text.
        date = DateUtil.stampToBirthday(userBean.getBirthday());
        weight = userBean.getWeight();
        height = userBean.getHeight();
        // Age is kept as text, the same form the edit dialog returns when age is changed.
        age = userBean.getAge() + "";

        glide(userBean.getIcon(), mHeadIv);
        nNicknameTv.setText(nickName);
        // Sex codes: 1 shows male, 2 shows female, and any other value leaves the label empty.
        switch (sex) {
            case 1:
                nSexTv.setText("男");
                break;
            case 2:
                nSexTv.setText("女");
                break;
            default:
                nSexTv.setText("");
                break;
        }
        nHeightTv.setText(height);
        nWeightTv.setText(weight);
        nAgeTv.setText(age);
        nBirthdayTv.setText(date);
    }

    @Override
    public void editInfoSuccess(BaseBean bean) {
        // Posts EditUserEvent so other subscribers can refresh their user data, then reloads this
        // screen's profile.
        EventBus.getDefault().post(new EditUserEvent());
        mPresenter.getUserInfo(mContext);
    }

    @Override
    public void updateHeadSuccess(String url) {
        // Shows the local cropped file kept by the crop callback, not the url passed in.
        glide(imageFile, mHeadIv);
        ToastSystemInfo("头像上传成功");
        EventBus.getDefault().post(new EditUserEvent());
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_edit_head_ll:
                openSingleCutPic(mContext);
                break;
            case R.id.ay_edit_nickname_tv:
                editDialog(1);
                break;
            case R.id.ay_edit_sex_tv:
                chooseSexDialog();
                break;
            case R.id.ay_edit_height_tv:
                editDialog(2);
                break;
            case R.id.ay_edit_weight_tv:
                editDialog(3);
                break;
            case R.id.ay_edit_age_tv:
                editDialog(4);
                break;
            case R.id.ay_edit_birthday_tv:
                chooseDateDialog();
                break;
        }
    }

    // type: 1 nickname, 2 height, 3 weight, 4 age
    private void editDialog(int type) {
        // type picks both the dialog's form and which field the result updates;
        // setOutCancel(false) keeps a touch outside from closing it.
        EditSomeDialog.newInstance(type).setOnNormalClick(
                new EditSomeDialog.NameClick() {
                    @Override
                    public void onNameBack(View v, BaseNiceDialog dialog, String name) {
                        LogCat.e("=====projectName=====" + name);
                        switch (type) {
                            case 1:
                                nickName = name;
                                nNicknameTv.setText(nickName);
                                // updateUserInfo takes, in order: nickname, sex, birthday, weight,
                                // height, age, then the context; only the edited position is set
                                // here.
                                mPresenter.updateUserInfo(nickName, null, null, null, null, null, mContext);
                                break;
                            case 2:
                                height = name;
                                nHeightTv.setText(height);
                                // Height is the fifth argument, after weight.
                                mPresenter.updateUserInfo(null, null, null, null, height, null, mContext);
                                break;
                            case 3:
                                weight = name;
                                nWeightTv.setText(weight);
                                mPresenter.updateUserInfo(null, null, null, weight, null, null, mContext);
                                break;
                            case 4:
                                age = name;
                                nAgeTv.setText(age);
                                mPresenter.updateUserInfo(null, null, null, null, null, age, mContext);
                                break;
                        }

                        // The dialog closes once the request is sent, whether or not the update
                        // later succeeds.
                        dialog.dismiss();
                    }
                }).
                setMargin(30).
                setOutCancel(false).
                show(getSupportFragmentManager());
    }

    private void chooseDateDialog() {
        EditDayDialog.newInstance().setOnNormalClick(
                new EditDayDialog.DaysClick() {
                    @Override
                    public void onDaysBack(View v, BaseNiceDialog dialog, String selectedYear, String selectedMonth, String selectedDay) {
                        // Example: "1990", "5" and "3" give "1990-5-3"; the parts are joined as
                        // the dialog supplies them, with no padding added here.
                        String data = selectedYear + "-" + selectedMonth + "-" + selectedDay;
                        LogCat.e("===========time===========" + data);
                        date = data;
                        nBirthdayTv.setText(date);
                        // The birthday string goes in the third argument.
                        mPresenter.updateUserInfo(null, null, date, null, null, null, mContext);
                        dialog.dismiss();
                    }
                }).setMargin(30).
                setOutCancel(false).
                show(getSupportFragmentManager());
    }

    private void chooseSexDialog() {
        EditSexDialog.newInstance().
                setOnSexClick(new EditSexDialog.OnSexClick() {
                    @Override
                    public void onSexBack(View v, BaseNiceDialog dialog, String sexName, int sexCode) {
                        // The numeric code is cached and sent as text (2 becomes "2"); the label
                        // shows the name the dialog supplied.
                        sex = sexCode;
                        nSexTv.setText(sexName);
                        mPresenter.updateUserInfo(null, String.valueOf(sex), null, null, null, null, mContext);
                        dialog.dismiss();
                    }
                }).setMargin(30).setOutCancel(false).show(getSupportFragmentManager());
    }
}
