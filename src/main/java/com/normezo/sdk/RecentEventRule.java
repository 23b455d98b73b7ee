/*
 * Rule step that matches when an item meeting the page-name condition was seen recently. A queued
 * event of kind 1 or 2 is checked directly against the time limit; if that gives no match,
 * ObservedEntry.hasRecentEntry is asked for the current session and this step. The constructor
 * needs non-empty params, a non-negative value from getTimeParam and a condition.
 */
package com.normezo.sdk;

import java.util.Map;

final class RecentEventRule extends RuleStep {

    private RuleParam<Long> count;
    private RuleParam<ClassInfo> condition;

    RecentEventRule(final long ruleId, final short seq, final int behaviour, final Map<ParamType, RuleParam<?>> params) {
        super(ruleId, seq, behaviour);
        try {
            if (params == null || params.isEmpty()) {
                setValid(false);
                return;
            }
            // count holds the value returned by getTimeParam, and any negative value, -1 included,
            // invalidates the step.
            count = getTimeParam(ruleId, params);
            if (count == null || count.getCurrentValue().longValue() == -1L || count.getCurrentValue().longValue() < 0L) {
                setValid(false);
                return;
            }

            condition = getPageNameParam(params);
            if (condition == null) {
                setValid(false);
                return;
            }

        } catch (final Throwable t) {
            setValid(false, t);
        }
    }

    RuleParam<Long> getCount() {
        return count;
    }

    RuleParam<ClassInfo> getCondition() {
        return condition;
    }

    @Override
    boolean matches(final RuleEventDispatcher.QueuedEvent<?> event) {
        boolean result = false;
        try {
            if (event != null && (event.getKind() == 1 || event.getKind() == 2)) {
                final ItemSupplier supplier = (ItemSupplier) event;

                if (getCondition().matchesValue(supplier.getItem())) {

                    // Age is now minus the event's getDelay value, e.g. now 50,000 and 45,000
                    // gives 5,000 to compare with the limit.
                    final long delta = SdkUtils.now() - event.getDelay();
                    result = getCount().matchesValue(Long.valueOf(delta));
                }
            }
            if (!result) {
                result = ObservedEntry.hasRecentEntry(NormeZoManager.getInstance().getSessionId(), this);
            }
        } catch (Throwable t) {
            Logger2.logError(t);
        }

        return result;
    }

}
