/*
 * One shared holder of playback state: the playlist as MediaItems, the index into it, the media
 * session and the controller. play() turns song maps into playlist items and asks the controller
 * to skip to the chosen queue item, which the session callback turns into playback.
 * updateNotification rebuilds the media notification on each state change, with previous, play or
 * pause, and next buttons. Each button is a broadcast to MusicIntentReceiver. mediaSession and
 * mediaController must be set before either method runs.
 */
package com.ralverel.music.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import com.ralverel.musicsearch.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The one playback state: the playlist, MediaService's session, the controller the screens use, and the notification. */
public class MediaNotificationManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share one state.
     */
    private static final MediaNotificationManager INSTANCE = new MediaNotificationManager();
    private static final String CHANNEL = "playback";
    /**
     * The same id goes to startForeground and notify, so each update replaces the single
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Static and set by updateNotification, so it reflects the state last shown in the
     * notification.
     */
    public static boolean isPlaying;

    /**
     * Replaced with a new list on each play() call; code still holding the old list keeps the old
     * songs.
     */
    public List<MediaBrowserCompat.MediaItem> playlist = new ArrayList<>();
    /**
     * SessionCallback sets this to one less than the chosen item before calling next(), which
     * moves it on to the chosen song.
     */
    public int currentIndex;
    /**
     * Both references are dereferenced by play and updateNotification, so they must be non-null
     * first.
     */
    public MediaSessionCompat mediaSession;
    public MediaControllerCompat mediaController;

    public static MediaNotificationManager getInstance() {
        return INSTANCE;
    }

    /** Puts the songs in the playlist and plays the one at index; a song's id, title and artist are read under the keys. */
    public void play(ArrayList<HashMap<String, Object>> songs, int index, String idKey, String titleKey, String artistKey) {
        // String.valueOf turns a missing field into the text null instead of failing.
        playlist = new ArrayList<>();
        for (HashMap<String, Object> song : songs) {
            playlist.add(new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder()
                    .setMediaId(String.valueOf(song.get(idKey)))
                    .setTitle(String.valueOf(song.get(titleKey)))
                    .setSubtitle(String.valueOf(song.get(artistKey)))
                    .build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        // Reaches SessionCallback.onSkipToQueueItem, which sets currentIndex to index minus one
        // and calls next. For example, index 3 sets currentIndex to 2, and next moves it to 3.
        mediaController.getTransportControls().skipToQueueItem(index);
    }

    /** Shows the song and its buttons; the service stays in the foreground while it plays. */
    public void updateNotification(MediaService service, MediaBrowserCompat.MediaItem item, int state) {
        // Derived only from the state passed in: anything but STATE_PLAYING, such as paused or
        // buffering, counts as not playing.
        isPlaying = state == PlaybackStateCompat.STATE_PLAYING;
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android 8.0 (API 26). Creating an existing channel
        // again leaves it in place, so this can run on every update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, service.getString(R.string.tool_music), NotificationManager.IMPORTANCE_LOW));
        }
        // The actions are previous, play or pause, then next, in that order, matching the
        // compact-view indices 0, 1 and 2 set below.
        Notification notification = new NotificationCompat.Builder(service, CHANNEL)
                .setSmallIcon(R.drawable.ic_music)
                .setContentTitle(item.getDescription().getTitle())
                .setContentText(item.getDescription().getSubtitle())
                .setLargeIcon(MediaService.getBitmap(service))
                .addAction(android.R.drawable.ic_media_previous, null, button(service, KeyEvent.KEYCODE_MEDIA_PREVIOUS))
                .addAction(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, null,
                        button(service, isPlaying ? KeyEvent.KEYCODE_MEDIA_PAUSE : KeyEvent.KEYCODE_MEDIA_PLAY))
                .addAction(android.R.drawable.ic_media_next, null, button(service, KeyEvent.KEYCODE_MEDIA_NEXT))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken()).setShowActionsInCompactView(0, 1, 2))
                .build();
        // While playing, startForeground keeps the service in the foreground. Otherwise
        // stopForeground(false) drops that status but keeps the notification, and notify updates
        // it so the buttons stay available.
        if (isPlaying) {
            service.startForeground(NOTIFICATION_ID, notification);
        } else {
            service.stopForeground(false);
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    /** The media-button broadcast that MusicIntentReceiver hands to the transport controls. */
    private static PendingIntent button(Context context, int keycode) {
        // Each button carries an ACTION_DOWN key event with its own keycode as an extra.
        Intent intent = new Intent(context, MusicIntentReceiver.class).setAction(MusicIntentReceiver.decrypt(""))
                .putExtra(MusicIntentReceiver.decrypt(""), new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
        // The keycode doubles as the request code, giving each button its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one, and FLAG_IMMUTABLE is
        // required from Android 12.
        return PendingIntent.getBroadcast(context, keycode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
