/*
 * Tests the home tab and the screens it leads to: the located or chosen city, the three lists and
 * their detail screens, the filtered browse screens, keyword search, the map of nearby orders and
 * the nearby-people tab. Each test logs in with or without a device location, drives the app
 * through `host`, and checks the fields sent on a request path, which activity a tap brings to the
 * front and which texts show. Some tests set a failing answer on a path before a screen loads and
 * remove it afterwards, to check that loading more still works after a failed first page.
 */
package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.MapView;
import com.zenverex.tchat.activity.CityActivity;
import com.zenverex.tchat.activity.FindPersonActivity;
import com.zenverex.tchat.activity.GameDetailActivity;
import com.zenverex.tchat.activity.HaveTimeActivity;
import com.zenverex.tchat.activity.JoinGameActivity;
import com.zenverex.tchat.activity.MainActivity;
import com.zenverex.tchat.activity.SaleInfoActivity;
import com.zenverex.tchat.activity.SaleOrderActivity;
import com.zenverex.tchat.activity.SearchActivity;
import com.zenverex.tchat.activity.UserInfoActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 to 14: home, city, browsing offers, search, the map of nearby orders, nearby people. */
public class HomeTest extends AppTest {
    /**
     * The search screen acts only on the keyboard's action key, which `host.enter` presses with
     * the field's own IME action, so typing alone sends nothing.
     */
    private void search(String text) throws Exception {
        host.type("ay_search_search_et", text);
        host.enter("ay_search_search_et");
    }

    @Test
    public void homeShowsTheLocatedCityAndOpensEachRow() throws Exception {
        logInLocated();
        assertEquals("福州市", host.text("ft_index_address_tv"));
        // The located city 福州市 is sent as city code "0591" on the home lists.
        assertEquals("0591", sent("saletime/searchSaleTime").get("city"));
        assertEquals("30", sent("activity/searchActivity").get("size"));
        assertTrue(host.texts().containsAll(Arrays.asList("林小雨", "陈浩", "周末三坊七巷剧本杀", "人数:3/8")));
        assertTrue(host.server.last("banner/getIndexBanner") != null);
        // Each home list opens its own detail screen; `back` returns to home before the next row
        // is tapped.
        host.row("ft_index_find_lv", 0);
        assertTrue(host.current() instanceof SaleInfoActivity);
        assertEquals("s201", sent("saletime/saleTimeDetail").get("orderId"));
        host.back();
        host.row("ft_index_time_lv", 0);
        assertTrue(host.current() instanceof SaleOrderActivity);
        assertEquals("b301", sent("searchBuyTimeOne").get("orderId"));
        host.back();
        host.row("ft_index_join_lv", 0);
        assertTrue(host.current() instanceof GameDetailActivity);
        assertEquals("a401", sent("activity/getActivity").get("activityId"));
        assertEquals("t401", sent("teamInfo").get("teamId"));
        host.back();
        // Pulling down the refresh layout reloads the request list with a page size of 10, while
        // the activity list was asked for 30.
        host.refresh("ft_index_refresh_rl");
        assertEquals("10", sent("searchBuyTime").get("size"));
    }

    @Test
    public void homeWithoutALocationShowsLocating() throws Exception {
        logIn();
        assertEquals("定位中", host.text("ft_index_address_tv"));
        // With no location given the city label keeps its placeholder and the failure is shown as
        // a toast.
        assertTrue(ShadowToast.showedToast("获取位置失败,请开启位置服务"));
    }

    @Test
    public void choosingACityReloadsHome() throws Exception {
        logInLocated();
        host.click("ft_index_address_tv");
        assertTrue(host.current() instanceof CityActivity);
        // The city list is requested with the initials "#".
        assertEquals("#", sent("region/getPinyin").get("initials"));
        assertTrue(host.texts().containsAll(Arrays.asList("热门城市", "B", "F", "X")));
        // Choosing a city closes the list back to `MainActivity` and reloads home with the new
        // city's code, here "1302".
        host.click("厦门市");
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("厦门市", host.text("ft_index_address_tv"));
        assertEquals("1302", sent("saletime/searchSaleTime").get("city"));
        host.click("ft_index_address_tv");
        // Row 0 of the hot-city grid is 北京市, whose code "1101" then goes on the activity search.
        host.row("ay_city_hot_gv", 0);
        assertEquals("北京市", host.text("ft_index_address_tv"));
        assertEquals("1101", sent("activity/searchActivity").get("city"));
    }

