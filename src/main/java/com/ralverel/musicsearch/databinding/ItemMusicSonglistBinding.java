/*
 * Binds the item_music_songlist layout: the root card doubles as cardview, and bind looks up
 * iconCard, image, listencnt and name below it. inflate creates the tree and delegates to bind.
 * bind returns a binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.musicsearch.R;

public final class ItemMusicSonglistBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  /**
   * findChildViewById's result is cast to this type on assignment in bind, so the view with this
   * id must be a MaterialButton or a ClassCastException follows.
   */
  @NonNull
  public final MaterialButton listencnt;

  @NonNull
  public final AppCompatTextView name;

  private ItemMusicSonglistBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView image, @NonNull MaterialButton listencnt,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.iconCard = iconCard;
    this.image = image;
    this.listencnt = listencnt;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned as-is for bind, and is attached to parent only when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_music_songlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicSonglistBinding bind(@NonNull View rootView) {
    // The root card is reused as cardview; a non-card root fails here before any child lookup.
    MaterialCardView cardview = (MaterialCardView) rootView;

    int id;
    // id always holds the id being searched, so a break leaves it at the missing view. For
    // example, if iconCard is found but image is not, the message ends with image's resource name.
    missingId: {
      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      // In this layout R.id.image is an AppCompatImageView, whereas ItemCategoryBinding binds the
      // same id as a MaterialCardView; each binding class depends on its own layout's view types.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listencnt;
      MaterialButton listencnt = ViewBindings.findChildViewById(rootView, id);
      if (listencnt == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemMusicSonglistBinding((MaterialCardView) rootView, cardview, iconCard, image,
          listencnt, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                    76).concat(missingId));
  }

  /**
   * Packs each character pair into one byte, XORs the first with a constant and each later byte
   * with offset and its transformed predecessor, then decodes the bytes with a named charset.
   * Exceptions are printed and an empty string returned.
   */
  public static String stringDecrypt(String encoded, final int key) {
    try {
      final int length = encoded.length() / 2;
      char[] charArray = encoded.toCharArray();
      byte[] keys = new byte[length];
      for (int i = 0; i < length; i++) {
        keys[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
      }
      // For the key 76 passed by bind, offset is 89 ^ 76 = 21.
      byte offset = (byte) (89 ^ key);
      keys[0] = (byte) (123 ^ keys[0]);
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
