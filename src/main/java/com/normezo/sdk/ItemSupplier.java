/*
 * Adapts a ResultHolder into a queued dispatcher event carrying ClassInfo. The kind byte is fixed
 * at construction, while getItem and getDelay read the holder's class info and timestamp on each
 * call. The two-argument constructor passes a delay of 0.
 */
package com.normezo.sdk;

/**
 * Implementation for {@link RuleEventDispatcher} events used in SDK.
 */
class ItemSupplier implements RuleEventDispatcher.QueuedEvent<ClassInfo>
{
    private byte byType;
    private ResultHolder<?> item;
    private long delay;

    ItemSupplier(ResultHolder<?> item, byte byType)
    {
        this(item, byType, 0);
    }

    ItemSupplier(ResultHolder<?> item, byte byType, long delay)
    {
        this.item = item;
        this.byType = byType;
        this.delay = delay;
    }

    @Override
    public byte getKind()
    {
        return byType;
    }

    public ClassInfo getItem()
    {
        return item.getClassInfo();
    }

    @Override
    public long getDelay()
    {
        return item.getTimestamp();
    }
}
