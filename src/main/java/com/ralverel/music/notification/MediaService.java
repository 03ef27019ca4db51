/*
 * A media browser service that owns one static MediaPlayer and a MediaSessionCompat, sharing both
 * with the MediaNotificationManager singleton, which also holds the playlist and currentIndex.
 * onCreate must run first: it builds the session, publishes its token, registers the session
 * callback and the media-button receiver, and only then creates the player. play() either resumes
 * a paused player or resets it and fetches the current item asynchronously through PlayCallback.
 * pause, stop, seekTo, next and prev each drive the player and report the result through
 * setPlayState, which pushes a fresh PlaybackStateCompat to the session. Track completion advances
 * the playlist through next().
 */
package com.ralverel.music.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import java.util.HashMap;
import java.util.List;

import http.HttpRequest;

public class MediaService extends MediaBrowserServiceCompat {

    private static final String ROOT_ID = stringDecrypt("", 83);
    /**
     * Data for the current song; setSonginfo replaces the whole map rather than merging into it.
     */
    private HashMap<String, Object> songinfo = new HashMap<>();
    private Bitmap bitmap = null;

    /**
     * The static accessors take the service as an argument, so any holder of a MediaService
     * reference can read or write these private per-instance fields.
     */
    public static void setBitmap(MediaService mediaService, Bitmap bitmap) {
        mediaService.bitmap = bitmap;
    }

    public static Bitmap getBitmap(MediaService mediaService) {
        return mediaService.bitmap;
    }

    private PlaybackStateCompat playbackState;

    public static PlaybackStateCompat getPlaybackState(MediaService mediaService) {
        return mediaService.playbackState;
    }

    /**
     * Static, so getActivePlayer works without an instance, but it returns null until the first
     * onCreate has run initMediaPlayer.
     */
    private static MediaPlayer mediaPlayer;

    public static MediaPlayer getActivePlayer() {
        return mediaPlayer;
    }

    private StringBuilder lrcString;

    public static void setLrcString(MediaService mediaService, StringBuilder lrcString) {
        mediaService.lrcString = lrcString;
    }

    public static HashMap getSonginfo(MediaService mediaService) {
        return mediaService.songinfo;
    }

    public static void setSonginfo(MediaService mediaService, HashMap songinfo) {
        mediaService.songinfo = songinfo;
    }

    public static StringBuilder getLrcString(MediaService mediaService) {
        return mediaService.lrcString;
    }

    private MediaBrowserCompat.MediaItem getMediaItem() {
        // Throws IndexOutOfBoundsException if the playlist is empty or currentIndex lies outside
        // it.
        int currentIndex = MediaNotificationManager.getInstance().currentIndex;
        return MediaNotificationManager.getInstance().playlist.get(currentIndex);
    }

    public static MediaBrowserCompat.MediaItem getCurrentMediaItem(MediaService mediaService) {
        return mediaService.getMediaItem();
    }

