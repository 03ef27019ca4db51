/*
 * Fills two chip groups from two separator-delimited tool lists and shows how many entries each
 * list holds. lazyLoad runs a ToolLoader on a background thread. loadChips inflates one chip per
 * entry and posts each chip to the UI thread to be added, then posts another ToolLoader after
 * them. showToolCounts reveals both cards and writes the counts; it changes views, so it belongs
 * on the UI thread.
 */
package com.ralverel.musicsearch.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.chip.Chip;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentAllToolBinding;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AllToolFragment extends BaseFragment<FragmentAllToolBinding> {
    private String oneTools = stringDecrypt("",43);
    private String twoTools = stringDecrypt("",43);
    @Override
    public void lazyLoad() {
        // Calling shutdown right after execute lets the queued task finish but accepts no more
        // tasks, so the thread ends once that task is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ToolLoader(this, 0));
        executor.shutdown();
    }



    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAllToolBinding binding, FragmentActivity context) {

    }
    static void onOneGroupClick(View v) {
    }

    void addOneChip(Chip chip) {
        binding.oneGroup.addView(chip);
    }

    static void onTwoGroupClick(View v) {
    }

    void addTwoChip(Chip chip) {
        binding.twoGroup.addView(chip);
    }

    void showToolCounts() {
        AutoTransition autoTransition = new AutoTransition();
        // The transition begins before the visibility changes below, so those changes animate
        // instead of jumping.
        TransitionManager.beginDelayedTransition(binding.getRoot(), autoTransition);

        binding.oneGroupCard.setVisibility(View.VISIBLE);
        binding.oneImg.setVisibility(View.GONE);
        binding.oneText.setVisibility(View.VISIBLE);
        // split drops trailing empty pieces, so a list that ends in a separator is not counted one
        // too high.
        binding.oneText.setText(stringDecrypt("",43) + oneTools.split(stringDecrypt("",43)).length + stringDecrypt("",43));

        binding.twoGroupCard.setVisibility(View.VISIBLE);
        binding.twoImg.setVisibility(View.GONE);
        binding.twoText.setVisibility(View.VISIBLE);
        binding.twoText.setText(stringDecrypt("",43) + twoTools.split(stringDecrypt("",43)).length + stringDecrypt("",43));
    }

    void loadChips() {
        for (String s : oneTools.split(stringDecrypt("",43))) {
            // attachToRoot is false, so the group only supplies layout params; the chip is
            // attached later, on the UI thread.
            Chip chip = (Chip) context.getLayoutInflater().inflate(R.layout.chip_view_item,binding.oneGroup,false);
            chip.setText(s);
            chip.setOnClickListener(new ChipClickListener(6));
            context.runOnUiThread(new ChipAdder(this,chip,0));
        }

        for (String s : twoTools.split(stringDecrypt("",43))) {
            Chip chip = (Chip) context.getLayoutInflater().inflate(R.layout.chip_view_item,binding.twoGroup,false);
            chip.setText(s);
            chip.setOnClickListener(new ChipClickListener(7));
            context.runOnUiThread(new ChipAdder(this,chip,1));
        }

        // This is posted after every ChipAdder, so when loadChips runs on a background thread it
        // runs only once all chips are added.
        context.runOnUiThread(new ToolLoader(this, 1));
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(String str, int key) {
        try {
            // With key 43, ks is 15 ^ 43 = 36.
            int ks = 15 ^ key;
            String chars = "";
            byte[] bytes = new byte[(str.length() / 2)];
            for (int i = 0; i < bytes.length; i++) {
                // The first character's index in chars gives the high four bits, and the second
                // character's index gives the low four.
                bytes[i] = (byte) (chars.indexOf(str.charAt(i * 2)) << 4 | chars.indexOf(str.charAt((i * 2) + 1)));
            }
            bytes[0] = (byte) (bytes[0] ^ 125);
            for (int i = 1; i < bytes.length; i++) {
                // bytes[i - 1] is already decoded, so each byte depends on the whole chain before
                // it.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ ks);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
