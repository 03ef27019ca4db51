/*
 * Wraps the item_category_chip layout, whose root is itself a Chip, so no child lookups are
 * needed. inflate builds the view and passes its root to bind, which casts it and stores the same
 * Chip as both the root and the chip field.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.ralverel.musicsearch.R;

public final class ItemCategoryChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ItemCategoryChipBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_chip, parent, false);
    if (attachToParent) {
      // A non-null parent is required here, since the view is added to it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryChipBinding bind(@NonNull View rootView) {
    // This is the only check bind makes; a null view raises a NullPointerException carrying the
    // text from stringDecrypt.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("",
                    34));
    }

    // The cast fails with ClassCastException if the view is not a Chip; afterwards chip and
    // rootView refer to one object.
    Chip chip = (Chip) rootView;

    return new ItemCategoryChipBinding((Chip) rootView, chip);
  }

  /**
   * Uses the same pair-to-byte packing and chained XOR as the other binding classes here,
   * differing only in the two constants combined with key and with the first byte.
   */
  public static String stringDecrypt(String encoded, final int key) {
    try {
      final int length = encoded.length() / 2;
      char[] charArray = encoded.toCharArray();
      byte[] keys = new byte[length];
      for (int i = 0; i < length; i++) {
        keys[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
      }
      byte offset = (byte) (122 ^ key);
      keys[0] = (byte) (87 ^ keys[0]);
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