    private void setPlayState(int playstate) {
        // Position and elapsedRealtime are captured together with speed 1.0, so a controller can
        // extrapolate: 30000 ms recorded at time T reads as 32000 ms two seconds later.
        long currentPosition = mediaPlayer.getCurrentPosition();
        long updateTime = SystemClock.elapsedRealtime();
        playbackState = new PlaybackStateCompat.Builder()
                .setState(playstate, currentPosition, 1.0f, updateTime)
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO)
                .build();
        // Needs the session stored by onCreate; calling this earlier fails.
        MediaNotificationManager.getInstance().mediaSession.setPlaybackState(playbackState);
    }

    public static void setPlaying(MediaService mediaService) {
        mediaService.setPlayState(PlaybackStateCompat.STATE_PLAYING);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the tag must not be empty
        MediaSessionCompat mediaSession = new MediaSessionCompat(this, stringDecrypt("", 83) + getPackageName());
        mediaSession.setActive(true);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        // The starting state is STATE_NONE at position 0, so the first play() takes the fetch path
        // rather than the resume path.
        playbackState = new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_NONE, 0, 0.0f, 0)
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO)
                .build();
        mediaSession.setPlaybackState(playbackState);
        // Field initializers run when the object is constructed, before onCreate, so the callback
        // is already set here and the else branch registers it on a Handler for the main thread,
        // where onCreate runs.
        if (mediaSessionCallback == null) {
            mediaSession.setCallback(null, null);
        } else {
            mediaSession.setCallback(mediaSessionCallback, new Handler());
        }
        // Publishing the token is what lets browser clients connect to this session.
        setSessionToken(mediaSession.getSessionToken());
        MediaNotificationManager.getInstance().mediaSession = mediaSession;
        MediaNotificationManager.getInstance().mediaController = new MediaControllerCompat(this, mediaSession);
        // Media buttons are delivered as a broadcast to MusicIntentReceiver; FLAG_IMMUTABLE
        // satisfies the explicit-mutability rule on newer Android releases.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, 1, new Intent(this, MusicIntentReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        MediaNotificationManager.getInstance().mediaSession.setMediaButtonReceiver(pendingIntent);
        // The player is created last, so session callbacks that use mediaPlayer must not arrive
        // before onCreate finishes.
        initMediaPlayer();
    }

    @Override
    public void onDestroy() {
        mediaPlayer.release();
        MediaNotificationManager.getInstance().mediaSession.release();
        super.onDestroy();
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from nKeyNum
    public static String stringDecrypt(String strInfo, int nKeyNum) {
        String resultStr = "";
        try {
            String hex = strInfo;
            // Two hex characters make one byte, so a trailing odd character is ignored.
            int len = hex.length() / 2;
            byte[] bytes = new byte[len];
            byte low;
            char[] chars = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                // The high nibble is the first character's position in the lookup string and the
                // low nibble the second's.
                low = (byte) ((("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1]))));
                bytes[i] = low;
            }
            // The per-call key depends only on nKeyNum.
            low = (byte) (12 ^ nKeyNum);
            byte last1 = (byte) (66 ^ bytes[0]);
            bytes[0] = last1;
            // Each later byte is XORed with the previous decoded byte and the key, so decoding
            // must go left to right: out0 = s0 ^ 66, then out1 = out0 ^ s1 ^ key.
            for (int i = 1; i < len; i++) {
                byte last2 = (byte) (last1 ^ bytes[i]);
                byte dst = (byte) (last2 ^ low);
                bytes[i] = dst;
                last1 = dst;
            }
            resultStr = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // A root is returned for every caller, so no client is turned away.
        return new BrowserRoot(stringDecrypt("", 83), null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // No children are listed for any parentId; control goes through the session, not browsing.
        result.sendResult(null);
    }

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // At the last playlist item next() does nothing, so playback simply ends.
            next();
        }
    };

    private final MediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener(this);

    private final MediaSessionCompat.Callback mediaSessionCallback = new SessionCallback(this);

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // Music audio attributes are set before any data source is given.
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
    }

    public void play() {
        MediaBrowserCompat.MediaItem mediaItem = getMediaItem();
        //如果暂停了，则直接继续播放，而不重新解析地址
        if (playbackState.getState() == PlaybackStateCompat.STATE_PAUSED) {
            mediaPlayer.start();
            setPlayState(PlaybackStateCompat.STATE_PLAYING);
            MediaNotificationManager.getInstance().updateNotification(this, mediaItem, playbackState.getState());
            return;
        }
        // reset() puts the player back into the idle state so PlayCallback can set a new data
        // source.
        mediaPlayer.reset();
        String url = stringDecrypt("", 83) + mediaItem.getMediaId() + stringDecrypt("", 83);
        // The request runs asynchronously; until PlayCallback handles it, the session keeps
        // whatever state was set before this call.
        new HttpRequest(url, null, null).build().enqueue(new PlayCallback(this, mediaItem));
    }

    public void pause() {
        mediaPlayer.pause();
        setPlayState(PlaybackStateCompat.STATE_PAUSED);
        MediaNotificationManager.getInstance().updateNotification(this, getMediaItem(), playbackState.getState());
    }

    public void stop() {
        // The state becomes STOPPED rather than PAUSED, so the next play() refetches instead of
        // calling start().
        mediaPlayer.stop();
        setPlayState(PlaybackStateCompat.STATE_STOPPED);
        MediaNotificationManager.isPlaying = false;
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    public void seekTo(long position) {
        // Marking the state PAUSED first makes the play() at the end take the resume branch and
        // start from the new position without refetching.
        setPlayState(PlaybackStateCompat.STATE_PAUSED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST_SYNC);
        } else {
            // Before API 26 seekTo takes an int, so the cast truncates positions above
            // Integer.MAX_VALUE milliseconds.
            mediaPlayer.seekTo((int) position);
        }
        play();
    }


    public void next() {
        MediaNotificationManager playlistManager = MediaNotificationManager.getInstance();
        // With 3 items and currentIndex 2, 3 < 3 fails and nothing changes.
        if (playlistManager.currentIndex + 1 < playlistManager.playlist.size()) {
            playlistManager.currentIndex++;
            // STOPPED keeps play() from merely resuming the previous track.
            setPlayState(PlaybackStateCompat.STATE_STOPPED);
            play();
        }
    }

    public void prev() {
        MediaNotificationManager playlistManager = MediaNotificationManager.getInstance();
        // At index 0 the check fails, so prev() does nothing.
        if (playlistManager.currentIndex - 1 >= 0) {
            playlistManager.currentIndex--;
            setPlayState(PlaybackStateCompat.STATE_STOPPED);
            play();
        }
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) return mediaPlayer.getCurrentPosition();
        return 0;
    }
}
