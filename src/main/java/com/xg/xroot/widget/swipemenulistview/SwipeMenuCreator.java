package com.xg.xroot.widget.swipemenulistview;

/**
 * Fills the menu of each row; called every time a row is shown.
 */
public interface SwipeMenuCreator {
    /**
     * The menu arrives empty. A row left with no items cannot be swiped open.
     */
    void create(SwipeMenu menu);
}
