/*
 * Opens a Zendesk chat screen for the current user. The one-argument form reads the name and email
 * from SPUtilHelper. The full form builds visitor info and a department named after the app,
 * installs them as the global chat providers configuration, then starts the messaging activity
 * with the chat engine.
 */
package com.alnoren.meta.util;

import android.app.Activity;

import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.alnoren.meta.R;
import com.zendesk.logger.Logger;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.chat.VisitorInfo;
import zendesk.messaging.MessagingActivity;

public class ZendeskHelper {

    public static void openZendeskChat(Activity activity) {

        openZendeskChat(activity, SPUtilHelper.getUserName(), SPUtilHelper.getUserEmail());

    }

    public static void openZendeskChat(Activity activity, String name, String email) {


        // Agent availability checking is disabled, so the chat opens without first checking
        // whether agents are online.
        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withAgentAvailabilityEnabled( false )
                .build();

        VisitorInfo visitorInfo = VisitorInfo.builder()
                .withName(name)
                .withEmail(email)

                .build();

        ChatProvidersConfiguration chatProvidersConfiguration = ChatProvidersConfiguration.builder()
                .withVisitorInfo(visitorInfo)
                .withDepartment( activity.getString( R.string.app_name ))
                .build();

        // Set on the shared Chat instance before the activity starts, so the session picks up this
        // visitor and department.
        Chat.INSTANCE.setChatProvidersConfiguration( chatProvidersConfiguration );

        MessagingActivity.builder()
                .withEngines( ChatEngine.engine() )
                .show( activity, chatConfiguration );

        // Turns on Zendesk SDK logging after the chat screen has been requested.
        Logger.setLoggable(true);

    }
}
