// Stand-in for the NetEase IM UI kit's SessionCustomization (not served here): the chat screen's actions and title
// bar buttons.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

public class SessionCustomization {
    public ArrayList<BaseAction> actions;
    public ArrayList<OptionsButton> buttons;

    public static abstract class OptionsButton {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
