/*
 * Rule step that measures the time from the loaded EventStore's row id to now and compares it with
 * a non-negative limit from getTimeParam. It can also report whether another step is a
 * TimeOffsetRule with an equal limit. A missing or negative limit, or an exception while reading
 * it, marks the step invalid.
 */
package com.normezo.sdk;

import java.util.Map;

final class TimeOffsetRule extends RuleStep.AbstractRuleStep {
    private RuleParam<Long> timeLimit;

    TimeOffsetRule(final long ruleId, final short seq, final int behaviour, final Map<ParamType, RuleParam<?>> params) {
        super(ruleId, seq, behaviour);
        try {
            timeLimit = getTimeParam(ruleId, params);
            if (timeLimit == null || timeLimit.getCurrentValue().longValue() == -1L || timeLimit.getCurrentValue().longValue() < 0L) {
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
            if (store != null && store.isStored()) {
                // The row id is used as a millisecond time. A value of 0, or no stored data, gives
                // false.
                long rowId = store.getRowId();
                if (rowId != 0L) {
                    final long delta = SdkUtils.now() - rowId;
                    result = timeLimit.matchesValue(Long.valueOf(delta));
                }
            }
        } catch (final Throwable t) {
            Logger2.logError(t);
        }

        return result;
    }

    @Override
    boolean matches(final RuleStep ruleStep) {
        boolean result = false;
        if (ruleStep != null) {
            if (ruleStep instanceof TimeOffsetRule) {
                final TimeOffsetRule step = (TimeOffsetRule) ruleStep;
                if (timeLimit.equals(step.timeLimit)) {
                    result = true;
                }
            }
        }
        return result;
    }
}
