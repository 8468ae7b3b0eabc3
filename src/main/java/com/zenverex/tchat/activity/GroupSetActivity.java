/*
 * Shows and edits the settings of one team chat: a member grid with a count, a notification
 * switch, a rename entry and a history entry. init reads the team id from the "user_id" extra. It
 * asks the presenter for members, which come back through getPersonSuc. It then reads local team
 * data to set the title and the switch, and only after that attaches the switch listener. Switch
 * changes go to the presenter as "1" or "2". Renames go from GroupNameDialog through editGroupName
 * to TeamService.updateTeam, and on success loadTeamInfo runs again.
 */
package com.zenverex.tchat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.widget.NoScrollGridView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.GroupUserAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GroupPersonBean;
import com.zenverex.tchat.bean.PersonBean;
import com.zenverex.tchat.dialog.GroupNameDialog;
import com.zenverex.tchat.mvp.contract.GroupSetContract;
import com.zenverex.tchat.mvp.presenter.GroupSetPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 聚会交友
 *
 * ================================================
 */

public class GroupSetActivity extends MvpBaseActivity<GroupSetPresenter> implements GroupSetContract.View, CompoundButton.OnCheckedChangeListener {
    private static String TAG = "group";

    //控件
    private NoScrollGridView mUserGv;
    /**
     * Checked means the team's message notify type is anything other than "All", as set in
     * loadTeamInfo.
     */
    private SwitchButton mNoticeSb;
    private TextView mNumTv;
    private LinearLayout nNameLl,nRecordLl;

    //数据
    private String teamId;
    /**
     * Holds the latest member response; replaced on each call to getPersonSuc.
     */
    private GroupPersonBean groupPersonBean;
    /**
     * Owner first, then the members, rebuilt from scratch on every member response.
     */
    private List<PersonBean> personBeans;
    private GroupUserAdapter userAdapter;



    /**
     * The id passed here is a team id: init reads it back as teamId and uses it for both the
     * presenter calls and the team lookup.
     */
    public static void startActivity(Context context, String teamId){
        Intent intent = new Intent();
        intent.setClass(context, GroupSetActivity.class);
        // The key "user_id" must match the one read in init, or teamId becomes null there.
        intent.putExtra("user_id", teamId);
        context.startActivity(intent);
    }

    @Override
    protected GroupSetPresenter setPresenter() {
        return new GroupSetPresenter();
    }

    @Override
    protected void onClickSet(int id) {
        // Only the rename row and the history row react; other ids fall through untouched.
        switch (id){
            case R.id.ay_group_name_ll:
                editDialog();
                break;
            case R.id.ay_group_record_ll:
                MessageHistoryActivity.start(mContext, teamId, SessionTypeEnum.Team);
                break;
        }
    }

    @Override
    protected void init() {
        super.init();
        initTitle("聚会交友");
        teamId = getIntent().getStringExtra("user_id");

        // Asynchronous: the member list arrives later through getPersonSuc.
        mPresenter.getGroupPerson(teamId,mContext);

        loadTeamInfo(teamId);

        // Attached only after loadTeamInfo has set the initial state, so that first setChecked
        // does not send a notice request.
        mNoticeSb.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Checked sends "1" and unchecked sends "2"; the switch is never read back from the server
        // here.
        if(isChecked){
            mPresenter.setGroupNotice(teamId,"1",mContext);

        }else{
            mPresenter.setGroupNotice(teamId,"2",mContext);
        }
    }

    @Override
    public void getPersonSuc(GroupPersonBean groupPersonBean) {
        // A new list each time, so repeated responses replace rather than accumulate entries.
        personBeans = new ArrayList<>();
        this.groupPersonBean = groupPersonBean;
        PersonBean ownerBean = this.groupPersonBean.getOwner();
        // The owner is flagged as creator and always placed at index 0 of the grid.
        ownerBean.setCreated(true);
        personBeans.add(ownerBean);

        personBeans.addAll(this.groupPersonBean.getMembers());

        // The count includes the owner; for example an owner plus 4 members with a maximum of 50
        // shows "5/50".
        mNumTv.setText(personBeans.size() + "/" + this.groupPersonBean.getMaxusers());
        
        initList(personBeans);
        
    }

    @Override
    public void setSuc(BaseBean baseBean) {

    }

    private void initList(List<PersonBean> list){
        // The first response creates and attaches the adapter, and later responses push the new
        // list into it.
        if(userAdapter == null){
            userAdapter = new GroupUserAdapter(list);
            mUserGv.setAdapter(userAdapter);
        }else{
            userAdapter.notifyChanged(list);
        }
    }


    private void loadTeamInfo(String tid) {
        // Local lookup first; a cached team sets the title to the team name and sets the switch.
        Team team = NimUIKit.getTeamProvider().getTeamById(tid);
        if (team != null) {
            LogCat.e("---======notice======"+team.getMessageNotifyType());
            initTitle(team.getName());

            // Compares the enum's string form: "All" turns the switch off, and any other notify
            // type turns it on.
            String flag = team.getMessageNotifyType().toString();
            switch (flag){
                case "All":
                    mNoticeSb.setChecked(false);
                    break;
                default:
                    mNoticeSb.setChecked(true);
                    break;
            }


        } else {
            // A team that is not cached is fetched remotely, but the result is only logged, so the
            // title and switch stay as they were.
            NimUIKit.getTeamProvider().fetchTeamById(tid, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        LogCat.e("---============"+result.getName());

                    } else {
                        LogCat.e("---======Failed======");
                    }
                }
            });
        }
    }

    /**
     * Tapping outside does not close the dialog; the name callback starts the rename and then
     * dismisses.
     */
    private void editDialog(){
        GroupNameDialog.newInstance()
                .setOnNormalClick(new GroupNameDialog.NameClick() {
                    @Override
                    public void onNameBack(View view, BaseNiceDialog dialog, String name) {
                        LogCat.e("=====projectName=====" + name);

                        // Uses the teamId field read in init.
                        editGroupName(teamId,name);
                        dialog.dismiss();
                    }
                })
                .setMargin(30)
                .setOutCancel(false)
                .show(getSupportFragmentManager());

    }

    /**
     * On success the team info is reloaded so the title shows the new name. Code 802 is reported
     * as a permission failure; other codes are shown with the number appended, and an exception
     * as a plain failure.
     */
    private void editGroupName(String id,String name){

        NIMClient.getService(TeamService.class).updateTeam(id, TeamFieldEnum.Name, name)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ToastSystemInfo("保存成功");
                        loadTeamInfo(teamId);
                    }

                    @Override
                    public void onFailed(int code) {
                        if (code == 802)
                            ToastSystemInfo("没有修改权限");
                        else
                            ToastSystemInfo("保存失败" + code);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        ToastSystemInfo("保存失败");
                    }
                });

    }




    @Override
    protected int loadLayout() {
        return R.layout.activity_group_set;
    }


}
