/*
 * Passes PlayListAllFragment's context, tab, pager, title and fragment lists, its key and two Gson
 * tokens to the activity callback of the same name. That code then parses and shows the fragment's
 * tags.
 */
package com.ralverel.musicsearch.fragment;

/** PlayListAllFragment's playlist tags, shown as PlayListAllActivity shows them. */
class RcmTagListCallback extends com.ralverel.musicsearch.activity.RcmTagListCallback {

    @SuppressWarnings("unchecked")
    RcmTagListCallback(PlayListAllFragment fragment) {
        super(fragment.context, fragment.binding.tab, fragment.binding.viewPager, PlayListAllFragment.getStrings(fragment),
                PlayListAllFragment.getFragments(fragment), PlayListAllFragment.stringDecrypt("", 23),
                new PlayListTagsResponseType().getType(), new PlayListTagListType().getType());
    }
}
