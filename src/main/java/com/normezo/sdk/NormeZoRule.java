package com.normezo.sdk;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A rule parsed from JSON: event type, activation delay, class name keyword filters and step
 * conditions. Equality and hash use only the rule id and the concrete class.
 */
abstract class NormeZoRule {
    private List<RuleStep.AbstractRuleStep> subConditions;
    private NormeZoAdvancedListener.NormeZoEventTypes eventType;
    private Set<String> excludedKeywords;
    private boolean enabled;
    private List<RuleStep> conditions;
    private Set<String> includedKeywords;
    private long timeToActivate;
    private long ruleId;

    static class RuleFactory {

        /**
         * Returns null for an unknown action type, a type with no rule class, or any parse error.
         */
        static NormeZoRule create(JSONObject rule) {
            int type;

            NormeZoRule normeZoRule = null;

            try {
                type = rule.optInt("ruleActionType");
                if (!NormeZoAdvancedListener.NormeZoEventTypes.isValidType(type)) {
                    return null;
                }

                NormeZoAdvancedListener.NormeZoEventTypes eventType = NormeZoAdvancedListener.NormeZoEventTypes.getById(type);

                switch (eventType) {
                    case FEEDBACK_EVENT:
                        normeZoRule = new AppTypeRule();
                        break;
                    case REQUEST_FOR_RATE_EVENT:
                        normeZoRule = new ConcreteEventSource();
                        break;
                    case SHARE_APP_TO_FACEBOOK_EVENT:
                    case SHARE_APP_TO_GOOGLE_HANGOUTS:
                    case SHARE_APP_TO_KAKAO_EVENT:
                    case SHARE_APP_TO_KIK_EVENT:
                    case SHARE_APP_TO_LINE_EVENT:
                    case SHARE_APP_TO_SMS_EVENT:
                    case SHARE_APP_TO_TWITTER_EVENT:
                    case SHARE_APP_TO_VIBER_EVENT:
                    case SHARE_APP_TO_VK_EVENT:
                    case SHARE_APP_TO_WECHAT_EVENT:
                    case SHARE_APP_TO_WHATSAPP_EVENT:
                        normeZoRule = new ShareMessageBuilder();
                        break;
                }

                if (normeZoRule != null) {
                    // Enabled before parsing, so a subclass's parseFrom may still turn it off.
                    normeZoRule.setEnabled(true);
                    normeZoRule.parseFrom(eventType, rule);
                }
            } catch (Throwable t) {
                Logger2.logError(rule.toString(), t);
                return null;
            }

            return normeZoRule;
        }
    }


    protected void parseFrom(NormeZoAdvancedListener.NormeZoEventTypes eventType, JSONObject rule) {
        ruleId = rule.optLong("id");
        timeToActivate = rule.optLong("timeToActivateInSeconds");

        this.eventType = eventType;

        // D holds included keywords and E excluded ones; empty strings are skipped, so a set can
        // end up empty.
        if (!rule.isNull("D")) {
            JSONArray array = rule.optJSONArray("D");
            if (array != null && array.length() > 0) {
                includedKeywords = new HashSet<String>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    if (!TextUtils.isEmpty(array.optString(i))) {
                        includedKeywords.add(array.optString(i));
                    }
                }
            }
        }

