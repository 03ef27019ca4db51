/*
 * Lists the download tasks known to Aria in reverse of Aria's order and keeps each row current as
 * Aria reports task events. initActivity registers this activity with Aria, copies the full task
 * list into mData, reverses it and builds DownloadAdapter on it. The annotated callbacks then pass
 * each task's entity to the adapter: setProgress while a task runs, and updateState for the other
 * events. The single menu item removes every task and empties the list.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.adapter.DownloadAdapter;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityDownloadBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

// 下载页面
public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> {

    /**
     * Handed to DownloadAdapter at construction; the menu handler clears this list and then
     * notifies the adapter.
     */
    private List<AbsEntity> mData = new ArrayList<>();
    /**
     * Stays null until initActivity builds it, and every Aria callback dereferences it.
     */
    private DownloadAdapter mAdapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar iBar = ImmersionBar.with(this);
        iBar.titleBar(binding.toolbar);
        iBar.statusBarColor(R.color.debug);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        iBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        iBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        iBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 20));
        binding.ctl.setSubtitle(stringDecrypt("", 20));
        binding.toolbar.setNavigationOnClickListener(this::handleNavigationClick);
        // Registration comes before the list is built, so events from now on reach the annotated
        // methods below.
        Aria.download(context).register();
        // The very large cache keeps bound rows in memory instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);


        // A null or empty result leaves mData empty, so the adapter shows no rows.
        List<AbsEntity> taskList = Aria.download(this).getTotalTaskList();
        if (taskList != null && !taskList.isEmpty()) {
            mData.addAll(taskList);
        }
        // Tasks A, B, C in Aria's list are shown as C, B, A.
        Collections.reverse(mData);

        mAdapter = new DownloadAdapter(mData);
        binding.rv.setAdapter(mAdapter);
    }

    private void handleNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Uses the same decoding as the other activities, with its own constant and seed.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] output = new byte[len];
            String baseChars = "";
            for (int i = 0; i < len; i++) {
                output[i] = (byte)(baseChars.indexOf(chars[i*2]) << 4 | baseChars.indexOf(chars[i*2+1]));
            }
            byte keyByte = (byte)(key ^ 0x1e);
            byte prev = 0x12;
            
            output[0] ^= prev;
            for (int i = 1; i < len; i++) {
                output[i] ^= output[i-1] ^ keyByte;
            }
            
            return new String(output, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, stringDecrypt("", 20)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            // Removes every task from Aria, then clears the local list and redraws the whole
            // adapter, because every row is gone.
            Aria.download(this).removeAllTask(false);
            mData.clear();
            Objects.requireNonNull(binding.rv.getAdapter()).notifyDataSetChanged();
        }

        return super.onOptionsItemSelected(item);
    }

    @Download.onPre
    public void onPre(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onWait
    public void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskCancel
    public void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    @Download.onTaskComplete
    public void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskFail
    public void taskFail(DownloadTask task) {
        // Only this callback guards against a missing task or entity, and it returns without
        // touching the adapter.
        if (task == null || task.getEntity() == null) return;
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskResume
    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskRunning
    public void taskRunning(DownloadTask task) {
        // Running events carry progress, so the row's progress is updated rather than its state.
        mAdapter.setProgress(task.getEntity());
    }

    @Download.onTaskStart
    public void taskStart(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskStop
    public void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }
}
