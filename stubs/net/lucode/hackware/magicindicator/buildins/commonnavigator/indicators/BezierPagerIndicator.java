// Stand-in for MagicIndicator (not served here): drawn here as the sliding line of LinePagerIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;

public class BezierPagerIndicator extends LinePagerIndicator {

    public BezierPagerIndicator(Context context) {
        super(context);
    }
}