    @Test
    public void browseOffersWithFilters() throws Exception {
        logInLocated();
        host.click("ft_index_find_more");
        assertTrue(host.current() instanceof FindPersonActivity);
        assertEquals("2", sent("banner/getTypeBanner").get("bannerType"));
        assertEquals("0591", sent("region/getDistrict").get("cityId"));
        host.click("ay_find_time_tv");
        // Picking an end time before a start time is refused with a toast.
        host.click("ay_find_end_time");
        assertEquals("请先选择开始时间", host.toast());
        host.click("ay_find_start_time");
        // Confirms the start-time picker at its default value.
        host.click("确定");
        host.click("ay_find_project_tv");
        host.click("桌游");
        host.click("ay_find_sex_tv");
        host.click("女");
        host.click("ay_find_age_tv");
        host.click("18-25岁");
        host.click("ay_find_area_tv");
        host.click("仓山区");
        host.click("ay_find_search_tv");
        Map<String, String> form = sent("saletime/searchSaleTime");
        // Each chosen label is sent as an id: 桌游 as project 2, 女 as sex 2, 18-25岁 as minAge 18 and
        // 仓山区 as district 350104.
        assertEquals("2", form.get("projectIds"));
        assertEquals("2", form.get("sex"));
        assertEquals("18", form.get("minAge"));
        assertEquals("350104", form.get("districtIds"));
        // The start date is sent in the form yyyy-MM-dd HH:mm.
        assertTrue(form.get("searchStartDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Loading more at the end of the list asks for page 2.
        host.more("ay_find_refresh_rl");
        assertEquals("2", sent("saletime/searchSaleTime").get("page"));
        host.row("ay_find_list_lv", 1);
        assertEquals("s202", sent("saletime/saleTimeDetail").get("orderId"));
    }

    @Test
    public void browseRequestsAndActivitiesWithFilters() throws Exception {
        logInLocated();
        host.click("ft_index_have_tv");
        assertTrue(host.current() instanceof HaveTimeActivity);
        assertEquals("3", sent("banner/getTypeBanner").get("bannerType"));
        host.click("ay_have_sex_tv");
        host.click("男");
        host.click("ay_have_search_tv");
        // 男 is sent as sex "1".
        assertEquals("1", sent("searchBuyTime").get("sex"));
        host.refresh("ay_have_refresh_rl");
        // A pull-down refresh asks for page 1 again.
        assertEquals("1", sent("searchBuyTime").get("page"));
        host.row("ay_have_list_lv", 0);
        assertTrue(host.current() instanceof SaleOrderActivity);
        host.back();
        // Two backs: from the order detail to the list, then to home.
        host.back();
        // The first page of the reopened list fails; once the failing answer is removed, loading
        // more asks for page 2 and the list then shows rows.
        host.server.answers.put("searchBuyTime", FAILED);
        host.click("ft_index_have_tv");
        host.server.answers.remove("searchBuyTime");
        host.more("ay_have_refresh_rl");
        assertEquals("2", sent("searchBuyTime").get("page"));
        assertTrue(host.texts().contains("陈浩"));
        host.back();
        host.click("ft_index_join_tv");
        assertTrue(host.current() instanceof JoinGameActivity);
        assertEquals("4", sent("banner/getTypeBanner").get("bannerType"));
        host.click("ay_join_num_tv");
        // "2-8" is sent as minPeople 2 and "0~500" as maxPrice 500.
        host.click("2-8");
        host.click("ay_join_price_tv");
        host.click("0~500");
        host.click("ay_join_search_tv");
        Map<String, String> form = sent("activity/searchActivity");
        assertEquals("2", form.get("minPeople"));
        assertEquals("500", form.get("maxPrice"));
        host.row("ay_join_list_lv", 0);
        assertTrue(host.current() instanceof GameDetailActivity);
        assertEquals("t401", sent("teamInfo").get("teamId"));
    }

    @Test
    public void searchByKeywordOpensEachKindOfResult() throws Exception {
        logInLocated();
        host.click("ft_index_search_ll");
        assertTrue(host.current() instanceof SearchActivity);
        // An empty keyword is refused with a toast and sends no search request at all.
        search("");
        assertEquals("请输入搜索内容", host.toast());
        assertNull(host.server.last("orders/searchBlurry"));
        search("陈");
        assertEquals("陈", sent("orders/searchBlurry").get("text"));
        assertEquals("0591", sent("orders/searchBlurry").get("cityId"));
        // The four result rows, in order, open a game, a sale order, a sale offer and a user
        // profile; `back` after each returns to the results for the next row.
        Class<?>[] screens = {GameDetailActivity.class, SaleOrderActivity.class, SaleInfoActivity.class, UserInfoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            host.row("ay_search_list_lv", i);
            assertEquals(screens[i], host.current().getClass());
            host.back();
        }
        assertEquals("10003", sent("user/getUserInfo").get("id"));
    }

    @Test
    public void nearbyOrdersOnTheMapOpenTheirDetails() throws Exception {
        logInLocated();
        // The map opens on orderType 4, sending the coordinates stored at log in.
        host.click("ft_index_map_iv");
        Map<String, String> form = sent("orders/searchNear");
        assertEquals("4", form.get("orderType"));
        assertEquals("26.08", form.get("latitude"));
        assertEquals("119.3", form.get("longitude"));
        host.click("ay_around_organize_tv");
        assertEquals("3", sent("orders/searchNear").get("orderType"));
        // Markers are tapped by the order the screen added them: the first opens a sale offer, the
        // second a game.
        host.marker(0);
        assertTrue(host.current() instanceof SaleInfoActivity);
        assertEquals("s201", sent("saletime/saleTimeDetail").get("orderId"));
        host.back();
        host.marker(1);
        assertTrue(host.current() instanceof GameDetailActivity);
        assertEquals("t401", sent("teamInfo").get("teamId"));
    }

    @Test
    public void quickTabSwitchesOnTheMapShowOnlyTheLastOrders() throws Exception {
        logInLocated();
        host.click("ft_index_map_iv");
        // Both tabs are tapped without settling in between, so their two searches overlap.
        host.find("ay_around_organize_tv").performClick();
        host.find("ay_around_buy_tv").performClick();
        // Sleeps in real time so the background calls can run, then polls up to 100 times, 100 ms
        // apart, until at least two markers show.
        Thread.sleep(500);
        host.settle();
        List<?> markers = ((AMapShadows.Map) Shadow.extract(((MapView) host.find("ay_around_map_mv")).getMap())).markers;
        for (int i = 0; i < 100 && markers.size() < 2; i++) {
            Thread.sleep(100);
            host.settle();
        }
        // A last wait lets any late answer for the earlier tab arrive; exactly 2 markers means it
        // neither added nor kept markers of its own.
        Thread.sleep(300);
        host.settle();
        assertEquals(2, markers.size());
    }

    @Test
    public void nearbyPeopleUseTheStoredLocation() throws Exception {
        logInLocated();
        host.click("ay_main_nearby_tv");
        // The nearby-people search sends the same coordinates stored at log in.
        Map<String, String> form = sent("user/nearPeople");
        assertEquals("119.3", form.get("longitude"));
        assertEquals("26.08", form.get("latitude"));
        assertTrue(host.texts().containsAll(Arrays.asList("林小雨", "650m")));
        // Loading more asks for page 2, and row 1 opens user 10003.
        host.more("ft_nearby_refresh_rl");
        assertEquals("2", sent("user/nearPeople").get("page"));
        host.row("ft_nearby_list_lv", 1);
        assertTrue(host.current() instanceof UserInfoActivity);
        assertEquals("10003", sent("user/getUserInfo").get("id"));
    }

    @Test
    public void nearbyPeopleLoadMoreAfterAFailedFirstPage() throws Exception {
        // The first page fails at log in; after the failing answer is removed, loading more must
        // still fill the list.
        host.server.answers.put("user/nearPeople", FAILED);
        logInLocated();
        host.click("ay_main_nearby_tv");
        host.server.answers.remove("user/nearPeople");
        host.more("ft_nearby_refresh_rl");
        assertTrue(host.texts().contains("林小雨"));
        failThenLoadMore("user/nearPeople", "ft_nearby_refresh_rl", "3");
    }
}
