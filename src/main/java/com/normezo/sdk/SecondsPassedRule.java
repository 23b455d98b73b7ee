/*
 * Defines a rule step that depends on how an earlier event of a given type ended and how long ago
 * it started. The constructor fills a time param and a boolean param, using defaults when they are
 * absent. Matching looks up the stored EventRecord for the predecessor type. Based on its result,
 * the step matches at once, refuses, or compares the elapsed time.
 */
package com.normezo.sdk;

import com.normezo.sdk.RuleEventDispatcher.QueuedEvent;
import com.normezo.sdk.RuleStep.AbstractRuleStep;
import com.normezo.sdk.RuleStep.ParamType;
import com.normezo.sdk.RuleStep.RuleParam;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventResult;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventTypes;

import java.util.Map;

final class SecondsPassedRule extends AbstractRuleStep {

	private RuleParam<Long> secondsPassedParam;
	private RuleParam<Boolean> booleanIndicationParam;

	private NormeZoEventTypes eventType;

	SecondsPassedRule(long sessionId, short eventType, int order, Map<ParamType, RuleParam<?>> params,
			NormeZoEventTypes predecessorEventType) {
		super(sessionId, eventType, order);
		try {

			// Null or empty params are not rejected here; a missing time param becomes a valid
			// param with the default operator and the value 0.
			secondsPassedParam = getTimeParam(sessionId, params);
			if (secondsPassedParam == null) {
				secondsPassedParam = new RuleParam<Long>();
				secondsPassedParam.setValid(true);
				secondsPassedParam.setOperator(ParamType.RULE_STEP_PARAM_TYPE_SECCONDS_PASSED.getDefaultOperator());
				secondsPassedParam.setCurrentValue(0L);
			}
			
			else
				if (secondsPassedParam.getCurrentValue() == -1 || secondsPassedParam.getCurrentValue() < 0) {
					secondsPassedParam.setCurrentValue(0L);
				}

			if (params != null && params.containsKey(ParamType.RULE_STEP_PARAM_BOOLEAN_INDICATION)) {
				booleanIndicationParam = (RuleParam<Boolean>) params.get(ParamType.RULE_STEP_PARAM_BOOLEAN_INDICATION);
			}
			if (booleanIndicationParam == null) {
				booleanIndicationParam = new RuleParam<Boolean>();
				booleanIndicationParam.setValid(true);
				booleanIndicationParam.setOperator(ParamType.RULE_STEP_PARAM_BOOLEAN_INDICATION.getDefaultOperator());
				booleanIndicationParam.setCurrentValue(true);
			} else {
				// The boolean text goes through SdkUtils.isOneString; when the param is absent,
				// the value defaults to true.
				booleanIndicationParam.setCurrentValue(SdkUtils.isOneString(booleanIndicationParam.getTextValue()));
			}
			this.eventType = predecessorEventType;
		} catch (Throwable e) {
			setValid(false, e);
		}
	}

	@Override
	boolean matches(QueuedEvent<?> event) {
		try {
			EventRecord record = EventRecord.findByType(eventType);
			if (record == null){
			// No stored record for the predecessor type means the step matches.
			return true;
			}
			if (NormeZoEventResult.NONE.equals(record.getResult())
					|| NormeZoEventResult.CANCELED_BY_DEVELOPER.equals(record.getResult())
					|| NormeZoEventResult.INTERNAL_ERROR.equals(record.getResult())
					|| NormeZoEventResult.INTERNAL_MANUAL_HANDLING.equals(record.getResult())) {
				return true;
			}

			if (NormeZoEventResult.POSTPONED.equals(record.getResult())
					|| NormeZoEventResult.DISPLAYED.equals(record.getResult())) {
				long now = SdkUtils.now();
				// Elapsed time is now minus the record's start time, in SdkUtils.now units. For
				// example, start 100 and now 160 gives 60, which the time param then tests.
				long secondsPassed = now - record.getStartTime();
				if (secondsPassedParam.matchesValue(secondsPassed))
					return true;
				else
					return false;
			} else if (NormeZoEventResult.DISMISSED_BY_BACK_BUTTON.equals(record.getResult())) {
				// A back-button dismissal is timed only when the boolean param accepts true;
				// otherwise it never matches.
				if (booleanIndicationParam.matchesValue(true)) {
					long now = SdkUtils.now();
					long secondsPassed = now - record.getStartTime();
					if (secondsPassedParam.matchesValue(secondsPassed))
						return true;
					else
						return false;
				} else {
					return false;
				}

			} else if (NormeZoEventResult.ERROR.equals(record.getResult())) {
				// ERROR, POSITIVE and FEEDBACK refuse at once, and any result not named above
				// falls through to false.
				return false;
			}

			else if (NormeZoEventResult.POSITIVE.equals(record.getResult())
					|| NormeZoEventResult.FEEDBACK.equals(record.getResult())) {
				return false;
			}

		} catch (Throwable e) {
			Logger.logError(e);
		}
		return false;
	}

	@Override
	boolean matches(RuleStep step) {
		if (step != null && step instanceof SecondsPassedRule) {
			SecondsPassedRule other = (SecondsPassedRule) step;
			if (eventType == other.eventType
					&& secondsPassedParam.equals(other.secondsPassedParam)
					&& booleanIndicationParam.equals(other.booleanIndicationParam)) {
				return true;
			}
		}
		return false;
	}

}
