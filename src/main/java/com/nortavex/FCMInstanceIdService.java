/*
 * Handles Firebase Cloud Messaging callbacks by keeping the device token and showing push
 * notifications meant for the signed-in user. onNewToken saves each new token locally in fcm_pref
 * and, when the Login preferences hold a base URL, also sends it to the server through Webservice.
 * onMessageReceived reads the data payload and checks the Login preferences for a logged-in user
 * named in the userId field. It then posts a notification whose tap opens Splashscreen with the
 * project, URL and row id extras.
 */
package com.nortavex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMInstanceIdService extends FirebaseMessagingService {

    Webservice webservice;
    String users;
    public FCMInstanceIdService() {
    }








    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        String token = s;
        // The token is saved first, so it stays available locally even when no base URL exists yet
        // to upload it.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("fcm_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("token", token);
        editor.apply();


        SharedPreferences sp= getApplicationContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
        String BASE_URL=sp.getString("BASE_URL", null);
        if(BASE_URL !=null) {
            webservice=new Webservice(BASE_URL, getApplicationContext());
            if(token !=null){
                webservice.saveToken(token);
            }
        }



    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("Notification","Notification Received");
        Log.e("Notification message",String.valueOf(remoteMessage.getData()));
        System.out.println("remoteMessage:::::::"+remoteMessage);
        // All values come from the data map, and any missing key yields null.
        String title = remoteMessage.getData().get("title");
        String msg = remoteMessage.getData().get("body");
        users=remoteMessage.getData().get("userId");
        String androidUrl=remoteMessage.getData().get("androidUrl");
        String ssno=remoteMessage.getData().get("ssno");
        String projectId=remoteMessage.getData().get("projectId");


        Log.e("NOTIFICATION DATA:",title+", "+msg+", "+androidUrl+", "+projectId);

        SharedPreferences sp = getApplicationContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
        String Unm = sp.getString("Unm", null);

        boolean isLogin = sp.getBoolean("isLogin", false);
        if(isLogin && Unm !=null){
            // This is a substring test, so a userId value of alice,bob matches a stored Unm of bob
            // and reaches each listed user.
            if(users !=null && users.contains(Unm)){
                Intent in = new Intent(getApplicationContext(), Splashscreen.class);
                System.out.println("notification received Going to splash------->");
                // If Splashscreen is already in the task, the activities above it are closed and
                // it receives this intent through onNewIntent instead of being recreated.
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                in.putExtra("projectId",projectId);
                in.putExtra("androidUrl",androidUrl);

                in.putExtra("inspection_row_id",ssno);
                in.putExtra("pushnotification","yes");

                // Request code 0 with FLAG_UPDATE_CURRENT means each new notification rewrites the
                // extras of the same pending intent, and FLAG_ONE_SHOT lets it fire only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, in, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);


                // On Android 8 and later, a notification on this channel shows only if a channel
                // with this id exists.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CHANNEL_ID_1");
                // Context.getColor exists only from API 23, so the accent colour is set only on
                // this branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder
                            .setContentTitle(title)
                            .setContentText(msg)
                            .setAutoCancel(true)
                            .setSmallIcon(getNotificationIcon())
                            .setColor(getApplicationContext().getColor(R.color.colorPrimaryDark))
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                            .setContentIntent(pendingIntent);
                }
                else {
                    builder
                            .setContentTitle(title)
                            .setContentText(msg)
                            .setAutoCancel(true)
                            .setSmallIcon(getNotificationIcon())
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                            .setContentIntent(pendingIntent);
                }

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Show the notification
                int NOTIFICATION_ID = 0;
                if(notificationManager!=null) {
                    // The fixed id of 0 makes each new notification replace the one shown before.
                    notificationManager.notify(NOTIFICATION_ID, builder.build());
                }
            }
        }
    }

    private int getNotificationIcon() {
        // From Lollipop on, small icons are drawn only from their alpha channel, so
        // ic_notification_icon is used there and logo_small on older versions.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_notification_icon : R.drawable.logo_small;
    }
}
