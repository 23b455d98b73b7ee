/*
 * Base for rule steps, holding a step's type, order, timestamp and validity, with subclasses
 * deciding whether a queued event matches. Helpers pull the time and page-name parameters out of a
 * step's parameter map and store a comparable current value in them. RuleParam is built from JSON,
 * checks its operator against the ParamType's allowed set, and in matchesValue turns the sign of a
 * comparison into a match through the operator code. ComparableSet and NameMatcher wrap sets and
 * names as Comparable so that comparison yields 1, 0 or -1.
 */
package com.normezo.sdk;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.normezo.sdk.RuleEventDispatcher.QueuedEvent;

abstract class RuleStep {
	
	protected short type;
	private int order;
	private long timestamp;
	
	/**
	 * Starts true; only setValid changes it.
	 */
	private boolean valid;
	
	protected RuleStep(long ts, short type, int order) {
		this.type = type;
		this.order = order;
		this.timestamp = ts;
		this.valid = true;
	}
	
	
	boolean isValid() {
		return valid;
	}
	
	protected void setValid(boolean valid) {
		setValid(valid, null);
	}
	
	/**
	 * Invalidating always logs, using a fresh Throwable when none is given so a stack trace is
	 * recorded; setting true logs nothing.
	 */
	protected void setValid(boolean valid, Throwable t) {
		if (!valid) {
			if (t == null)
				Logger.logError(new Throwable());
			else
				Logger.logError(t);
		}
		this.valid = valid;
	}
	
	/**
	 * @return	the step type
	 */
	short getType() {
		return type;
	}
	
	int getOrder() {
		return order;
	}
	
	/**
	 * @return the param itself and populates the current value into RuleParam
	 */
	protected RuleParam<Long> getTimeParam(long now, Map<ParamType, RuleParam<?>> params){
		// Returns null when the map is null or empty or holds neither time key; minutes win over
		// seconds when both exist. The text value is parsed with Long.valueOf, so non-numeric text
		// throws here. Example: minutes text "5" stores 300000 ms as the current value on the
		// shared param.
		RuleParam<Long> timeParam = null;
		long currentValue = -1;
		if (params != null && !params.isEmpty()) {
			if (params.get(ParamType.RULE_STEP_PARAM_TYPE_MINUTES_PASSED) != null) {
				timeParam = (RuleParam<Long>)params.get(ParamType.RULE_STEP_PARAM_TYPE_MINUTES_PASSED);
				currentValue = SdkUtils.minutesToMillis(Long.valueOf(timeParam.getTextValue()));
			} else if (params.get(ParamType.RULE_STEP_PARAM_TYPE_SECCONDS_PASSED) != null) {
				timeParam = (RuleParam<Long>)params.get(ParamType.RULE_STEP_PARAM_TYPE_SECCONDS_PASSED);
				currentValue = SdkUtils.secondsToMillis(Long.valueOf(timeParam.getTextValue()));
			}
			
			if (timeParam != null) {
				timeParam.setCurrentValue(currentValue);
			}
		}
		
		return timeParam;
	}
	
	protected RuleParam<ClassInfo> getPageNameParam(Map<ParamType, RuleParam<?>> params) {
		RuleParam<ClassInfo> pageNameParam = null;

		try {
			// Returns null when the map has no page-name entry.
			if (params == null || !params.containsKey(ParamType.RULE_STEP_PARAM_TYPE_PAGE_NAME))
				return pageNameParam;

			pageNameParam = (RuleParam<ClassInfo>) params.get(ParamType.RULE_STEP_PARAM_TYPE_PAGE_NAME);
			// Strips the app package prefix in place, so the stored text changes for every later
			// reader; e.g. prefix "com.example" turns "com.example.Main" into ".Main".
			if (pageNameParam.getTextValue().startsWith(NormeZoManager.packageName))
				pageNameParam.setTextValue(pageNameParam.getTextValue().substring(NormeZoManager.packageName.length()));

			// Text that was exactly the package name becomes empty and yields null.
			if (pageNameParam.getTextValue().length() == 0)
				return pageNameParam = null;

			pageNameParam.setCurrentValue(new ClassInfo(pageNameParam.getTextValue()));

		} catch (Throwable t) {
			Logger.logError(t);
		}
		return pageNameParam;
	}
	
	abstract boolean matches(QueuedEvent<?> event);
	
	long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * Adds matching against another RuleStep rather than a queued event.
	 */
	static abstract class AbstractRuleStep extends RuleStep {
		AbstractRuleStep(long ts, short type, int order) {
			super(ts, type, order);
		}
		abstract boolean matches(RuleStep event);
	}
	
	/**
	 * compareTo returns 1 when this set holds every element of the other and -1 otherwise, never
	 * 0, so equal sets also score 1; e.g. {a,b} against {a} gives 1, {a} against {a,b} gives -1.
	 */
	static class ComparableSet<K> extends HashSet<K> implements Comparable {
		private static final long serialVersionUID = 2417133633963660542L;
		@Override
		public int compareTo(Object comparable) {
			return compareSets((ComparableSet<K>)comparable);
		}
		ComparableSet() {
			super();
		}
		
