/*
 * Defines a rule step that checks whether any package from a JSON list has a share target, using
 * the context held by NormeZoManager. The constructor parses the list once into a set. Matching
 * scans that set, and the param's operator decides whether finding a package or finding none
 * counts as a match.
 */
package com.normezo.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.normezo.sdk.RuleEventDispatcher.QueuedEvent;
import com.normezo.sdk.RuleStep.AbstractRuleStep;
import com.normezo.sdk.RuleStep.ComparableSet;
import com.normezo.sdk.RuleStep.ParamType;
import com.normezo.sdk.RuleStep.RuleParam;

import java.util.Map;

import org.json.JSONArray;

class PackageInstalledRule extends AbstractRuleStep {

	private RuleParam<ComparableSet<String>> packageList;

	PackageInstalledRule(long sessionId, short type, int order,
			Map<ParamType, RuleParam<?>> params) {
		super(sessionId, type, order);
		try {
			if (params == null || params.isEmpty()) {
				setValid(false);
				return;
			}
			if (params.containsKey(ParamType.RULE_STEP_PARAM_PACKAGE_LIST)) {
				packageList = (RuleParam<ComparableSet<String>>) params
						.get(ParamType.RULE_STEP_PARAM_PACKAGE_LIST);
				// Empty text, an empty array or text that is not a JSON array all leave the step
				// invalid; only a non-empty list sets it valid.
				if (TextUtils.isEmpty(packageList.getTextValue())) {
					setValid(false);
				} else {
					JSONArray list = new JSONArray(packageList.getTextValue());
					if (list == null || list.length() == 0) {
						setValid(false);
					} else {
						ComparableSet<String> set = new ComparableSet<String>();
						for (int i = 0; i < list.length(); i++) {
							set.add(list.getString(i));
						}
						packageList.setCurrentValue(set);
						setValid(true);
					}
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
			boolean exist = false;
			// The scan stops at the first package found. For example, with [a, b] where only b has
			// a target, exist becomes true on the second pass.
			for (String packageName : packageList.getCurrentValue()) {
				if (SdkUtils
						.hasShareTarget((Context) NormeZoManager.getInstance()
								.getContextRef().get(), packageName)) {
					exist = true;
					break;
				}
			}
			// operator 3 requires a listed package; any other operator requires none.
			if (packageList.getOperator() == 3)
				return exist;
			else
				return !exist;
		} catch (Throwable e) {
			Logger.logError(e);
		}
		return false;

	}

	@Override
	boolean matches(RuleStep step) {
		if (step != null && step instanceof PackageInstalledRule) {
			PackageInstalledRule other = (PackageInstalledRule) step;
			// Equality rests on the package list param alone; the step type is not compared.
			return packageList.equals(other.packageList);
		}
		return false;
	}

}
