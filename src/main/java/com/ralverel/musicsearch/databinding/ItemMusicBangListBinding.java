/*
 * Binds the item_music_bang_list layout, whose root card is also exposed as cardview. bind casts
 * the root, then searches its descendants for content, iconCard, more, name and text in that
 * order. The first view not found stops the search and produces a NullPointerException naming its
 * id. The inflate overloads create the view tree and delegate to bind, so both paths end with the
 * same checks.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.musicsearch.R;

public final class ItemMusicBangListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final MaterialButton more;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView text;

  private ItemMusicBangListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull MaterialCardView iconCard, @NonNull MaterialButton more,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.more = more;
    this.name = name;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBangListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBangListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item root for bind; addView attaches it only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_music_bang_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBangListBinding bind(@NonNull View rootView) {
    // The root serves as cardview, so it needs no lookup. This cast runs before any child search,
    // so a wrong root type fails with ClassCastException even when all children exist.
    MaterialCardView cardview = (MaterialCardView) rootView;

    int id;
    // id is reassigned before every search, so after a break it still holds the id that was not
    // found. For example, if more is missing, content and iconCard succeed, id becomes R.id.more,
    // and the message ends with its resource name.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.more;
      MaterialButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView, which getRoot returns, and once as cardview.
      return new ItemMusicBangListBinding((MaterialCardView) rootView, cardview, content, iconCard,
          more, name, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                    93).concat(missingId));
  }

  /**
   * Turns each two-character pair into a byte, XORs the first byte with a constant, and chains
   * each later byte through offset and its already transformed predecessor. A change in one input
   * byte therefore alters every output byte after it. Any exception is printed and yields an empty
   * result.
   */
  public static String stringDecrypt(String encoded, final int key) {
    try {
      final int length = encoded.length() / 2;
      char[] charArray = encoded.toCharArray();
      byte[] keys = new byte[length];
      for (int i = 0; i < length; i++) {
        keys[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
      }
      byte offset = (byte) (63 ^ key);
      keys[0] = (byte) (66 ^ keys[0]);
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