		ComparableSet(K e) {
			super(1);
			add(e);
		}
		
		public int compareSets(ComparableSet<K> aSet) {
			return this.containsAll(aSet)? 1 : -1;
		}
	}
	
	/**
	 * 
	 *	Comparison rules are:
	 *	value = o2 is 0 if same
	 *	value = o2 is -1 if different
	 *	value = o2 is 1 if o2 is substring of o1
	 */
	static class NameMatcher implements Comparable {
		@Override
		public int compareTo(Object comparable) {
			return matchScore((NameMatcher)comparable);
		}
		
		private String value;
		NameMatcher(String s) {
			this.value = s;
		}
		
		@SuppressLint("DefaultLocale")
		public int matchScore(NameMatcher s2) {
			// Scores 0 for a case-insensitive equal name, 1 when this value contains the other,
			// and -1 for no match or a null or empty other value; e.g. "MainActivity" against
			// "main" gives 1.
			if (s2 == null || TextUtils.isEmpty(s2.value))
				return -1;

			if (this.value.equalsIgnoreCase(s2.value))
				return 0;

			else if (value.toLowerCase().indexOf(s2.value.toLowerCase()) != -1)
				return 1;

			return -1;
		}

		String getValue() {
			return value;
		}
	}
	
	/**
	 * Holds a parsed parameter: its type, raw text, operator code, validity and a typed current
	 * value that the step helpers fill in.
	 */
	static class RuleParam<T extends Comparable> {
		private ParamType type;
		private String textValue;
		private short operator;
		
		private boolean valid;
		private T currentValue;
		
		public RuleParam() {
		}
		
		RuleParam(JSONObject param) {
			this.valid = true;
			// An unknown paramType code marks the param invalid and leaves the text and operator
			// unset.
			type = ParamType.fromCode(param.optInt("paramType"));
			if (type == null) {
				valid = false;
				return;
			}
			textValue = param.optString("value");
			// A missing or zero "A" falls back to the type's default operator without the allowed
			// check; a non-zero code outside the type's allowed set marks the param invalid. The
			// short operator boxes to Short, which the Set<Short> needs to match.
			operator = (short)param.optInt("A", 0);
			if (operator == 0) //missing operator
				operator = type.getDefaultOperator();
			else if (!type.getAllowedOperators().contains(operator))
				valid = false;
		}

		boolean isValid() {
			return valid;
		}

		ParamType getType() {
			return type;
		}

		String getTextValue() {
			return textValue;
		}

		short getOperator() {
			return operator;
		}

		void setCurrentValue(T value) {
			this.currentValue = value;
		}

		T getCurrentValue() {
			return currentValue;
		}

		boolean matchesValue(T target) {
			int comparison = 0;
			// For NameMatcher the target is the receiver, so the score says whether the target
			// contains the current value; other types compare the current value against the
			// target.
			if (target instanceof NameMatcher) {
				if (target == null)
					comparison = -1;
				else
					comparison = target.compareTo(this.getCurrentValue());
			} else
				comparison = this.getCurrentValue().compareTo(target);

			// each comparison outcome is accepted by its own set of operator codes
			boolean matches = false;
			// Positive results match operators 2, 3, 5 and 6, negative ones 2, 4, 7 and 8, and
			// zero 1, 3, 6 and 8; e.g. operator 3 accepts zero or positive, and operator 2 accepts
			// any non-zero result.
			if (comparison > 0) {
				if (operator == 5
						|| operator == 6
						|| operator == 2
						|| operator == 3)
					matches = true;
			} else if (comparison < 0) {
				if (operator == 7
						|| operator == 8
						|| operator == 2
						|| operator == 4)
					matches = true;
			} else {
				if (operator == 1
						|| operator == 3
						|| operator == 6
						|| operator == 8)
					matches = true;
			}
			return matches;
		}
		
		void setType(ParamType type) {
			this.type = type;
		}

		void setTextValue(String textValue) {
			this.textValue = textValue;
		}

		void setOperator(short operator) {
			this.operator = operator;
		}

		void setValid(boolean valid) {
			this.valid = valid;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + operator;
			result = prime * result + ((textValue == null) ? 0 : textValue.hashCode());
			result = prime * result + ((type == null) ? 0 : type.hashCode());
			return result;
		}
		
