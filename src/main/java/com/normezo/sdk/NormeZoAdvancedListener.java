/*
 * Declares a callback interface through which the SDK reports events, together with three enums
 * that turn integer ids into event types, results and sub-results. An event arrives at
 * onNormeZoEvent as a type plus a Bundle of extras. Each enum keeps a private int id per constant
 * and has a getById lookup. Those lookups fall back in different ways: event types default to
 * REQUEST_FOR_RATE_EVENT, while results and sub-results default to NONE. Callers that need to
 * reject bad ids should therefore check them first rather than trust the lookup.
 */
package com.normezo.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Implementers receive every SDK event through the single callback method. The generic parameter
 * is bounded to Activity subclasses.
 */
public interface NormeZoAdvancedListener<T extends Activity> {

    /**
     * Occurs as a result of a SDK event ocurred, like request for rate event ocurred or etc
     */
    void onNormeZoEvent(NormeZoEventTypes eventValue, Bundle extras);

    /**
     * Describes an event ocurred in NormeZo SDK
     */
    enum NormeZoEventTypes {

        /**
         * Ids are not contiguous: 2 and 8 are unused, so an id cannot be read as an ordinal.
         * REQUEST_FOR_RATE_EVENT is the only constant without an app type.
         */
        REQUEST_FOR_RATE_EVENT(1),
        FEEDBACK_EVENT(3, NormeZoGeneralCons.NormeZoAppType.EMAIL),
        SHARE_APP_TO_TWITTER_EVENT(4, NormeZoGeneralCons.NormeZoAppType.TWITTER),
        SHARE_APP_TO_FACEBOOK_EVENT(5, NormeZoGeneralCons.NormeZoAppType.FACEBOOK),
        SHARE_APP_TO_WHATSAPP_EVENT(6, NormeZoGeneralCons.NormeZoAppType.WHATSAPP),
        SHARE_APP_TO_WECHAT_EVENT(7, NormeZoGeneralCons.NormeZoAppType.WECHAT),
        SHARE_APP_TO_KAKAO_EVENT(9, NormeZoGeneralCons.NormeZoAppType.KAKAO),
        SHARE_APP_TO_VK_EVENT(10, NormeZoGeneralCons.NormeZoAppType.VK),
        SHARE_APP_TO_KIK_EVENT(11, NormeZoGeneralCons.NormeZoAppType.KIK),
        SHARE_APP_TO_LINE_EVENT(12, NormeZoGeneralCons.NormeZoAppType.LINE),
        SHARE_APP_TO_VIBER_EVENT(13, NormeZoGeneralCons.NormeZoAppType.VIBER),
        SHARE_APP_TO_SMS_EVENT(14, NormeZoGeneralCons.NormeZoAppType.SMS),
        SHARE_APP_TO_GOOGLE_HANGOUTS(15, NormeZoGeneralCons.NormeZoAppType.HANGOUTS);

        private int id;
        private NormeZoGeneralCons.NormeZoAppType appType;

        /**
         * Delegates with a null app type. getAppType then returns null for REQUEST_FOR_RATE_EVENT.
         */
        NormeZoEventTypes(int id) {
            this(id, null);
        }

        NormeZoEventTypes(int id, NormeZoGeneralCons.NormeZoAppType appType) {
            this.id = id;
            this.appType = appType;
        }

        public NormeZoGeneralCons.NormeZoAppType getAppType() {
            return appType;
        }

        public int getId() {
            return id;
        }

        /**
         * Maps an id to its constant through a chain of equality tests. The order of the tests
         * does not matter because every id is distinct.
         */
        public static NormeZoEventTypes getById(int id) {
            NormeZoEventTypes retVal = null;

            if (id == NormeZoEventTypes.REQUEST_FOR_RATE_EVENT.id) {
                retVal = REQUEST_FOR_RATE_EVENT;
            } else if (id == SHARE_APP_TO_TWITTER_EVENT.id) {
                retVal = SHARE_APP_TO_TWITTER_EVENT;
            } else if (id == SHARE_APP_TO_FACEBOOK_EVENT.id) {
                retVal = SHARE_APP_TO_FACEBOOK_EVENT;
            } else if (id == SHARE_APP_TO_WHATSAPP_EVENT.id) {
                retVal = SHARE_APP_TO_WHATSAPP_EVENT;
            } else if (id == SHARE_APP_TO_KAKAO_EVENT.id) {
                retVal = SHARE_APP_TO_KAKAO_EVENT;
            } else if (id == SHARE_APP_TO_WECHAT_EVENT.id) {
                retVal = SHARE_APP_TO_WECHAT_EVENT;
            } else if (id == NormeZoEventTypes.SHARE_APP_TO_VK_EVENT.id) {
                retVal = SHARE_APP_TO_VK_EVENT;
            } else if (id == FEEDBACK_EVENT.id) {
                retVal = FEEDBACK_EVENT;
            } else if (id == SHARE_APP_TO_KIK_EVENT.id) {
                retVal = SHARE_APP_TO_KIK_EVENT;
            } else if (id == SHARE_APP_TO_LINE_EVENT.id) {
                retVal = SHARE_APP_TO_LINE_EVENT;
            } else if (id == SHARE_APP_TO_VIBER_EVENT.id) {
                retVal = SHARE_APP_TO_VIBER_EVENT;
            } else if (id == SHARE_APP_TO_SMS_EVENT.id) {
                retVal = SHARE_APP_TO_SMS_EVENT;
            } else if (id == NormeZoEventTypes.SHARE_APP_TO_GOOGLE_HANGOUTS.id) {
                retVal = NormeZoEventTypes.SHARE_APP_TO_GOOGLE_HANGOUTS;
            } else {
                retVal = REQUEST_FOR_RATE_EVENT;
            }

            return retVal;
        }

