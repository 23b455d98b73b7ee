/*
 * Rule step that judges the last recorded outcome of one event type. Having no record, or having
 * certain outcomes, passes outright. Displayed or answered outcomes pass only when the time since
 * the record's start meets a non-negative limit taken from getTimeParam. Any other outcome gives
 * false.
 */
package com.normezo.sdk;

import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventResult;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventTypes;

import java.util.Map;

final class EventResultRule extends RuleStep {
    private RuleParam<Long> timeLimit;
    private NormeZoEventTypes eventType;

    EventResultRule(final long ruleId, final short seq, final int behaviour, final Map<ParamType, RuleParam<?>> params, final NormeZoEventTypes eventType) {
        super(ruleId, seq, behaviour);
        try {
            timeLimit = getTimeParam(ruleId, params);
            // Any negative limit, -1 included, marks the step invalid, and zero is accepted. The
            // event type is stored in either case.
            if (timeLimit == null || timeLimit.getCurrentValue().longValue() == -1L || timeLimit.getCurrentValue().longValue() < 0L) {
                setValid(false);
            }
            this.eventType = eventType;
        } catch (final Throwable t) {
            setValid(false, t);
        }
    }

    @Override
    boolean matches(final RuleEventDispatcher.QueuedEvent<?> event) {
        boolean result = false;
        try {
            EventRecord record = EventRecord.findByType(eventType);
            // Each of these counts as a match: no record, a zero timestamp, or one of the outcomes
            // NONE, CANCELED_BY_DEVELOPER or INTERNAL_MANUAL_HANDLING.
            if (record == null || NormeZoEventResult.NONE.equals(record.getResult()) || NormeZoEventResult.CANCELED_BY_DEVELOPER.equals(record.getResult())
                    || NormeZoEventResult.INTERNAL_MANUAL_HANDLING.equals(record.getResult()) || record.getTimestamp() == 0L) {
                result = true;
            } else if (record.getStartTime() > 0L && (NormeZoEventResult.DISMISSED_BY_BACK_BUTTON.equals(record.getResult())
                    || NormeZoEventResult.DISPLAYED.equals(record.getResult()) || NormeZoEventResult.FEEDBACK.equals(record.getResult())
                    || NormeZoEventResult.POSITIVE.equals(record.getResult()) || NormeZoEventResult.POSTPONED.equals(record.getResult()))) {

                // Elapsed milliseconds since the start, e.g. now 10,000 and start 4,000 gives
                // 6,000 to compare. A start time of 0, or an outcome outside this list, leaves the
                // result false.
                final long delta = SdkUtils.now() - record.getStartTime();
                result = timeLimit.matchesValue(Long.valueOf(delta));
            }
        } catch (final Throwable t) {
            Logger2.logError(t);
        }

        return result;
    }
}
