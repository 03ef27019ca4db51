/*
 * Hands RequestCallback the config type and two actions: one stores the parsed config in the
 * static FirstActivity.config, the other counts a try and switches the address.
 */
package com.ralverel.musicsearch.activity;

import com.ralverel.musicsearch.RequestCallback;

/** This FirstActivity's config, handled as the other FirstActivity's. */
class FirstActivityRequestCallback extends RequestCallback {

    FirstActivityRequestCallback(FirstActivity activity) {
        super(activity, new ConfigTypeToken().getType(), config -> FirstActivity.config = config, () -> {
            FirstActivity.setTries(activity, FirstActivity.getTries(activity) + 1);
            // With a maximum of 3, tries become 1 and 2 and switch to those addresses; at 3
            // nothing more is tried.
            if (FirstActivity.getTries(activity) < FirstActivity.getMaxTries(activity)) {
                FirstActivity.callSwitchUrl(activity, FirstActivity.getTries(activity));
            }
        });
    }
}
