/*
 * A lazy-loaded fragment that only inflates fragment_chat_msg; init adds nothing to the base
 * setup.
 */
package com.zenverex.tchat.fragment;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseLazyFragment;

public class ChatMsgFragment extends BaseLazyFragment{

    private static String TAG="chat";



    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_chat_msg;
    }
}
