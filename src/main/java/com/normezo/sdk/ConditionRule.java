/*
 * Rule step that tests a page-name condition, read in the constructor, against the item carried by
 * a queued event of kind 1 or 2. Any other event, and any item that fails the condition, falls
 * back to ObservedEntry.existsFor for the current session id and this step. A missing condition,
 * or an exception while reading it, marks the step invalid.
 */
package com.normezo.sdk;

import java.util.Map;

final class ConditionRule extends RuleStep {
    private RuleParam<ClassInfo> condition;

    ConditionRule(final long ruleId, final short seq, final int behaviour, final Map<ParamType, RuleParam<?>> params) {
        super(ruleId, seq, behaviour);
        try {
            condition = getPageNameParam(params);
            if (condition == null) {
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
            // Starting at true lets a kind 1 or 2 event whose item meets the condition match at
            // once. Every other path takes the ObservedEntry answer instead, and a thrown error is
            // logged and gives false.
            result = true;
            if (event == null || (event.getKind() != 1 && event.getKind() != 2)) {
                result = ObservedEntry.existsFor(NormeZoManager.getInstance().getSessionId(), this);
            } else {
                final ItemSupplier supplier = (ItemSupplier) event;
                if (!getCondition().matchesValue(supplier.getItem())) {
                    result = ObservedEntry.existsFor(NormeZoManager.getInstance().getSessionId(), this);
                }
            }
        } catch (Throwable t) {
            result = false;
            Logger2.logError(t);
        }

        return result;
    }

    RuleParam<ClassInfo> getCondition() {
        return condition;
    }
}
