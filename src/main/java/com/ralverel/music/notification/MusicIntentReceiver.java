/*
 * A BroadcastReceiver for the media-button PendingIntent that MediaService registers. It accepts
 * only an intent with the expected action, takes the KeyEvent from the extras, and acts once per
 * key press. Next, previous, stop, pause and play are forwarded to the transport controls of the
 * shared MediaControllerCompat, which reach the session callback. This relies on
 * MediaService.onCreate having stored that controller.
 */
package com.ralverel.music.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class MusicIntentReceiver extends BroadcastReceiver {

    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String decrypt(String strInfo) {
        String resultStr = "";
        try {
            String hex = strInfo;
            int len = hex.length() / 2;
            byte[] bresultStrytes = new byte[len];
            byte dest;
            char[] chars = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                dest = (byte) ((("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1]))));
                bresultStrytes[i] = dest;
            }
            // This method uses the same chained-XOR scheme as MediaService.stringDecrypt, but the
            // first byte is XORed with 7 and every later byte with 127.
            byte q = (byte) 127;
            byte a = (byte) (7 ^ bresultStrytes[0]);
            bresultStrytes[0] = a;
            for (int i = 1; i < len; i++) {
                // The XOR is done in int and narrowed back to byte on the next line.
                int leftTemp = a ^ bresultStrytes[i];
                byte c = (byte) ((byte) (leftTemp) ^ q);
                bresultStrytes[i] = c;
                a = c;
            }
            resultStr = new String(bresultStrytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }


    public MusicIntentReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (!intentAction.equals(decrypt(""))) {
            return;
        }
        KeyEvent event = (KeyEvent) intent.getExtras().get(decrypt(""));
        // ACTION_UP events are dropped, so each press triggers one command, not two.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        int keycode = event.getKeyCode();
        switch (keycode) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                MediaNotificationManager.getInstance().mediaController.getTransportControls().skipToNext();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                MediaNotificationManager.getInstance().mediaController.getTransportControls().skipToPrevious();
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                MediaNotificationManager.getInstance().mediaController.getTransportControls().stop();
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                MediaNotificationManager.getInstance().mediaController.getTransportControls().pause();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                MediaNotificationManager.getInstance().mediaController.getTransportControls().play();
                break;
            // Other key codes, including play/pause toggles, are ignored.
            default:
                break;
        }
    }
}
