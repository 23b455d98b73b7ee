/*
 * Declares the public custom event types and a five-level result scale with ids 1 to 5: POSITIVE,
 * VERY_POSITIVE, NEUTRAL, NEGATIVE, VERY_NEGATIVE.
 */
package com.normezo.sdk;

public class NormeZoCustomEvent {
  public enum NormeZoCustomEventType {
    REPORT_INTERNAL_RATE_EVENT,
    SHARE_APP_TO_FACEBOOK,
    SHARE_APP_TO_TWITTER,
    NEGATIVE_USER_SESSION,
    POSITIVE_FEEDBACK,
    NEGATIVE_FEEDBACK,
    GAME_BEGIN,
    GAME_OVER,
    GAME_PAUSE,
    GAME_RESUME,
    GAME_OUT_OF_LIVES,
    GAME_BONUS_GIVEN,
    GAME_BREAK_RECORD,
    GAME_LEVEL_START,
    GAME_LEVEL_FAILED,
    GAME_LEVEL_COMPLETED,
    STORE_ENTERED,
    STORE_ITEM_VIEW,
    STORE_ITEM_BUY_INIT,
    STORE_ITEM_BUY_FAILED,
    STORE_ITEM_BUY_SUCCESS,
    STORE_EXIT;
  }

  public enum NormeZoCustomEventResult {
    POSITIVE(1),
    VERY_POSITIVE(2),
    NEUTRAL(3),
    NEGATIVE(4),
    VERY_NEGATIVE(5);

    private int id;

    private NormeZoCustomEventResult(int id) {
      this.id = id;
    }

    int getId() {
      return id;
    }

    /**
     * Maps an id back to its constant by comparing it with each constant in turn; any id outside 1
     * to 5, such as 0 or 6, returns null.
     */
    static NormeZoCustomEventResult getById(int id) {
      NormeZoCustomEventResult res = null;

      if (POSITIVE.getId() == id) {
        res = POSITIVE;
      } else if (VERY_POSITIVE.getId() == id) {
        res = VERY_POSITIVE;
      } else if (NEGATIVE.getId() == id) {
        res = NEGATIVE;
      } else if (VERY_NEGATIVE.getId() == id) {
        res = VERY_NEGATIVE;
      } else if (NEUTRAL.getId() == id) {
        res = NEUTRAL;
      }
      return res;
    }

    /**
     * True for ids 1 to 5 only, since only those match a constant.
     */
    static boolean isValid(int id) {
      return (getById(id) != null);
    }

    /**
     * NEUTRAL, whose id is 3, sits in the middle of the scale.
     */
    static NormeZoCustomEventResult defaultCustomEventResult() {
      return NEUTRAL;
    }
  }
}
