package com.xg.xroot.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown, left to right, when a row is swiped to the left.
 */
public class SwipeMenu {
    private List<SwipeMenuItem> menuItems = new ArrayList<>();

    /**
     * Only the list creates menus, a new one each time a row is bound.
     */
    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
