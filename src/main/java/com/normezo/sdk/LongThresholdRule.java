/*
 * Rule step that compares the current session's elapsed time with a non-negative threshold read
 * through getTimeParam. A missing or negative threshold, or an exception while reading it, marks
 * the step invalid.
 */
package com.normezo.sdk;

import java.util.Map;

final class LongThresholdRule extends RuleStep {

    private RuleParam<Long> threshold;

    LongThresholdRule(final long ruleId, final short seq, final int behaviour, final Map<ParamType, RuleParam<?>> params) {
        super(ruleId, seq, behaviour);
        try {
            threshold = getTimeParam(ruleId, params);
            if (threshold == null || threshold.getCurrentValue().longValue() == -1L || threshold.getCurrentValue().longValue() < 0L) {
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
            NormeZoManager manager = NormeZoManager.getInstance();
            SessionRecord session = manager.getSessionManager();
            // Without a session record the step does not match, and a logged error also gives
            // false.
            if (session != null) {
                result = threshold.matchesValue(session.getElapsedTime());
            }
        } catch (Throwable t) {
            Logger2.logError(t);
        }

        return result;
    }
}
