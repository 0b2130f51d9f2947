/*
 * Holds a process-wide Unity-started flag and sends JSON strings to a fixed Unity object and
 * method.
 */
package com.alnoren.meta.module.meta;

import com.unity3d.player.UnityPlayer;

public class UnityUtils {
    public static boolean isStartUnity = false;

    public static void SendMessage(String json) {
        UnityPlayer.UnitySendMessage("AndroidManager", "GetPlayerCollectionCallBack", json);
    }
}
