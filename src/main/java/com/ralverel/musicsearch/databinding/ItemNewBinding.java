/*
 * Binds the item_new layout: a card root with one title text view. Either inflate overload builds
 * the view and passes its root to bind. bind finds title among the root's descendants and casts
 * the root to MaterialCardView; if title is absent it throws a NullPointerException ending with
 * that id's resource name.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.musicsearch.R;

public final class ItemNewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView title;

  private ItemNewBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item's own root for bind; attaching happens below only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup here, so a break always means title was not found, and id names it
    // in the message.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after title is found, so a missing title is reported before any
      // wrong root type.
      return new ItemNewBinding((MaterialCardView) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                    58).concat(missingId));
  }

  /**
   * Uses the same pair-to-byte packing and chained XOR as the other binding classes, with its own
   * two constants. Exceptions are caught and printed, and an empty string is returned.
   */
  public static String stringDecrypt(String encoded, final int key) {
    try {
      final int length = encoded.length() / 2;
      char[] charArray = encoded.toCharArray();
      byte[] keys = new byte[length];
      for (int i = 0; i < length; i++) {
        keys[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
      }
      // For the key 58 passed by bind, offset is 60 ^ 58 = 6.
      byte offset = (byte) (60 ^ key);
      keys[0] = (byte) (68 ^ keys[0]);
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
