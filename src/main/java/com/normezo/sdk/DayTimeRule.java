/*
 * Defines a rule step that matches the current local day of the week or hour of the day against a
 * set of integers parsed from a JSON array. The step type decides which clock field is read. The
 * set is built once, and each check compares it through matchesValue with a one-element set.
 */
package com.normezo.sdk;

import android.text.TextUtils;

import com.normezo.sdk.RuleEventDispatcher.QueuedEvent;
import com.normezo.sdk.RuleStep.AbstractRuleStep;
import com.normezo.sdk.RuleStep.ComparableSet;
import com.normezo.sdk.RuleStep.ParamType;
import com.normezo.sdk.RuleStep.RuleParam;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;

class DayTimeRule extends AbstractRuleStep {

	private RuleParam<ComparableSet<Integer>> dayTimeFrames;
	
	DayTimeRule(long sessionId, short type, int order,
			Map<ParamType, RuleParam<?>> params) {
		super(sessionId, type, order);
		try {
			if (params == null || params.isEmpty()) {
				setValid(false);
				return;
			}
			if (params.containsKey(ParamType.RULE_STEP_PARAM_DAY_TIME_FRAME)) {
				// Validity is set true as soon as the param exists. Empty text therefore returns
				// with no set, and matches then treats the step as always matching.
				setValid(true);
				dayTimeFrames = (RuleParam<ComparableSet<Integer>>) params
						.get(ParamType.RULE_STEP_PARAM_DAY_TIME_FRAME);
				if (!TextUtils.isEmpty(dayTimeFrames.getTextValue())) {
					// Text that is not a JSON array of integers throws and marks the step invalid;
					// for example, [2,3] gives the set {2,3}.
					JSONArray timeFrames = new JSONArray(dayTimeFrames.getTextValue());
					ComparableSet<Integer> set = new ComparableSet<Integer>();
					for (int i = 0; i < timeFrames.length(); i++) {
						set.add(timeFrames.getInt(i));
					}
					dayTimeFrames.setCurrentValue(set);
				} else {
					return;
				}
			} else {
				setValid(false);
				return;
			}
		} catch (Throwable e) {
			setValid(false, e);
		}
		
		
		
	}

	private boolean hasTimeFrames() {
		return dayTimeFrames != null && dayTimeFrames.getCurrentValue() != null && !dayTimeFrames.getCurrentValue().isEmpty();
	}
	
	// Keeps Calendar.DAY_OF_WEEK values 2..7; anything else becomes 1.
	private int normalizeDay(int calendarDay){
		switch(calendarDay){
		case Calendar.SATURDAY: return 7;
		case Calendar.MONDAY: return 2;
		case Calendar.TUESDAY: return 3;
		case Calendar.WEDNESDAY: return 4;
		case Calendar.THURSDAY: return 5;
		case Calendar.FRIDAY: return 6;
		default : return 1;
		}
	}
	
	@Override
	boolean matches(QueuedEvent<?> event) {
		try {
			// 16: specific day of the week, 15: specific hour of the day
			if (type == 16) {
				if (!hasTimeFrames()) {
					return true;
				}
				// Calendar numbers Sunday 1 through Saturday 7, so normalizeDay returns each valid
				// day unchanged; Friday stays 6.
				int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
				day = normalizeDay(day);
				
				return dayTimeFrames
						.matchesValue(new ComparableSet<Integer>(day));
			} else if (type == 15) {
				if (!hasTimeFrames()) {
					return true;
				}
				// HOUR_OF_DAY uses the 24-hour clock, so 3 pm is compared as 15.
				return dayTimeFrames
						.matchesValue(new ComparableSet<Integer>(Calendar
								.getInstance().get(Calendar.HOUR_OF_DAY)));
			}
		} catch (Throwable e) {
			Logger.logError(e);
		}

		// Any other step type, or a thrown error, gives no match.
		return false;

	}

	@Override
	boolean matches(RuleStep step) {
		if (step != null && step instanceof DayTimeRule) {
			DayTimeRule other = (DayTimeRule) step;
			return type == other.type
					&& dayTimeFrames.equals(other.dayTimeFrames);
		}
		return false;
	}

}
