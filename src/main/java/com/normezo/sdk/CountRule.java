/*
 * Defines a rule step that keeps a positive count threshold and a base time. When evaluated, it
 * tests the last timestamp EventRecord reports for that base time against the threshold.
 */
package com.normezo.sdk;

import com.normezo.sdk.RuleEventDispatcher.QueuedEvent;
import com.normezo.sdk.RuleStep.AbstractRuleStep;
import com.normezo.sdk.RuleStep.ParamType;
import com.normezo.sdk.RuleStep.RuleParam;

import java.util.Map;

class CountRule extends AbstractRuleStep {

	private RuleParam<Long> countParam;
	private long baseTime;

	CountRule(long sessionId, short type, int order,
			Map<ParamType, RuleParam<?>> params, long baseTime) {
		super(sessionId, type, order);
		// Empty params, a missing count, unparsable count text or a count of zero or less all mark
		// the step invalid, and baseTime is stored only for a positive count.
		try {
			if (params == null || params.isEmpty()) {
				setValid(false);
				return;
			}
			if (params.containsKey(ParamType.RULE_STEP_PARAM_COUNT)) {
				countParam = (RuleParam<Long>) params
						.get(ParamType.RULE_STEP_PARAM_COUNT);
				countParam.setCurrentValue(Long.valueOf(countParam
						.getTextValue()));
				if (countParam.getCurrentValue() == null
						|| countParam.getCurrentValue() <= 0) {
					setValid(false);
				} else {
					this.baseTime = baseTime;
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
			long lastTime = EventRecord.lastTimestampForId(baseTime);
			if (countParam.matchesValue(lastTime)) {
				return true;
			}
		} catch (Throwable e) {
			// Any failure is logged and gives no match, including a null count left by an invalid
			// construction.
			Logger.logError(e);
		}
		return false;
	}

	@Override
	boolean matches(RuleStep step) {
		if (step != null && step instanceof CountRule) {
			CountRule other = (CountRule) step;
			return baseTime == other.baseTime
					&& countParam.equals(other.countParam);
		}
		return false;
	}

}
