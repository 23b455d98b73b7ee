/*
 * Dials one of two fixed call-center numbers through PhoneCaller, picking the number by whether
 * ExperianUserModel reports a target user. The login-flow entry point records a tracking event and
 * then delegates to callCenter.
 */
package com.garvalor.services;

import android.content.Context;

import com.garvalor.logic.ExperianUserModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExperianPhoneCaller {
  private static final Logger log = LoggerFactory.getLogger(ExperianPhoneCaller.class);

  private final PhoneCaller phoneCaller;
  private final Tracker tracker;
  private final ExperianUserModel experianUserModel;

  @Inject
  public ExperianPhoneCaller(PhoneCaller phoneCaller, Tracker tracker, ExperianUserModel experianUserModel) {
    this.phoneCaller = phoneCaller;
    this.tracker = tracker;
    this.experianUserModel = experianUserModel;
  }

  public void callCenter(Context displayContext) {
    log.debug("Calling experian call center");
    // The user model is read on every call, so a change in target status affects the next dial.
    if (experianUserModel.isTargetUser()) {
      phoneCaller.call("+18775346999", displayContext);
    } else {
      phoneCaller.call("+18778886943", displayContext);
    }
  }

  public void callFromLoginWithPMIDFlow(Context displayContext) {
    // The event is recorded before dialing, so it is kept even if the call attempt throws.
    tracker.recordEvent(TrackingEvent.PMID_DIAL_EXPERIAN_CALL_CENTER);
    callCenter(displayContext);
  }
}
