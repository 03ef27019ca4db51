package com.ralverel.musicsearch.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/** An activity that shows the view binding named by its type argument B, then calls initActivity. */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {

    public B binding;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = BaseAdapter.inflate(bindingClass(getClass()), getLayoutInflater(), null);
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);

    /** The binding class given as the type argument of the first generic superclass. */
    @SuppressWarnings("unchecked")
    static <B extends ViewBinding> Class<B> bindingClass(Class<?> type) {
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        return (Class<B>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
