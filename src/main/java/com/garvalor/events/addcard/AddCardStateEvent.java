package com.garvalor.events.addcard;

import com.garvalor.activity.AddCardActivity;

import java.io.Serializable;

/**
 * A step of the add-card funnel. The activity keeps the last one (also across recreation and in
 * notification intents, hence Serializable) and asks it to bring the funnel back to its step.
 */
public abstract class AddCardStateEvent implements Serializable {

    /**
     * Shows the screen of this step again in the given activity.
     */
    public abstract void restoreState(AddCardActivity activity);
}
