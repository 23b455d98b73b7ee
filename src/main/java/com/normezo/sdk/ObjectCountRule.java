/*
 * Rule step set up with a page-name condition, an object name and a positive count, all checked in
 * the constructor. Matching is handed to TouchRecord.hasPendingFor with the current session id and
 * this step, and the getters expose the parsed parameters. A missing or malformed parameter, or
 * any exception while parsing, marks the step invalid and stops setup at that point.
 */
package com.normezo.sdk;

import android.text.TextUtils;

import java.util.Map;

final class ObjectCountRule extends RuleStep {

    private RuleParam<Long> count;
    private RuleParam<NameMatcher> objectName;
    private RuleParam<ClassInfo> condition;

    ObjectCountRule(final long ruleId, final short seq, final int behaviour, final Map<ParamType, RuleParam<?>> params) {
        super(ruleId, seq, behaviour);
        try {
            if (params == null || params.isEmpty()) {
                setValid(false);
                return;
            }

            condition = getPageNameParam(params);
            if (condition == null) {
                setValid(false);
                return;
            }

            objectName = (RuleParam<NameMatcher>) params.get(ParamType.RULE_STEP_PARAM_OBJECT_NAME);
            if (objectName == null || TextUtils.isEmpty(objectName.getTextValue())) {
                setValid(false);
                return;
            }
            // The raw text is wrapped in a NameMatcher, so the parameter's current value is a
            // ready matcher.
            objectName.setCurrentValue(new NameMatcher(objectName.getTextValue()));

            if (params.containsKey(ParamType.RULE_STEP_PARAM_COUNT)) {
                count = (RuleParam<Long>) params.get(ParamType.RULE_STEP_PARAM_COUNT);
                // Long.valueOf throws on non-numeric text, which the catch turns into an invalid
                // step. A zero or negative count, or a missing count parameter, is rejected as
                // well.
                count.setCurrentValue(Long.valueOf(count.getTextValue()));
                if (count.getCurrentValue() == null || count.getCurrentValue().longValue() <= 0L) {
                    setValid(false);
                    return;
                }
            } else {
                setValid(false);
                return;
            }

        } catch (final Throwable t) {
            setValid(false, t);
        }
    }

    RuleParam<ClassInfo> getCondition() {
        return condition;
    }

    RuleParam<NameMatcher> getObjectName() {
        return objectName;
    }

    RuleParam<Long> getCount() {
        return count;
    }

    @Override
    boolean matches(final RuleEventDispatcher.QueuedEvent<?> event) {
        boolean result = false;
        try {
            result = TouchRecord.hasPendingFor(NormeZoManager.getInstance().getSessionId(), this);
        } catch (Throwable t) {
            Logger2.logError(t);
        }

        return result;
    }
}
