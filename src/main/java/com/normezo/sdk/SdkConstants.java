/*
 * Shared constants: the event type table, three byte arrays built from string literals, and a set
 * of default app package names.
 */
package com.normezo.sdk;

import java.util.HashSet;
import java.util.Set;

final class SdkConstants {

  /**
   * The flags are distinct powers of two from 1 to 512, so several types can be combined into one
   * int mask. Each type also carries a priority number.
   */
  enum EventType {

    GENERAL_DATA(1, 0),
    EXCEPTION_TYPE(2, 200),
    TAP_EVENT_TYPE(4, 200),
    TAP_RAW_EVENT_TYPE(8, 300),
    KEY_EVENT_TYPE(16, 100),
    KEYBOARD_EVENT_TYPE(32, 200),
    PAGE_TYPE(64, 200),
    CUSTOM_EVENTS(128, 200),
    IN_APP_BILLING_DATA(256, 200),
    RULE_USER_POTENTIAL(512, 200);

    private int flag;
    private int priority;

    EventType(int flag, int priority) {

      this.flag = flag;
      this.priority = priority;

    }

    int getFlag() { return  flag; }
    int getPriority() { return priority; }

  }


  static final byte[] keyBytes = "YOUR_SECRET_KEY".getBytes();
  static final byte[] googleApiKey = "YOUR_GOOGLE_API_KEY".getBytes();
  static final byte[] flag = "YOUR_BITLY_ACCESS_TOKEN".getBytes();

  /**
   * An anonymous HashSet subclass whose instance initialiser adds the default packages of three
   * app types. It declares a serialVersionUID because HashSet is serializable.
   */
  static final Set<String> defaultAppPackages = new HashSet<String>() {

    private static final long serialVersionUID = 8082004254126180469L; {

      add(NormeZoGeneralCons.NormeZoAppType.TWITTER.getDefaultPackage());
      add(NormeZoGeneralCons.NormeZoAppType.WHATSAPP.getDefaultPackage());
      add(NormeZoGeneralCons.NormeZoAppType.VK.getDefaultPackage());

    }

  };

}
