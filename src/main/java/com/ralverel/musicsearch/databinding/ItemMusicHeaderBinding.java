/*
 * Binds the item_music_header layout, whose root is a ConstraintLayout containing a card, a
 * RecyclerView and a nested title layout. Inflation hands the new root to bind, which looks up
 * newGo, rv and titleLayout in that order. It either returns a binding holding all three or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.musicsearch.R;

public final class ItemMusicHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ItemMusicHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView newGo, @NonNull RecyclerView rv,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root for bind; attaching is done by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_music_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the return and leaves id at the missing view. For
    // example, if newGo is found but rv is not, id is R.id.rv and the exception message ends with
    // rv's resource name.
    missingId: {
      id = R.id.new_go;
      MaterialCardView newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This looks up R.id.title_layout, a different identifier from the R.id.titleLayout used in
      // ItemCategoryBinding, though both fill a field named titleLayout.
      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemMusicHeaderBinding((ConstraintLayout) rootView, newGo, rv, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                    39).concat(missingId));
  }

  /**
   * Packs character pairs into bytes, XORs the first with a constant, and XORs each later byte
   * with offset and the previous result, then builds a String; on any exception it prints the
   * trace and returns an empty string.
   */
  public static String stringDecrypt(String encoded, final int key) {
    try {
      final int length = encoded.length() / 2;
      char[] charArray = encoded.toCharArray();
      byte[] keys = new byte[length];
      for (int i = 0; i < length; i++) {
        keys[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
      }
      // For the key 39 passed by bind, offset is 91 ^ 39 = 124.
      byte offset = (byte) (91 ^ key);
      keys[0] = (byte) (74 ^ keys[0]);
      for (int i = 1; i < length; i++) {
        keys[i] = (byte) (keys[i] ^ offset ^ keys[i - 1]);
      }
      return new String(keys, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
