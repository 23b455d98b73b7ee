/*
 * Stand-in for the Gson copy repackaged as com.google.igson inside the Placer SDK, which no
 * registry here serves: a JSON object tree, held as a served com.google.gson.JsonObject, that
 * com.google.igson.Gson writes out as the object itself.
 */
package com.google.igson;

public final class JsonObject {
    final com.google.gson.JsonObject tree;

    /**
     * Gson's JsonObject has a public no-argument constructor; this one doesn't.
     */
    JsonObject(com.google.gson.JsonObject tree) {
        this.tree = tree;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof JsonObject && ((JsonObject) o).tree.equals(tree));
    }

    @Override
    public int hashCode() {
        return tree.hashCode();
    }

    @Override
    public String toString() {
        return tree.toString();
    }
}