        if (!rule.isNull("E")) {
            JSONArray array = rule.optJSONArray("E");
            if (array != null && array.length() > 0) {
                excludedKeywords = new HashSet<String>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    if (!TextUtils.isEmpty(array.optString(i))) {
                        excludedKeywords.add(array.optString(i));
                    }
                }
            }
        }
    }

    long getId2() {
        return ruleId;
    }

    NormeZoAdvancedListener.NormeZoEventTypes getEventType() {
        return eventType;
    }

    long getTimeToActivate() {
        return timeToActivate;
    }

    List<RuleStep> getConditions() {
        return conditions;
    }

    void setConditions(List<RuleStep> list) {
        conditions = list;
    }

    boolean hasConditions() {
        return conditions != null && conditions.size() != 0;
    }

    @Override
    public int hashCode() {
        // The hash matches Long.hashCode plus 31 and is consistent with equals, which compares
        // only ruleId.
        return ((int) (this.ruleId ^ (this.ruleId >>> 32))) + 31;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        NormeZoRule normeZoRule = (NormeZoRule) obj;
        if (this.ruleId != normeZoRule.ruleId) {
            return false;
        }
        return true;
    }

    boolean isEnabled() {
        return this.enabled;
    }

    void setEnabled(boolean z) {
        this.enabled = z;
    }

    /**
     * Returns false only for names whose outcome differs from the plain rules of this expression;
     * it is kept as one expression so all the null and empty cases are decided together. Errors
     * also return false.
     */
    boolean matches(ClassInfo classInfo) {
        boolean z = true;
        try {
            if ((this.includedKeywords != null || this.excludedKeywords != null)
                    && (this.includedKeywords == null || !this.includedKeywords.isEmpty() || this.excludedKeywords == null || !this.excludedKeywords.isEmpty())
                    && (this.includedKeywords == null || this.includedKeywords.isEmpty() || !containsAny(this.includedKeywords, classInfo.getName())
                    || (this.excludedKeywords != null && !this.excludedKeywords.isEmpty()))
                    && ((this.includedKeywords != null && !this.includedKeywords.isEmpty()) || this.excludedKeywords == null
                    || this.excludedKeywords.isEmpty() || containsAny(this.excludedKeywords, classInfo.getName()))
                    && (this.includedKeywords == null || this.includedKeywords.isEmpty() || !containsAny(this.includedKeywords, classInfo.getName())
                    || this.excludedKeywords == null || this.excludedKeywords.isEmpty() || containsAny(this.excludedKeywords, classInfo.getName()))) {
                z = false;
            }
        } catch (Throwable t) {
            Logger2.logException(t);
            z = false;
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(new StringBuilder(String.valueOf(classInfo.getName())).append('-').append("[a]").append('-').append(z).toString());
        }
        return z;
    }

    private boolean containsAny(Set<String> set, String str) {
        for (String contains : set) {
            // A plain substring test: keyword "Main" matches "MainActivity" and "DomainView".
            if (str.contains(contains)) {

                return true;
            }

        }
        return false;
    }

    void setSubConditions(List<RuleStep.AbstractRuleStep> subConditions) {
        this.subConditions = subConditions;
    }

    /**
     * Each sub-condition is first looked up in the passed and failed lists; if not found there it
     * is checked and added to one of them, so later rules reuse the result. Stops at the first
     * failure. Needs non-null lists when a step must be checked.
     */
    boolean evaluate(List<RuleStep.AbstractRuleStep> passedSteps,
                     List<RuleStep.AbstractRuleStep> notPassedSteps) {

        if (subConditions != null && !subConditions.isEmpty()) {
            boolean z2 = true;
            RuleStep.AbstractRuleStep notPassStep = null;
            for (RuleStep.AbstractRuleStep step : subConditions) {
                notPassStep = step;

                boolean found = false;
                if (passedSteps != null) {
                    for (RuleStep.AbstractRuleStep aStep : passedSteps) {
                        if (aStep.matches(notPassStep)) {
                            found = true;
                            break;
                        }
                    }
                }

                if (found) {
                    // A step already known to have passed leaves the result unchanged.
                    z2 &= true;
                } else {
                    found = false;
                    if (notPassedSteps != null) {
                        for (RuleStep.AbstractRuleStep aStep : notPassedSteps) {
                            if (aStep.matches(notPassStep)) {
                                found = true;
                                break;
                            }
                        }
                    }

                    if (found) {
                        z2 &= false;
                    } else {
                        z2 &= step.matches((RuleEventDispatcher.QueuedEvent<?>) null);
                        if (z2) {
                            passedSteps.add(step);
                        } else {
                            notPassedSteps.add(step);
                        }
                    }
                }

                if (Logger2.isDebugEnabled()) {
                    if (z2) {
                        Logger2.debug(eventType +" [r] "+ruleId + " [s] " + step.getTimestamp()
                                + " [t] " + (int) step.getType() + " [PASS]");
                    } else {
                        Logger2.debug(eventType +" [r] "+ruleId + " [s] " + step.getTimestamp()
                                + " [t] " + (int) step.getType() + " [NOT PASS]");
                    }
                }

                if (!z2) {
                    break;
                }
            }

            if (!z2) {
                // A failure is recorded with the first failing step's timestamp; notPassStep is
                // set on each loop pass, so it is not null here.
                new UserPotentialRule(NormeZoManager.getInstance().getSessionId(), this.ruleId, (byte) 3, notPassStep.getTimestamp()).save();
            }
            return z2;
        }
        // A rule with no sub-conditions always passes.
        return true;
    }

}