        /**
         * Scans values() linearly and stops at the first constant whose id matches. Use this check
         * before getById to tell unknown ids apart from the rate event.
         */
        public static boolean isValidType(int eventTypeId) {
            boolean retValue = false;

            NormeZoEventTypes[] eventTypeArray = NormeZoEventTypes.values();
            for (NormeZoEventTypes curEventType : eventTypeArray) {

                if (curEventType.id == eventTypeId) {
                    retValue = true;
                    break;
                }
            }
            return retValue;
        }

    }

    /**
     * Result codes for a finished or displayed event. Its getId, predicates and getById are
     * package-private, so only SDK code in this package can use them.
     */
    enum NormeZoEventResult {


        /**
         * The internal codes are negative, so they sit apart from the small positive ids used by
         * the other results.
         */
        INTERNAL_MANUAL_HANDLING(-998),
        INTERNAL_ERROR(-999),
        NONE(0),
        POSITIVE(1),
        POSTPONED(3),
        ERROR(4),
        FEEDBACK(5),
        DISMISSED_BY_BACK_BUTTON(6),
        CANCELED_BY_DEVELOPER(7),
        DISPLAYED(8);

        private int id;

        private NormeZoEventResult(int id) {
            this.id = id;
        }

        int getId() {
            return this.id;
        }

        /**
         * Returns true for seven constants, covering both user-driven and error outcomes. It
         * returns false for NONE, DISPLAYED and INTERNAL_MANUAL_HANDLING.
         */
        boolean isEventFinishedEventResult() {
            boolean retVal = false;

            switch (this) {
                case POSITIVE:
                case POSTPONED:
                case FEEDBACK:
                case CANCELED_BY_DEVELOPER:
                case ERROR:
                case DISMISSED_BY_BACK_BUTTON:
                case INTERNAL_ERROR:
                    retVal = true;
                    break;
            }

            return retVal;
        }

        /**
         * This is a different subset from isEventFinishedEventResult. DISPLAYED counts here, while
         * CANCELED_BY_DEVELOPER, ERROR and INTERNAL_ERROR do not, so the two predicates cannot be
         * swapped for one another.
         */
        boolean isUserVisibleAndFinishedEventResult() {
            boolean retVal = false;

            switch (this) {
                case POSITIVE:
                case POSTPONED:
                case FEEDBACK:
                case DISMISSED_BY_BACK_BUTTON:
                case DISPLAYED:
                    retVal = true;
                    break;
            }

            return retVal;
        }

        /**
         * Starts from NONE, so id 0 and any unmatched id, for example 2, both return NONE.
         */
        static NormeZoEventResult getById(int id) {
            NormeZoEventResult retVal = NormeZoEventResult.NONE;

            if (id == POSITIVE.id) {
                retVal = POSITIVE;
            } else if (id == POSTPONED.id) {
                retVal = POSTPONED;
            } else if (id == ERROR.id) {
                retVal = ERROR;
            } else if (id == FEEDBACK.id) {
                retVal = FEEDBACK;
            } else if (id == DISMISSED_BY_BACK_BUTTON.id) {
                retVal = DISMISSED_BY_BACK_BUTTON;
            } else if (id == CANCELED_BY_DEVELOPER.id) {
                retVal = CANCELED_BY_DEVELOPER;
            } else if (id == INTERNAL_ERROR.id) {
                retVal = INTERNAL_ERROR;
            } else if (id == DISPLAYED.id) {
                retVal = DISPLAYED;
            } else if (id == INTERNAL_MANUAL_HANDLING.id) {
                retVal = INTERNAL_MANUAL_HANDLING;
            }

            return retVal;
        }

    }

    /**
     * Finer detail attached to a result, covering app store, package and activity errors as well
     * as positive or negative outcomes.
     */
    enum NormeZoEventSubResult {

        NONE(0),
        ERROR_OPENING_APPSTORE(1),
        ERROR_APP_PACKAGE_DOESNT_EXIST(2),
        TRIGGERED_ACTION_RESULT_OK(3),
        POSITIVE(4),
        NEGATIVE(5),
        ERROR_MSG_NULL(6),
        ERROR_ACTIVITY_NOT_FOUND(7),
        ERROR_OPENNING_ACTIVITY(8);

        private int id;

        private NormeZoEventSubResult(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Defaults to NONE, so 0 and any unknown id both map to NONE. Ids 1 to 8 each map to their
         * own constant.
         */
        public static NormeZoEventSubResult getById(int id) {


            NormeZoEventSubResult retVal = NormeZoEventSubResult.NONE;

            if (id == ERROR_OPENING_APPSTORE.id) {
                retVal = ERROR_OPENING_APPSTORE;
            } else if (id == ERROR_APP_PACKAGE_DOESNT_EXIST.id) {
                retVal = ERROR_APP_PACKAGE_DOESNT_EXIST;
            } else if (id == TRIGGERED_ACTION_RESULT_OK.id) {
                retVal = TRIGGERED_ACTION_RESULT_OK;
            } else if (id == POSITIVE.id) {
                retVal = POSITIVE;
            } else if (id == NEGATIVE.id) {
                retVal = NEGATIVE;
            } else if (id == ERROR_MSG_NULL.id) {
                retVal = ERROR_MSG_NULL;
            } else if (id == ERROR_ACTIVITY_NOT_FOUND.id) {
                retVal = ERROR_ACTIVITY_NOT_FOUND;
            } else if (id == ERROR_OPENNING_ACTIVITY.id) {
                retVal = ERROR_OPENNING_ACTIVITY;
            }

            return retVal;
        }

    }

}
