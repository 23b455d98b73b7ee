/*
 * Defines a rule step for custom events. The constructor turns the text of three params (event
 * type, object name and count) into typed current values. Matching hands the whole step, together
 * with the manager's current session id, to CustomEventRecord. The getters expose the parsed
 * params, and the event type may already be set when a later check makes the step invalid.
 */
package com.normezo.sdk;

import android.text.TextUtils;

import com.normezo.sdk.RuleEventDispatcher.QueuedEvent;
import com.normezo.sdk.RuleStep.NameMatcher;
import com.normezo.sdk.RuleStep.ParamType;
import com.normezo.sdk.RuleStep.RuleParam;
import com.normezo.sdk.NormeZoCustomEvent.NormeZoCustomEventResult;

import java.util.Map;

final class CustomEventRule extends RuleStep {

	private RuleParam<Long> countParam;

	CustomEventRule(long sessionId, short eventType, int order,
			Map<ParamType, RuleParam<?>> params) {
		super(sessionId, eventType, order);
		try {
			if (params == null || params.isEmpty()) {
				setValid(false);
				return;
			}

			// A missing or invalid event type falls back to the default custom event result.
			try {
				if (params.containsKey(ParamType.RULE_STEP_PARAM_CUSTOM_EVENT_TYPE)) {
					eventTypeParam = ((RuleParam<Integer>) params.get(ParamType.RULE_STEP_PARAM_CUSTOM_EVENT_TYPE));
					if (TextUtils.isEmpty(eventTypeParam.getTextValue())) {
						// Empty text is rewritten to the text of the default id, so the parse
						// below is given a number.
						eventTypeParam.setTextValue(String.valueOf(NormeZoCustomEventResult.defaultCustomEventResult().getId()));
					}
					int value = Integer.valueOf(eventTypeParam.getTextValue());
					if (NormeZoCustomEventResult.isValid(value)) {
						eventTypeParam.setCurrentValue(value);
					} else {
						Logger.logWarning(eventTypeParam.getTextValue(), new Throwable());
						eventTypeParam.setCurrentValue(NormeZoCustomEventResult.defaultCustomEventResult().getId());
					}
				} else {
					// With no event type param, a fresh valid param with the type's default
					// operator and the default id stands in.
					eventTypeParam = new RuleParam<Integer>();
					eventTypeParam.setValid(true);
					eventTypeParam.setOperator(ParamType.RULE_STEP_PARAM_CUSTOM_EVENT_TYPE.getDefaultOperator());
					eventTypeParam.setCurrentValue(NormeZoCustomEventResult.defaultCustomEventResult().getId());
				}
			}
			catch (Exception e) {
				Logger.logError(e);
			}

				
			// The object name is required: a missing param or empty text makes the step invalid
			// and skips the count.
			objectNameParam = (RuleParam<NameMatcher>) params.get(ParamType.RULE_STEP_PARAM_OBJECT_NAME);
			if (objectNameParam != null
					&& !TextUtils.isEmpty(objectNameParam.getTextValue())) {
				objectNameParam.setCurrentValue(new NameMatcher(objectNameParam.getTextValue()));
			} else {
				setValid(false);
				return;
			}
			if (params.containsKey(ParamType.RULE_STEP_PARAM_COUNT)) {
				countParam = (RuleParam<Long>) params.get(ParamType.RULE_STEP_PARAM_COUNT);
				countParam.setCurrentValue(Long.valueOf(countParam.getTextValue()));
				// Unlike CountRule and EventTypeCountRule, a count of zero is accepted here. For
				// example, text "0" stays valid, while "-1" makes the step invalid.
				if (countParam.getCurrentValue() == null || countParam.getCurrentValue() < 0) {
					setValid(false);
				}
			} else {
				setValid(false);
			}
		} catch (Throwable e) {
			setValid(false, e);
		}

	}

	RuleParam<Integer> getEventType() {
		return eventTypeParam;
	}

	RuleParam<NameMatcher> getObjectName() {
		return objectNameParam;
	}

	RuleParam<Long> getCount() {
		return countParam;
	}

	private RuleParam<Integer> eventTypeParam;

	private RuleParam<NameMatcher> objectNameParam;

	@Override
	boolean matches(QueuedEvent<?> event) {
		try {
			// The queued event is not consulted; only stored custom event records for the
			// manager's session are checked.
			return CustomEventRecord.hasMatch(
					NormeZoManager.getInstance().getSessionId(), this);
		} catch (Throwable e) {
			Logger.logError(e);
		}
		return false;
	}

}
