package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import com.zenverex.tchat.activity.DynamicActivity;
import com.zenverex.tchat.activity.FriendCircleActivity;
import com.zenverex.tchat.activity.HobbyActivity;
import com.zenverex.tchat.activity.InfoActivity;
import com.zenverex.tchat.activity.InfoSetActivity;
import com.zenverex.tchat.activity.UserInfoActivity;

import org.junit.Test;

/** Jobs 47 to 53: my profile page, its edits, hobbies, photo wall, and moments. */
public class ProfileTest extends AppTest {

    private static final String MY_INFO = "{\"code\":200,\"msg\":\"成功\",\"data\":{\"userId\":\"10001\",\"nickName\":\"林小雨\","
            + "\"icon\":\"http://img.tchat.example/u/10001.jpg\",\"sex\":\"2\",\"age\":\"24\",\"address\":\"福州市台江区\","
            + "\"birthday\":\"1994-01-01\",\"height\":\"165\",\"weight\":\"50\",\"star\":5,\"dynamic\":[],\"hobbies\":[{\"id\":\"1\",\"hobbyName\":\"旅游\"},"
            + "{\"id\":\"2\",\"hobbyName\":\"美食\"}],\"labels\":[],\"walls\":[]}}";

    /** Taps the row of a list or grid that shows the text. */
    private void clickItem(String text) throws Exception {
        View view = host.find(text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        host.settle();
    }

    private void openInfo() throws Exception {
        host.server.answers.put("user/getUserInfo", MY_INFO);
        logIn();
        host.click("ay_main_mine_tv");
        host.click("ft_mine_personal_ll");
    }

    @Test
    public void myProfilePage() throws Exception {
        openInfo();
        assertTrue(host.current() instanceof InfoActivity);
        assertEquals("10001", host.server.last("user/getUserInfo").fields.get("id"));
        assertEquals("林小雨", host.text("ay_info_name_tv"));
        assertEquals("女", host.text("ay_info_sex_tv"));
        assertEquals("165 cm", host.text("ay_info_height_tv"));
        assertEquals("旅游-美食", host.text("ay_info_hobby_tv"));
        host.click("ay_info_set_iv");
        assertTrue(host.current() instanceof InfoSetActivity);
    }

    @Test
    public void chooseHobbies() throws Exception {
        openInfo();
        host.click("ay_info_set_iv");
        host.click("ay_info_hobby_ll");
        assertTrue(host.current() instanceof HobbyActivity);
        host.click("保存");
        assertEquals("请选择爱好", host.toast());
        assertNull(host.server.last("user/updateHobby"));
        host.click("旅游");
        host.click("摄影");
        int mark = host.server.calls.size();
        host.click("保存");
        assertEquals("1,3", host.server.last("user/updateHobby").fields.get("ids"));
        assertEquals("保存成功", host.toast());
        assertTrue(host.current() instanceof InfoSetActivity);
        assertEquals("user/getUserInfo", host.server.calls.get(host.server.calls.size() - 1).path);
        assertTrue(host.server.calls.size() > mark + 1);
    }

    @Test
    public void browseFriendsMoments() throws Exception {
        logIn();
        host.click("ay_main_mine_tv");
        host.click("ft_mine_dynamic_ll");
        assertTrue(host.current() instanceof FriendCircleActivity);
        assertEquals("1", host.server.last("state/searchFriendsState").fields.get("page"));
        assertEquals("10", host.server.last("state/searchFriendsState").fields.get("size"));
        assertTrue(host.texts().contains("三坊七巷的夜景真美"));
        assertTrue(host.texts().contains("周末鼓山徒步，有人一起吗"));
        host.click("item_friend_head_iv");
        assertTrue(host.current() instanceof UserInfoActivity);
        assertEquals("10002", host.server.last("user/getUserInfo").fields.get("id"));
    }

    @Test
    public void viewAndDeleteMyMoments() throws Exception {
        openInfo();
        host.click("ay_info_set_iv");
        host.click("ay_info_dynamic_ll");
        assertTrue(host.current() instanceof DynamicActivity);
        assertEquals("", host.server.last("state/searchAnotherState").fields.get("friendId"));
        assertTrue(host.texts().contains("第一次来闽江边跑步"));
        host.click("item_friend_del_tv");
        assertEquals("确定删除该动态？", host.text("dialog_tips"));
        host.click("dialog_confirm_btn");
        assertEquals("s11", host.server.last("state/deleteState").fields.get("stateId"));
        assertEquals("删除成功", host.toast());
    }
}
