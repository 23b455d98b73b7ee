package com.garvalor.utils.guava;

/**
 * Joins the string forms of parts with a separator, e.g. Joiner.on(", ").join(parts).
 */
public class Joiner {
    private final String separator;

    /**
     * Instances come only from on().
     */
    private Joiner(String separator) {
        this.separator = separator;
    }

    public static Joiner on(String separator) {
        return new Joiner(separator);
    }

    /**
     * Same output as Strings.join: no parts give "" and null parts appear as "null".
     */
    public String join(Iterable<?> parts) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (!first) {
                sb.append(separator);
            }
            sb.append(part);
            first = false;
        }
        return sb.toString();
    }
}
