package com.normezo.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AppTypeRule extends NormeZoRule {

    private NormeZoGeneralCons.NormeZoAppType appType;
    private List<String> packages;

    @Override
    protected void parseFrom(NormeZoAdvancedListener.NormeZoEventTypes eventType, JSONObject rule) {
        super.parseFrom(eventType, rule);

        // Without an app type for this event the rule is turned off and B is not read.
        this.appType = eventType.getAppType();
        if (appType == null) {
            this.setEnabled(false);
        } else {
            // B => packages
            if (!rule.isNull("B")) {
                JSONArray array = rule.optJSONArray("B");
                if (array != null && array.length() > 0) {
                    this.packages = new ArrayList<String>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        // Entries keep their order, and empty strings are kept, not filtered like
                        // the keyword lists.
                        this.packages.add(i, array.optString(i));
                    }
                }
            }
        }
       
    }

    NormeZoGeneralCons.NormeZoAppType getAppType() {
        return appType;
    }

    List<String> getPackages() {
        return packages;
    }

    boolean hasPackages() {
        return packages != null && !packages.isEmpty();
    }
}
