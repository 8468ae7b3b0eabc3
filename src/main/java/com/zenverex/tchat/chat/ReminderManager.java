package com.zenverex.tchat.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the unread message count from the recent contacts to the screens showing a badge.
 */
public class ReminderManager {
    private static ReminderManager instance;
    /**
     * A callback stays referenced here until it is removed with register false.
     */
    private List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    /**
     * synchronized so that two threads cannot each create their own instance.
     */
    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public void updateSessionUnreadNum(int count) {
        // Iterates the live list, so a callback must not register or unregister inside
        // onUnreadNumChanged, or the loop throws ConcurrentModificationException. With no
        // callbacks, the count is dropped.
        for (UnreadNumChangedCallback callback : callbacks) {
            callback.onUnreadNumChanged(count);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback, boolean register) {
        if (register) {
            // There is no duplicate check. Registering twice delivers each count twice, and one
            // removal drops only one copy.
            callbacks.add(callback);
        } else {
            callbacks.remove(callback);
        }
    }

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(int count);
    }
}
