// Stand-in for the Unity player (com.unity3d.player), which is not served (it is exported with a
// Unity project and runs native code): a plain stand-in; the view shows nothing, and
// UnitySendMessage records each message (read back through getSentMessages, a hook of this
// stand-in for tests).
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    private static final List<String[]> sentMessages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    /** Would call method on the scene's gameObject with message; records {gameObject, method, message}. */
    public static synchronized void UnitySendMessage(String gameObject, String method, String message) {
        sentMessages.add(new String[]{gameObject, method, message});
    }

    /** Stand-in hook: the messages sent so far, oldest first, each {gameObject, method, message}. */
    public static synchronized List<String[]> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    /** Stand-in hook: forgets the recorded messages. */
    public static synchronized void clearSentMessages() {
        sentMessages.clear();
    }
}
