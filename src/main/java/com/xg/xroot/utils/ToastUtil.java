/*
 * Shows short toasts from the application context. One method shows a custom centered toast
 * inflated from a layout, throttled to at most one per second; the other shows a plain system
 * toast for a resource id or a string.
 */
package com.xg.xroot.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xg.xroot.R;
import com.xg.xroot.jack.KingApplication;

public class ToastUtil {

    /**
     * Time in ms of the last custom toast shown; it starts at 0, so the first call passes the
     * check.
     */
    private static long lastToastTime;

    /**
     * 显示自定义土丝
     *
     * @param popInfo 吐丝内容
     */
    public static void ToastInfo(String popInfo) {
        long toastTimeBuff = System.currentTimeMillis();
        // Calls made 1000 ms or less after the last shown toast are dropped: if one was shown at
        // 5000, a call at 5800 is skipped and a call at 6001 shows.
        if (toastTimeBuff - lastToastTime > 1000) {
            View diyView = LayoutInflater.from(KingApplication.getAppContext()).inflate(R.layout.king_toast, null);
            TextView diyText = diyView.findViewById(R.id.txt_context);
            diyText.setText(popInfo);
            Toast toast = new Toast(KingApplication.getAppContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(diyView);
            toast.show();
            // Updated only when a toast is shown, so dropped calls do not extend the quiet period.
            lastToastTime = toastTimeBuff;
        }
    }

    /**
     * 系统土丝显示
     *
     * @param info 土丝字符串
     */
    public static <E> void ToastSystemInfo(E info) {
        // An Integer is taken as a string resource id; other types show nothing, and these calls
        // are not throttled.
        if (info instanceof Integer) {
            Toast.makeText(KingApplication.getAppContext(), (Integer) info, Toast.LENGTH_SHORT).show();
        }
        if (info instanceof String) {
            Toast.makeText(KingApplication.getAppContext(), (String) info, Toast.LENGTH_SHORT).show();
        }
    }
}
