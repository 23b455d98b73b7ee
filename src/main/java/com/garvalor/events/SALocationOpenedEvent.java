/*
 * Event wrapping a CityAndStateModel. It is compared and hashed through that model, so events
 * holding equal models behave as equal keys.
 */
package com.garvalor.events;

import com.garvalor.model.CityAndStateModel;

public class SALocationOpenedEvent {
    private CityAndStateModel cityAndStateModel;

    public SALocationOpenedEvent(CityAndStateModel cityAndStateModel) {
        this.cityAndStateModel = cityAndStateModel;
    }

    public CityAndStateModel getCityAndStateModel() {
        return cityAndStateModel;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SALocationOpenedEvent that = (SALocationOpenedEvent) o;

        // Null-safe: two nulls count as equal; otherwise the model's equals decides, and the
        // exact-class check above already rules out subclasses.
        if (cityAndStateModel != null ? !cityAndStateModel.equals(that.cityAndStateModel)
                : that.cityAndStateModel != null) {
            return false;
        }

        return true;
    }

    @Override public int hashCode() {
        // A null model hashes to 0, consistent with the equals rule that two nulls are equal.
        return cityAndStateModel != null ? cityAndStateModel.hashCode() : 0;
    }
}
