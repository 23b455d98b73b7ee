/*
 * Pairs an item id with its state as a value object; with no setters the pair is fixed after
 * construction, and equality and hashing use both fields so pairs work as set or map keys.
 */
package com.garvalor.db.model;

import com.garvalor.net.dto.ItemState;

public class ItemAndState {
    private Long itemId;
    private ItemState state;

    /**
     * The no-argument constructor leaves both fields null.
     */
    public ItemAndState() {
    }

    public ItemAndState(Long itemId, ItemState state) {
        this.itemId = itemId;
        this.state = state;
    }

    public Long getItemId() {
        return itemId;
    }

    public ItemState getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a null argument returns false here.
        if (!(o instanceof ItemAndState)) return false;

        ItemAndState that = (ItemAndState) o;

        return !(itemId != null ? !itemId.equals(that.itemId) : that.itemId != null) && state == that.state;

    }

    @Override
    public int hashCode() {
        int result = itemId != null ? itemId.hashCode() : 0;
        result = 31 * result + (state != null ? state.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ItemAndState{" +
                "itemId=" + itemId +
                ", state=" + state +
                '}';
    }
}
