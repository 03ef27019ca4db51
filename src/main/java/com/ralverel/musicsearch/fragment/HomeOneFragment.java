/*
 * Fills the first home tab from the shared configuration map StartActivity.peizhi. lazyLoad turns
 * one configuration entry into banner items, makes the two cards open BrowserActivity, and starts
 * a request through getDayNew. onInitView sets the toolbar title and notice text from the same
 * map. Keys, URLs and transition names all come from stringDecrypt at run time.
 */
package com.ralverel.musicsearch.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.musicsearch.StartActivity;
import com.ralverel.musicsearch.activity.BrowserActivity;
import com.ralverel.musicsearch.adapter.BannerAdapter;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentHomeOneBinding;
import com.ralverel.musicsearch.utils.BannerBean;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

public class HomeOneFragment extends BaseFragment<FragmentHomeOneBinding> {

    @SuppressLint("ResourceAsColor")
    @Override
    public void lazyLoad() {
        ArrayList<BannerBean> datas = new ArrayList<>();
        // Writing the config value back to JSON and parsing it with a TypeToken gives a typed list
        // of string-keyed maps; Gson reads numbers inside as Double, so 3 comes back as 3.0.
        ArrayList<HashMap<String, Object>> bannerList = new Gson().fromJson(new Gson().toJson(StartActivity.peizhi.get(stringDecrypt("",109))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        for (int i = 0; i < bannerList.size(); i++) {
            BannerBean model = new BannerBean();
            // A missing key gives the text "null" here, not a null field.
            model.title = String.valueOf(bannerList.get(i).get(stringDecrypt("",109)));
            model.imageUrl = String.valueOf(bannerList.get(i).get(stringDecrypt("",109)));
            model.url = String.valueOf(bannerList.get(i).get(stringDecrypt("",109)));
            model.subtitle = String.valueOf(bannerList.get(i).get(stringDecrypt("",109)));
            datas.add(model);

            // This runs inside the loop, so when the list is empty the banner never gets an
            // adapter.
            binding.banner.setAdapter(new BannerAdapter())
                    .setLifecycleRegistry(getLifecycle())
                    .create(datas);
        }

        binding.newCard.setOnClickListener(v -> startBrowserWithTransition(v));
        binding.noticeCard.setOnClickListener(v -> startBrowserWithConfig(v));
        getDayNew();
    }

    private void getDayNew() {
        String url;
        url = stringDecrypt("",109);
        HttpRequest seniverse = new HttpRequest(url, null, null);
        // The response is not returned here; it reaches DayNewCallback, which holds this fragment.
        seniverse.newCall().enqueue(new DayNewCallback(this));
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeOneBinding binding, FragmentActivity active) {
        binding.ctl.setTitle(stringDecrypt("",109));
        binding.noticeContent.setText(String.valueOf(StartActivity.peizhi.get(stringDecrypt("",109))));
        binding.yjfk.setOnClickListener(v -> {});
    }

    private void startBrowserWithTransition(View v) {
        // The local variable hides the class name, so the factory is called with its full package
        // name. The name passed must match the shared element's transition name in the started
        // activity for the animation to play.
        ActivityOptions ActivityOptions = android.app.ActivityOptions.makeSceneTransitionAnimation(
                context, v, stringDecrypt("",109));
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("",109),
                stringDecrypt("",109));
        context.startActivity(intent,
                ActivityOptions.toBundle());
    }

    private void startBrowserWithConfig(View v) {
        ActivityOptions ActivityOptions = android.app.ActivityOptions.makeSceneTransitionAnimation(
                context, v, stringDecrypt("",109));
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("",109),
                String.valueOf(StartActivity.peizhi.get(stringDecrypt("",109))));
        context.startActivity(intent,
                ActivityOptions.toBundle());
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
                // The positions of the two characters in Num become the high and low four bits;
                // positions 3 and 10 give 0x3A.
                int j = ((Num.indexOf(charStr[i]))<<4)|Num.indexOf(charStr[i+1]);
                i+=2;
                ByteStr[k]=(byte)j;
            }
            ByteStr[0]^=(byte)0x28;
            index^=(byte)0x14;
            for(int k=1;k < ByteStr.length;k++){
                // Each byte is XORed with the adjusted key and with the byte before it after that
                // one was decoded, so the loop must run left to right.
                ByteStr[k]^=index^ByteStr[k-1];
            }
            Source=new String(ByteStr,"");
            return Source;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return "";
        }
    }


}
