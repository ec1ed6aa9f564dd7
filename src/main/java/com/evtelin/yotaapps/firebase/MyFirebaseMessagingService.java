/*
 * Receives Firebase Cloud Messaging data messages about service deals and chats and turns each one
 * into either a system notification or an in-app broadcast. onMessageReceived first flags a new
 * notification in shared preferences, then copies the payload's string fields into a
 * ServiceTakenModel. An action_type of 6 or 7 marks a chat message: the four-argument
 * sendNotification routes it to a chat screen, or it goes out as a local "update-message"
 * broadcast when a chat screen is open. Every other action goes to the three-argument
 * sendNotification, which picks the target screen from the status field. Both methods post under
 * notification id 0 on the "YOTA" channel.
 */
package com.evtelin.yotaapps.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.database.DatabaseHelper;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.TimeUtils;
import com.evtelin.yotaapps.view.serviceprocess.ChatBuyerActivity;
import com.evtelin.yotaapps.view.serviceprocess.ChatSellerActivity;
import com.evtelin.yotaapps.view.serviceprocess.DealServiceActivity;
import com.evtelin.yotaapps.view.serviceprocess.DoneServiceBuyerActivity;
import com.evtelin.yotaapps.view.serviceprocess.DoneServiceSellerActivity;
import com.evtelin.yotaapps.view.serviceprocess.HireServiceActivity;
import com.evtelin.yotaapps.view.serviceprocess.ResultServiceProblemUserActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    DatabaseHelper helper;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            // The isNotifNew flag is written before any payload parsing, so it is set even when
            // later steps throw. commit writes it synchronously.
            pref = getSharedPreferences("YOTANOTIFPREF", 0);
            editor = getSharedPreferences("YOTANOTIFPREF", 0).edit();
            editor.putBoolean("isNotifNew", true);
            editor.commit();

            helper = new DatabaseHelper(this);

            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Every field is read as a string and is null when the payload lacks that key. The
            // model setters receive such nulls as they are.
            Map<String, String> dataPayload = remoteMessage.getData();

            String senderMemberId = dataPayload.get("sender_member_id");
            String dateTime = dataPayload.get("date_time");
            String serverId = dataPayload.get("server_id");
            String memberId = dataPayload.get("member_id");
            String serviceTakenId = dataPayload.get("service_taken_id");
            String message = dataPayload.get("message");
            String actionType = dataPayload.get("action_type");
            String description = dataPayload.get("description");
            String files1 = dataPayload.get("files1");
            String files2 = dataPayload.get("files2");
            String files3 = dataPayload.get("files3");
            String serviceId = dataPayload.get("service_id");
            String buyerId = dataPayload.get("buyer_id");
            String buyerName = dataPayload.get("buyer_name");
            String sellerId = dataPayload.get("seller_id");
            String sellerName = dataPayload.get("seller_name");
            String minPrice = dataPayload.get("min_price");
            String maxPrice = dataPayload.get("max_price");
            String status = dataPayload.get("status");
            String priceOffers = dataPayload.get("price_offers");
            String isSeller = dataPayload.get("is_seller");
            String replyReasonStrings = dataPayload.get("reply_reason");
            // parseBoolean yields true only for "true" in any letter case, so a missing or
            // different reply_reason value gives false.
            boolean replyReason = Boolean.parseBoolean(replyReasonStrings);

            // action_type must be present, because a null actionType throws here and the outer
            // catch ends handling with nothing shown. Values 6 and 7 take the chat path, which
            // keeps the raw date_time and records the sender, the recipient, the deal description
            // and up to three file references.
            if (actionType.equals("7") || actionType.equals("6")) {
                ServiceTakenModel sm = new ServiceTakenModel();
                sm.setFrom_id(senderMemberId);
                sm.setTo_id(memberId);
                sm.setMessage(message);
                sm.setId(serviceTakenId);
                sm.setService_id(serviceId);
                sm.setMinPrice(minPrice);
                sm.setMaxPrice(maxPrice);
                sm.setBuyer_id(buyerId);
                sm.setBuyer_name(buyerName);
                sm.setSeller_id(sellerId);
                sm.setSeller_name(sellerName);
                sm.setDate_time(dateTime);
                sm.setStatus(status);
                sm.setFromServer(true);
                sm.setReplyReason(replyReason);
                sm.setDealDescription(description);
                sm.setImage1(files1);
                sm.setImage2(files2);
                sm.setImage3(files3);

                // A message the current user sent produces neither a notification nor a broadcast.
                // The stored user id is compared with equals, so a null sender id never matches
                // and still notifies.
                if (!PreferenceUtils.getInstance(this).getUserID("").equals(senderMemberId)) {
                    if (!BaseApplication.isChatActivityOpen()) {
                        sendNotification("Notifikasi", message, sm, actionType);
                    } else {
                        // With a chat screen open, the model travels in the "model" extra of a
                        // local broadcast to in-process receivers of "update-message", and no
                        // notification is posted.
                        Intent broadcast = new Intent("update-message");
                        broadcast.putExtra("model", sm);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
                    }
                }
            } else {
                // Non-chat events always notify, with no sender check. The date is converted with
                // TimeUtils.convertDateNames, the message becomes recent_chat, and read is set to
                // "0" with the title "Service".
                ServiceTakenModel sm = new ServiceTakenModel();
                sm.setId(serviceTakenId);
                sm.setService_id(serviceId);
                sm.setBuyer_id(buyerId);
                sm.setBuyer_name(buyerName);
                sm.setSeller_id(sellerId);
                sm.setSeller_name(sellerName);
                sm.setDate_time(TimeUtils.convertDateNames(dateTime));
                sm.setMinPrice(minPrice);
                sm.setMaxPrice(maxPrice);
                sm.setPrice_offers(priceOffers);
                sm.setStatus(status);
                sm.setRecent_chat(message);
                sm.setSeller(isSeller);
                sm.setRead("0");
                sm.setTitle("Service");
                sm.setReplyReason(replyReason);
                sendNotification("Notifikasi", message, sm);
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param body FCM message body received.
     */

    private void sendNotification(String title, String body, ServiceTakenModel sm, String serviceType) {

        try {
            Intent intent;

            // actionType 6 opens ChatSellerActivity, and 7, the only other value that reaches
            // here, opens ChatBuyerActivity. Both receive the model in the "model" extra.
            if (serviceType.equals("6")) {
                intent = new Intent(this, ChatSellerActivity.class);
                intent.putExtra("model", sm);
            } else {
                intent = new Intent(this, ChatBuyerActivity.class);
                intent.putExtra("model", sm);
            }

            // Request code 0 with FLAG_ONE_SHOT means the pending intent can be sent only once, so
            // tapping the notification launches the chat a single time.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);


            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is registered again on every call under the fixed id "YOTA", and
                // setChannelId ties the builder to it. The vibration pattern alternates wait and
                // vibrate durations in milliseconds, starting with a wait.
                NotificationChannel notificationChannel = new NotificationChannel("YOTA",
                        "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationBuilder.setChannelId("YOTA");
                notificationManager.createNotificationChannel(notificationChannel);
            }


            // Both sendNotification methods use id 0, so each new notification replaces the one
            // already shown rather than stacking.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {


        }
    }

    private void sendNotification(String title, String body, ServiceTakenModel sm) {

        try {
            Intent intent = null;
            Context context = getApplicationContext();

            // status is required, since a null value throws and the catch below drops the
            // notification. The checks are separate ifs on distinct values, so at most one sets
            // the intent. For example, status "2" opens ChatBuyerActivity, while status "5" opens
            // ResultServiceProblemUserActivity with only the id extra.
            String status = sm.getStatus();
            if (status.equals("7")) {
                intent = new Intent(context, HireServiceActivity.class);
                intent.putExtra("model", sm);
            }
            if (status.equals("1")) {
                intent = new Intent(context, DealServiceActivity.class);
                intent.putExtra("model", sm);
            }
            if (status.equals("2")) {
                intent = new Intent(context, ChatBuyerActivity.class);
                intent.putExtra("model", sm);
            }
            if (status.equals("3")) {

                // getSeller holds the is_seller payload value. "0" opens the seller's completion
                // screen and any other value opens the buyer's; a null value throws, and no
                // notification is posted.
                if (sm.getSeller().equals("0")) {
                    intent = new Intent(context, DoneServiceSellerActivity.class);
                    intent.putExtra("model", sm);
                } else {
                    intent = new Intent(context, DoneServiceBuyerActivity.class);
                    intent.putExtra("model", sm);
                }
            }
            if (status.equals("5")) {
                intent = new Intent(context, ResultServiceProblemUserActivity.class);
                intent.putExtra("id", sm.getId());
            }
            if (status.equals("4")) {

                // The is_seller rule from status 3 applies here: "0" opens the seller chat, and
                // any other value opens the buyer chat.
                if (sm.getSeller().equals("0")) {
                    intent = new Intent(context, ChatSellerActivity.class);
                    intent.putExtra("model", sm);
                } else {
                    intent = new Intent(context, ChatBuyerActivity.class);
                    intent.putExtra("model", sm);
                }
            }
            if (status.equals("6")) {

                    intent = new Intent(context, ChatSellerActivity.class);
                    intent.putExtra("model", sm);

            }

            // FLAG_UPDATE_CURRENT with request code 0 makes a matching existing pending intent
            // take this intent's extras, so a tap opens the newest model.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
            // The notification is always built, but it is posted only when the stored notification
            // switch, read with true passed as its argument, is on.
            boolean notif = PreferenceUtils.getInstance(context).getNotificationOn(true);
            if (notif) {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("YOTA",
                            "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationBuilder.setChannelId("YOTA");
                    notificationManager.createNotificationChannel(notificationChannel);
                }


                // Reusing id 0 replaces whatever notification either method posted before.
                notificationManager.notify(0, notificationBuilder.build());
            }
        } catch (Exception e) {


        }
    }
}
