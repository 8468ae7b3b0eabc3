package com.xg.xroot.widget.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: width in px, title size in sp.
 */
public class SwipeMenuItem {
    private Drawable background;
    private int width;
    private String title;
    /**
     * In sp. The list applies it with COMPLEX_UNIT_SP.
     */
    private int titleSize = 14;
    private int titleColor = Color.WHITE;

    /**
     * The context is not needed: the list builds the item's view with its own.
     */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        // Used as the button's layout width in px. Left at 0, the button has no width.
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    String getTitle() {
        return title;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getTitleColor() {
        return titleColor;
    }
}
