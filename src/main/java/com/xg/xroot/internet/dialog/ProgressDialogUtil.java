package com.xg.xroot.internet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xg.xroot.utils.LogCat;

/**
 * One shared wait dialog: a second show while one is up keeps the first, and stop is a no-op when
 * nothing shows. Only an Activity that is not finishing gets a dialog.
 */
public class ProgressDialogUtil {
    private static Dialog mDialog;

    public static void showWaitDialog(Context context, String msg) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            if (mDialog.getOwnerActivity() == context) {
                return;
            }
            stopWaitDialog();
        }
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        if (msg != null && !msg.isEmpty()) {
            TextView msgTv = new TextView(context);
            msgTv.setText(msg);
            msgTv.setTextColor(Color.WHITE);
            msgTv.setPadding(0, padding / 2, 0, 0);
            layout.addView(msgTv);
        }

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);
        mDialog.setOwnerActivity((Activity) context);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.show();
    }

    public static void stopWaitDialog() {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                // The owner activity may already be gone.
                LogCat.e("ProgressDialogUtil", e.toString());
            }
            mDialog = null;
        }
    }
}
