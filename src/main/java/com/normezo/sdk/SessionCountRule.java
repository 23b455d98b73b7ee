/*
 * Rule step that compares the count in the loaded EventStore with a positive session-count
 * parameter parsed in the constructor. It can also report whether another step is a
 * SessionCountRule with an equal parameter. Missing params, a missing or non-positive count, or
 * text that Long.valueOf cannot parse marks the step invalid.
 */
package com.normezo.sdk;

import java.util.Map;

final class SessionCountRule extends RuleStep.AbstractRuleStep {
    private RuleParam<Long> sessionCount;

    SessionCountRule(final long ruleId, final short seq, final int behaviour, final Map<ParamType, RuleParam<?>> params) {
        super(ruleId, seq, behaviour);
        try {
            if (params == null || params.isEmpty()) {
                setValid(false);
                return;
            }
            if (!params.containsKey(ParamType.RULE_STEP_PARAM_TYPE_SESSION_COUNT)) {
                setValid(false);
                return;
            }

            sessionCount = (RuleParam<Long>) params.get(ParamType.RULE_STEP_PARAM_TYPE_SESSION_COUNT);
            sessionCount.setCurrentValue(Long.valueOf(sessionCount.getTextValue()));
            if (sessionCount.getCurrentValue() == null || sessionCount.getCurrentValue().longValue() <= 0L) {
                setValid(false);
                return;
            }
        } catch (final Throwable t) {
            setValid(false, t);
        }
    }

    @Override
    boolean matches(final RuleEventDispatcher.QueuedEvent<?> event) {
        boolean result = false;
        try {
            EventStore store = EventStore.load();
            // No loaded store, a store that is not stored, or a stored count of 0 gives false
            // without consulting the parameter.
            if (store != null && store.isStored() && store.getCount() != 0L) {
                result = sessionCount.matchesValue(Long.valueOf(store.getCount()));
            }
        } catch (Throwable t) {
            Logger2.logError(t);
        }
        return result;
    }

    @Override
    boolean matches(final RuleStep ruleStep) {
        boolean result = false;
        if (ruleStep != null) {
            if (ruleStep instanceof SessionCountRule) {
                final SessionCountRule step = (SessionCountRule) ruleStep;
                if (sessionCount.equals(step.sessionCount)) {
                    result = true;
                }
            }
        }
        return result;
    }
}
