/*
 * An immutable city and state pair used as a value key, with equals and hashCode that both accept
 * null in either field.
 */
package com.garvalor.model;

public class CityAndState {

    private final String city;
    private final String state;

    public CityAndState(String city, String state) {
        this.city = city;
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CityAndState that = (CityAndState) o;

        // Two null cities count as equal, but a null city against a non-null one does not.
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (state != null ? !state.equals(that.state) : that.state != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0. With a null city the hash is just the state's hash, and with
        // both fields null it is 0.
        int result = city != null ? city.hashCode() : 0;
        result = 31 * result + (state != null ? state.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CityAndState{" +
                "city='" + city + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
