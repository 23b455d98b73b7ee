/*
 * Rule step that compares the milliseconds elapsed since the loaded EventStore's timestamp with a
 * non-negative limit from getTimeParam. A missing or negative limit marks the step invalid.
 */
package com.normezo.sdk;

import java.util.Map;

final class TimeSinceRule extends RuleStep {
    private RuleParam<Long> timeLimit;

    TimeSinceRule(final long ruleId, final short seq, final int behaviour, final Map<ParamType, RuleParam<?>> params) {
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
            // With no store, an unstored one or a zero timestamp, the result stays false. For
            // example, now 90,000 and timestamp 30,000 gives 60,000 to compare.
            if (store != null && store.isStored() && store.getTimestamp() != 0L) {

                final long delta = SdkUtils.now() - store.getTimestamp();
                result = timeLimit.matchesValue(Long.valueOf(delta));
            }
        } catch (final Throwable t) {
            Logger2.logError(t);
        }

        return result;
    }
}