		@SuppressWarnings("rawtypes")
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!(obj instanceof RuleParam))
				return false;
			RuleParam other = (RuleParam) obj;
			if (operator != other.operator)
				return false;
			if (textValue == null) {
				if (other.textValue != null)
					return false;
			} else if (!textValue.equals(other.textValue))
				return false;
			if (type != other.type)
				return false;
			return true;
		}
		
	}
	
	/**
	 * Each constant gives its wire code, its default operator and then its allowed operators; for
	 * every constant the default is also in the allowed set.
	 */
	enum ParamType {
		RULE_STEP_PARAM_TYPE_PAGE_NAME(1, (short) 3, 
				(short) 3, (short) 1, (short) 4),
		RULE_STEP_PARAM_TYPE_MINUTES_PASSED(2, (short) 8, 
				(short) 8, (short) 5),
		RULE_STEP_PARAM_TYPE_SECCONDS_PASSED(3, (short) 8, 
				(short) 8, (short) 5),
		RULE_STEP_PARAM_TYPE_SESSION_COUNT(4, (short) 8, 
				(short) 7, (short) 8, (short) 5, (short) 6, (short) 1, (short) 2),
		RULE_STEP_PARAM_CUSTOM_EVENT_TYPE(5, (short) 1, 
				(short) 1, (short) 2),
		
		RULE_STEP_PARAM_RULE_TYPE(10, (short) 1, 
				(short) 1),
		RULE_STEP_PARAM_PACKAGE_LIST(11, (short) 3, 
				(short) 3, (short) 4),
		RULE_STEP_PARAM_DAY_TIME_FRAME(12, (short) 3, 
				(short) 3, (short) 4),
		RULE_STEP_PARAM_OBJECT_NAME(13, (short) 3, 
				(short) 3, (short) 1, (short) 4),
				
		RULE_STEP_PARAM_BOOLEAN_INDICATION(14, (short) 1, 
				(short) 1),				
		RULE_STEP_PARAM_COUNT(15, (short) 8, 
				(short) 7, (short) 8, (short) 5, (short) 6, (short) 1, (short) 2),
		RULE_STEP_PARAM_FLOAT(16, (short) 8, 
				(short) 8, (short) 5, (short) 6),
		RULE_STEP_PARAM_STRING_TO_FLOAT_MAPPING(17, (short) 3, 
				(short) 3, (short) 1);
				
		private int code;
		private short defaultOperator;
		private Set<Short> allowedOperators;
		
		short getDefaultOperator() {
			return defaultOperator;
		}

		Set<Short> getAllowedOperators() {
			return allowedOperators;
		}

		ParamType(int code, short defaultOp, short... allowedOperators) {
			this.code = code;
			this.defaultOperator = defaultOp;
			// No operators gives a null allowed set; every constant here passes at least one.
			if (allowedOperators == null || allowedOperators.length == 0)
				this.allowedOperators = null;
			else {
				this.allowedOperators = new HashSet<Short>(allowedOperators.length);
				for (short op : allowedOperators) 
					this.allowedOperators.add(op);
			}
		}
		
		static ParamType fromCode(int code) {
			// Codes 1-5 and 10-17 map to constants; any other code, such as 0 or 6-9, returns
			// null.
			ParamType paramToReturn = null;
			if (code == RULE_STEP_PARAM_TYPE_PAGE_NAME.code)
				paramToReturn = RULE_STEP_PARAM_TYPE_PAGE_NAME;
			
			else if (code == RULE_STEP_PARAM_TYPE_MINUTES_PASSED.code)
				paramToReturn = RULE_STEP_PARAM_TYPE_MINUTES_PASSED;
			
			else if (code == RULE_STEP_PARAM_TYPE_SECCONDS_PASSED.code)
				paramToReturn = RULE_STEP_PARAM_TYPE_SECCONDS_PASSED;
			
			else if (code == RULE_STEP_PARAM_TYPE_SESSION_COUNT.code)
				paramToReturn = RULE_STEP_PARAM_TYPE_SESSION_COUNT;
			
			else if (code == RULE_STEP_PARAM_CUSTOM_EVENT_TYPE.code)
				paramToReturn = RULE_STEP_PARAM_CUSTOM_EVENT_TYPE;
			
			else if (code == RULE_STEP_PARAM_RULE_TYPE.code)
				paramToReturn = RULE_STEP_PARAM_RULE_TYPE;
			
			else if (code == RULE_STEP_PARAM_PACKAGE_LIST.code)
				paramToReturn = RULE_STEP_PARAM_PACKAGE_LIST;

			else if (code == RULE_STEP_PARAM_DAY_TIME_FRAME.code)
				paramToReturn = RULE_STEP_PARAM_DAY_TIME_FRAME;

			else if (code == RULE_STEP_PARAM_OBJECT_NAME.code)
				paramToReturn = RULE_STEP_PARAM_OBJECT_NAME;

			else if (code == RULE_STEP_PARAM_BOOLEAN_INDICATION.code)
				paramToReturn = RULE_STEP_PARAM_BOOLEAN_INDICATION;

			else if (code == RULE_STEP_PARAM_COUNT.code)
				paramToReturn = RULE_STEP_PARAM_COUNT;
			
			else if (code == RULE_STEP_PARAM_FLOAT.code)
				paramToReturn = RULE_STEP_PARAM_FLOAT;
			
			else if (code == RULE_STEP_PARAM_STRING_TO_FLOAT_MAPPING.code)
				paramToReturn = RULE_STEP_PARAM_STRING_TO_FLOAT_MAPPING;
			
			return paramToReturn;
		}
				
		
	}
}
