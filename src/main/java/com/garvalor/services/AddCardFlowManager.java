/*
 * Opens the add-card screen by building an explicit intent for AddCardActivity from the caller's
 * activity and starting it.
 */
package com.garvalor.services;

import android.app.Activity;
import android.content.Intent;

import com.garvalor.activity.AddCardActivity;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddCardFlowManager {

    Logger log = LoggerFactory.getLogger(AddCardFlowManager.class);

    @Inject
    public AddCardFlowManager() {
    }

    public void startFlow(Activity activity) {
        Intent intent = new Intent(activity, AddCardActivity.class);
        activity.startActivity(intent);
    }
}
