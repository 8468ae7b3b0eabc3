/*
 * Drives the logged-in user's own profile screens end to end through the host inherited from
 * AppTest. Each test clicks views by id or label, sets scripted server answers keyed by request
 * path, and then checks the current screen, toasts, texts and the fields of the last request sent
 * to each path. openInfo seeds a fixed profile answer before logging in, so every test that starts
 * from it sees the same name, sex, height, hobbies and single wall photo. Where a save should
 * reload data, a test records how many calls were made before the action and asks calledSince
 * whether the reload path was requested after that mark.
 */
package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.xg.xroot.pic.photoPicker.activity.CutActivity;

import com.zenverex.tchat.activity.DynamicActivity;
import com.zenverex.tchat.activity.EditInfoActivity;
import com.zenverex.tchat.activity.FriendCircleActivity;
import com.zenverex.tchat.activity.HobbyActivity;
import com.zenverex.tchat.activity.ImgWallActivity;
import com.zenverex.tchat.activity.InfoActivity;
import com.zenverex.tchat.activity.InfoSetActivity;
import com.zenverex.tchat.activity.ReleaseFriendActivity;
import com.zenverex.tchat.activity.SingleBigImageActivity;
import com.zenverex.tchat.activity.UserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 47 to 53: my profile page, its edits, hobbies, photo wall, and moments. */
public class ProfileTest extends AppTest {

