/*
 * Defines a rule step that keeps a positive count threshold and an event type. When evaluated, it
 * tests the last timestamp EventRecord reports for that type against the threshold, like CountRule
 * but keyed by type.
 */
package com.normezo.sdk;

import com.normezo.sdk.RuleEventDispatcher.QueuedEvent;
import com.normezo.sdk.RuleStep.AbstractRuleStep;
import com.normezo.sdk.RuleStep.ParamType;
import com.normezo.sdk.RuleStep.RuleParam;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventTypes;

import java.util.Map;

class EventTypeCountRule extends AbstractRuleStep {

	private RuleParam<Long> countParam;
	private NormeZoEventTypes eventType;

	EventTypeCountRule(long sessionId, short type, int order,
			Map<ParamType, RuleParam<?>> params, NormeZoEventTypes eventType) {
		super(sessionId, type, order);
		try {
			if (params == null || params.isEmpty()) {
				setValid(false);
				return;
			}
			// The count text must parse to a value above zero. Otherwise, or when the count or
			// params are missing, the step is invalid and eventType stays null.
			if (params.containsKey(ParamType.RULE_STEP_PARAM_COUNT)) {
				countParam = (RuleParam<Long>) params.get(ParamType.RULE_STEP_PARAM_COUNT);
				countParam.setCurrentValue(Long.valueOf(countParam.getTextValue()));
				if (countParam.getCurrentValue() == null || countParam.getCurrentValue() <= 0) {
					setValid(false);
				} else {
					this.eventType = eventType;
				}
			} else {
				setValid(false);
			}
		} catch (Throwable e) {
			setValid(false, e);
		}
		
		
		
		
	}

	@Override
	boolean matches(QueuedEvent<?> event) {
		try {
			long lastTime = EventRecord.lastTimestampByType(eventType);
			if (countParam.matchesValue(lastTime)) {
				return true;
			}
		} catch (Throwable e) {
			// Errors are logged and give no match, including a null count left by an invalid
			// construction.
			Logger.logError(e);
		}
		return false;
	}

	@Override
	boolean matches(RuleStep step) {
		if (step != null && step instanceof EventTypeCountRule) {
			EventTypeCountRule other = (EventTypeCountRule) step;
			return eventType == other.eventType
					&& countParam.equals(other.countParam);
		}
		return false;
	}

}
