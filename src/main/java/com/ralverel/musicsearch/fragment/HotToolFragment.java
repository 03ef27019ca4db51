/*
 * Shows a grid of tool shortcuts. onInitView paints a two-colour gradient behind five tiles and
 * makes three of them open the music search, short video and wallpaper screens, each with a
 * shared-element transition from the tapped view. lazyLoad only schedules a layout transition on
 * the root, sending it through a background thread that posts straight back to the UI thread.
 */
package com.ralverel.musicsearch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.musicsearch.activity.ShortVideoActivity;
import com.ralverel.musicsearch.activity.WallpaperOneActivity;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentHotToolBinding;
import com.ralverel.musicsearch.utils.UiHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HotToolFragment extends BaseFragment<FragmentHotToolBinding> {

    @Override
    public void lazyLoad() {
        // Calling shutdown after execute lets the one queued task finish; the thread ends after
        // that.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this::postToUiThread);
        executor.shutdown();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHotToolBinding binding, FragmentActivity active) {
        // Each call takes a tile background and two colour strings decoded at run time.
        UiHelper.setGradient(binding.zyxtBack, stringDecrypt("",94),stringDecrypt("",94));
        UiHelper.setGradient(binding.musicBack, stringDecrypt("",94),stringDecrypt("",94));
        UiHelper.setGradient(binding.movieBack, stringDecrypt("",94),stringDecrypt("",94));
        UiHelper.setGradient(binding.videoBack, stringDecrypt("",94),stringDecrypt("",94));
        UiHelper.setGradient(binding.wallBack, stringDecrypt("",94),stringDecrypt("",94));

        binding.zyxt.setOnClickListener(v -> {});
        binding.music.setOnClickListener(v -> openMusicSearchActivity(v));
        binding.video.setOnClickListener(v -> openShortVideoActivity( v));
        binding.wall.setOnClickListener(v -> openWallpaperActivity( v));
    }

    private void openWallpaperActivity(View v) {
        // The local variable hides the class name, hence the full package name. The transition
        // name must match the shared element in the target screen.
        android.app.ActivityOptions ActivityOptions = android.app.ActivityOptions.makeSceneTransitionAnimation(
                context, v, stringDecrypt("",94));
        Intent intent = new Intent(context, WallpaperOneActivity.class);
        context.startActivity(intent,
                ActivityOptions.toBundle());
    }

    private void openShortVideoActivity(View v) {
        android.app.ActivityOptions ActivityOptions = android.app.ActivityOptions.makeSceneTransitionAnimation(
                context, v, stringDecrypt("",94));
        Intent intent = new Intent(context, ShortVideoActivity.class);
        context.startActivity(intent,
                ActivityOptions.toBundle());
    }

    private void openMusicSearchActivity(View v) {
        android.app.ActivityOptions ActivityOptions = android.app.ActivityOptions.makeSceneTransitionAnimation(
                context, v, stringDecrypt("",94));
        Intent intent = new Intent(context, MusicSearchActivity.class);
        context.startActivity(intent,
                ActivityOptions.toBundle());
    }

    private void postToUiThread() {
        // Transitions must start on the main thread, and the type of context provides
        // runOnUiThread for this.
        context.runOnUiThread(() -> {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        });
    }

    // Decodes the hex text and undoes the chained XOR
    public static String stringDecrypt(String str, int key) {
        try {
            int i=0;
            byte index=(byte)key;
            byte[] ByteStr=new byte[str.length()/2];
            String Source="";
            String Num="";
            char[] charStr=str.toCharArray();
            for(int k=0;k < ByteStr.length;k++){
                // The positions of the two characters in Num give the high and low four bits of
                // one byte.
                int j = ((Num.indexOf(charStr[i]))<<4)|Num.indexOf(charStr[i+1]);
                i+=2;
                ByteStr[k]=(byte)j;
            }
            ByteStr[0]^=(byte)0x64;
            index^=(byte)0x60;
            for(int k=1;k < ByteStr.length;k++){
                // Chained on the previous decoded byte, so the loop must run left to right.
                ByteStr[k]^=index^ByteStr[k-1];
            }
            Source=new String(ByteStr,"");
            return Source;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Any exception is printed and an empty result is returned instead.
            return "";
        }
    }
}