    /**
     * Profile answer for user 10001: sex "2", height "165", two hobbies with ids 1 and 2 in that
     * order, no moments or labels, and one wall photo, w11, whose URL the gallery check expects
     * back.
     */
    private static final String MY_INFO = "{\"code\":200,\"msg\":\"成功\",\"data\":{\"userId\":\"10001\",\"nickName\":\"林小雨\","
            + "\"icon\":\"http://img.tchat.example/u/10001.jpg\",\"sex\":\"2\",\"age\":\"24\",\"address\":\"福州市台江区\","
            + "\"birthday\":\"1994-01-01\",\"height\":\"165\",\"weight\":\"50\",\"star\":5,\"dynamic\":[],\"hobbies\":[{\"id\":\"1\",\"hobbyName\":\"旅游\"},"
            + "{\"id\":\"2\",\"hobbyName\":\"美食\"}],\"labels\":[],\"walls\":[{\"id\":\"w11\",\"accessAdr\":\"http://img.tchat.example/w/10001-1.jpg\"}]}}";
    /**
     * The answer must be put before logIn so that the profile requests made on the way to the info
     * screen already get it; the two clicks open the mine tab and then its personal row.
     */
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
        // The profile request carries the logged-in user's id in the field "id".
        assertEquals("10001", host.server.last("user/getUserInfo").fields.get("id"));
        assertEquals("林小雨", host.text("ay_info_name_tv"));
        // Sex "2" in the answer is shown as the woman label, and the height gets " cm" appended,
        // so "165" becomes "165 cm".
        assertEquals("女", host.text("ay_info_sex_tv"));
        assertEquals("165 cm", host.text("ay_info_height_tv"));
        // Hobby names are joined with "-" in the answer's order, "旅游" then "美食".
        assertEquals("旅游-美食", host.text("ay_info_hobby_tv"));
        host.click("ay_info_head_iv");
        assertTrue(host.current() instanceof SingleBigImageActivity);
        host.back();
        // Tapping wall row 0 opens a viewer whose intent carries the wall URLs as the string list
        // "img_urls", here only the URL of w11.
        host.row("ay_info_img_gv", 0);
        assertEquals(Collections.singletonList("http://img.tchat.example/w/10001-1.jpg"),
                host.current().getIntent().getStringArrayListExtra("img_urls"));
        host.back();
        host.click("ay_info_set_iv");
        assertTrue(host.current() instanceof InfoSetActivity);
    }

    @Test
    public void chooseHobbies() throws Exception {
        openInfo();
        host.click("ay_info_set_iv");
        host.click("ay_info_hobby_ll");
        assertTrue(host.current() instanceof HobbyActivity);
        // Saving with nothing selected gives a toast and sends no updateHobby request, even though
        // the profile already holds hobbies 1 and 2, so the picker starts with none ticked.
        host.click("保存");
        assertEquals("请选择爱好", host.toast());
        assertNull(host.server.last("user/updateHobby"));
        host.click("旅游");
        host.click("摄影");
        // The count of requests made so far, so that the reload check below looks only at calls
        // after the save.
        int mark = host.server.calls.size();
        host.click("保存");
        // The chosen ids are sent comma-joined in one field: the first choice has id 1 in the
        // profile answer, and the pair arrives as "1,3".
        assertEquals("1,3", host.server.last("user/updateHobby").fields.get("ids"));
        assertEquals("保存成功", host.toast());
        assertTrue(host.current() instanceof InfoSetActivity);
        // A successful save returns to the settings screen and requests the profile again.
        assertTrue(calledSince(mark, "user/getUserInfo"));
    }

    @Test
    public void browseFriendsMoments() throws Exception {
        logIn();
        host.click("ay_main_mine_tv");
        host.click("ft_mine_dynamic_ll");
        assertTrue(host.current() instanceof FriendCircleActivity);
        // The first moments request asks for page 1 with 10 items per page.
        assertEquals("1", host.server.last("state/searchFriendsState").fields.get("page"));
        assertEquals("10", host.server.last("state/searchFriendsState").fields.get("size"));
        assertTrue(host.texts().contains("三坊七巷的夜景真美"));
        assertTrue(host.texts().contains("周末鼓山徒步，有人一起吗"));
        // From here the moments path answers a single record, s22, for the load-more below.
        host.server.answers.put("state/searchFriendsState", "{\"code\":200,\"msg\":\"成功\",\"data\":{\"records\":[{\"stateId\":\"s22\","
                + "\"userId\":\"10002\",\"nickName\":\"林小雨\",\"content\":\"闽江夜游\",\"stateImages\":[]}]}}");
        host.more("ay_friend_refresh_rl");
        // Load-more asks for the next page, 2, and the list then has 3 rows.
        assertEquals("2", host.server.last("state/searchFriendsState").fields.get("page"));
        assertEquals(3, ((AdapterView<?>) host.find("ay_friend_list_lv")).getCount());
        // The first row's avatar opens that user's profile, which is requested with id 10002.
        host.click("item_friend_head_iv");
        assertTrue(host.current() instanceof UserInfoActivity);
        assertEquals("10002", host.server.last("user/getUserInfo").fields.get("id"));
        host.click("ay_user_dynamic_ll");
        assertTrue(host.current() instanceof DynamicActivity);
        assertEquals("10003", host.server.last("state/searchAnotherState").fields.get("friendId"));
        // Another user's moments show no delete button.
        assertEquals(View.GONE, host.find("item_friend_del_tv").getVisibility());
    }

    @Test
    public void momentsLoadMoreAfterAFailedLoad() throws Exception {
        // Both moments paths fail on their first load; each answer is removed just before its own
        // load-more, so the default answers return for that step.
        host.server.answers.put("state/searchFriendsState", FAILED);
        host.server.answers.put("state/searchAnotherState", FAILED);
        logIn();
        host.click("ay_main_mine_tv");
        host.click("ft_mine_dynamic_ll");
        host.server.answers.remove("state/searchFriendsState");
        host.more("ay_friend_refresh_rl");
        // A load-more after a failed first load still fills the list.
        assertTrue(host.texts().contains("三坊七巷的夜景真美"));
        host.click("个人动态");
        host.server.answers.remove("state/searchAnotherState");
        host.more("ay_dynamic_refresh_rl");
        // After the failed first load of the personal moments, load-more sends page 2.
        assertEquals("2", host.server.last("state/searchAnotherState").fields.get("page"));
        assertTrue(host.texts().contains("第一次来闽江边跑步"));
        // Repeats the fail-then-load-more sequence on the personal moments list through the
        // AppTest helper, with "3" as its page argument.
        failThenLoadMore("state/searchAnotherState", "ay_dynamic_refresh_rl", "3");
    }

    @Test
    public void viewAndDeleteMyMoments() throws Exception {
        openInfo();
        host.click("ay_info_set_iv");
        host.click("ay_info_dynamic_ll");
        assertTrue(host.current() instanceof DynamicActivity);
        // Own moments are requested with an empty friendId, while another user's moments send that
        // user's id.
        assertEquals("", host.server.last("state/searchAnotherState").fields.get("friendId"));
        assertTrue(host.texts().contains("第一次来闽江边跑步"));
        // Delete asks for confirmation first; the confirm button then sends deleteState with the
        // moment's id, s11.
        host.click("item_friend_del_tv");
        assertEquals("确定删除该动态？", host.text("dialog_tips"));
        host.click("dialog_confirm_btn");
        assertEquals("s11", host.server.last("state/deleteState").fields.get("stateId"));
        assertEquals("删除成功", host.toast());
    }

    /** A photo in the device's gallery. */
    private File photo(String name) throws Exception {
        // The file goes in the app's external files directory, and a second call with the same
        // name replaces the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 80 by 60 PNG is enough for the picker and the upload; try-with-resources closes
            // the stream before the file is returned, so its bytes are complete.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void editAvatarNicknameSexAndBirthday() throws Exception {
        openInfo();
        host.click("ay_info_set_iv");
        host.click("ay_info_base_ll");
        assertTrue(host.current() instanceof EditInfoActivity);
        assertEquals("林小雨", host.text("ay_edit_nickname_tv"));
        host.click("ay_edit_nickname_tv");
        // Confirming the nickname dialog while it is empty only gives a toast.
        host.click("dialog_confirm_btn");
        assertEquals("请输入新昵称", host.toast());
        host.type("dialog_name_et", "小雨");
        int mark = host.server.calls.size();
        host.click("dialog_confirm_btn");
        // Comparing with a single-entry map proves that each profile update sends only the changed
        // field.
        assertEquals(Collections.singletonMap("nickName", "小雨"), host.server.last("user/update").fields);
        assertTrue(calledSince(mark, "user/getUserInfo"));
        host.click("ay_edit_sex_tv");
        // Ticking the man box saves at once with sex "1"; no confirm step follows.
        host.click("dialog_man_cb");
        assertEquals(Collections.singletonMap("sex", "1"), host.server.last("user/update").fields);
        host.click("ay_edit_birthday_tv");
        host.set("dialog_year_wv", "1995");
        host.set("dialog_month_wv", "6");
        host.set("dialog_day_wv", "18");
        host.click("dialog_confirm_btn");
        // Wheel values 1995, 6 and 18 are sent as "1995-6-18", without zero padding.
        assertEquals(Collections.singletonMap("birthday", "1995-6-18"), host.server.last("user/update").fields);

        host.click("ay_edit_head_ll");
        // The head row opens the crop screen; the photo is picked there, and confirming uploads
        // it.
        assertTrue(host.current() instanceof CutActivity);
        host.pick(photo("me.png"));
        host.click("确定");
        // The upload's file part is recorded under "icon" as "(file)"; after the success toast the
        // edit screen is current again.
        assertEquals("(file)", host.server.last("user/updateIcon").fields.get("icon"));
        assertEquals("头像上传成功", host.toast());
        assertTrue(host.current() instanceof EditInfoActivity);
    }

    @Test
    public void managePhotoWall() throws Exception {
        openInfo();
        host.click("ay_info_set_iv");
        // An empty wall answer makes edit refuse with a toast; removing the answer afterwards
        // restores the default wall for the steps that follow.
        host.server.answers.put("wall/showPic", "{\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        host.click("ay_info_img_ll");
        assertTrue(host.current() instanceof ImgWallActivity);
        assertEquals("10001", host.server.last("wall/showPic").fields.get("userId"));
        host.click("编辑");
        assertEquals("没有可编辑的照片", host.toast());
        host.server.answers.remove("wall/showPic");
        // Row 0 of the grid leads to the picker, where two photos are picked in one go.
        host.row("ay_img_grid_gv", 0);
        int mark = host.server.calls.size();
        host.pick(photo("a.png"), photo("b.png"));
        assertEquals("(file)", host.server.last("wall/addPic").fields.get("file"));
        // After the upload the wall is requested again, which brings back w11 for the delete
        // below.
        assertTrue(calledSince(mark, "wall/showPic"));
        host.click("编辑");
        host.click("item_info_del_iv");
        // In edit mode the first delete icon sends removePic with id w11.
        assertEquals("w11", host.server.last("wall/removePic").fields.get("id"));
    }

    @Test
    public void postAMoment() throws Exception {
        // The first release below fails with the location toast and sends no createState; a moment
        // can be posted only after host.locate supplies a fix.
        logInLocated();
        host.click("ay_main_mine_tv");
        host.click("ft_mine_dynamic_ll");
        host.click("ay_friend_add_friend");
        assertTrue(host.current() instanceof ReleaseFriendActivity);
        // Empty content is checked before location.
        host.click("ay_release_release_bt");
        assertEquals("写点什么吧", host.toast());
        host.type("ay_release_content_et", "三坊七巷的灯会开始了");
        host.click("ay_release_release_bt");
        assertEquals("获取定位信息失败", host.toast());
        assertNull(host.server.last("state/createState"));

        // locate takes latitude first and then longitude: 26.0853 is sent as latitude and 119.2971
        // as longitude, and the last argument, the place name, fills the address and the area
        // field.
        host.locate(26.0853, 119.2971, "福州市", "0591", "350102", "三坊七巷");
        // The release screen is reopened after the fix, and it then shows the fix's place name.
        host.back();
        host.click("ay_friend_add_friend");
        host.type("ay_release_content_et", "三坊七巷的灯会开始了");
        assertEquals("三坊七巷", host.text("ay_release_address_tv"));
        host.row("ay_release_img_gv", 0);
        host.pick(photo("lantern.png"));
        // With this box ticked, status is sent as "0".
        host.click("ay_release_friend_cb");
        int mark = host.server.calls.size();
        host.click("ay_release_release_bt");
        Map<String, String> sent = host.server.last("state/createState").fields;
        assertEquals("三坊七巷的灯会开始了", sent.get("content"));
        assertEquals("三坊七巷", sent.get("area"));
        assertEquals("119.2971", sent.get("longitude"));
        assertEquals("26.0853", sent.get("latitude"));
        assertEquals("0", sent.get("status"));
        assertEquals("(file)", sent.get("file"));
        // A successful post returns to the moments list and requests it again.
        assertTrue(host.current() instanceof FriendCircleActivity);
        assertTrue(calledSince(mark, "state/searchFriendsState"));
    }
}
