/*
 * A name and value pair for a label, compared and hashed on both fields, with null allowed in
 * either.
 */
package com.garvalor.model;

public class ExperianAlertLabel {

    private String name;
    private String value;

    public ExperianAlertLabel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExperianAlertLabel that = (ExperianAlertLabel) o;

        // The comparison allows nulls: two null names match, but a null and a non-null name do
        // not. The value follows the same rule.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal labels hash the same, and a null field hashes
        // as 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
