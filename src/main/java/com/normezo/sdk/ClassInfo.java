package com.normezo.sdk;

/**
 * Names a screen or other class by its fully qualified name, as stored in the SDK's tables and as
 * compared by the page-name rule parameters.
 */
final class ClassInfo implements Comparable<ClassInfo> {

    private final String name;

    ClassInfo(Class<?> type) {
        this(type.getName());
    }

    ClassInfo(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    /**
     * The value stored for this class in the event rows.
     */
    String getValue() {
        return name;
    }

    /**
     * The simple name, e.g. "MainActivity" for "com.example.MainActivity".
     */
    String getPageName() {
        if (name == null) {
            return null;
        }
        // A name without a dot is returned whole; an inner class keeps its "$" part, e.g.
        // "Outer$Inner".
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * Same rules as {@link RuleStep.NameMatcher}, seen from the rule's side: 0 for the same name
     * (ignoring case), 1 when the other name contains this one, -1 otherwise.
     */
    @Override
    public int compareTo(ClassInfo other) {
        // A match test rather than an ordering: a null name on either side and unrelated names
        // give -1 both ways.
        if (other == null || other.name == null || name == null) {
            return -1;
        }
        if (name.equalsIgnoreCase(other.name)) {
            return 0;
        }
        // e.g. "Main" against "com.example.MainActivity" gives 1.
        if (other.name.toLowerCase().contains(name.toLowerCase())) {
            return 1;
        }
        return -1;
    }

    @Override
    public int hashCode() {
        // Matches equals, which is case-sensitive, while compareTo gives 0 for names differing
        // only in case.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassInfo)) {
            return false;
        }
        ClassInfo other = (ClassInfo) obj;
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public String toString() {
        return name;
    }
}
