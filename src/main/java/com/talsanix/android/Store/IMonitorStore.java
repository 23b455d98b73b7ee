/*
 * Contract for a persistent store of monitor envelopes: callers insert them singly or in bulk,
 * fetch stored ones while earmarking them, then delete a fetched set, release all earmarks, prune
 * rows by age, or count rows.
 */
package com.talsanix.android.Store;

import com.talsanix.client.entities.MonitorJsonEnvelope;

import java.util.Collection;
import java.util.List;

public interface IMonitorStore {

    public abstract void clearAllEarmarks();

    public abstract void clearOlderThanDays(long time_millisec, int days_old);

    public abstract void clear();

    public abstract void clearSet(List<MonitorJsonEnvelope> monitorList);

    public int getNumOfStoredMonitors();

    public abstract int getNumOfStoredLocationMonitors();

    public abstract List<MonitorJsonEnvelope> getStoredMonitorsAndEarmarkThem(boolean skipEarmarked);

    public abstract void insertBulk(Collection<MonitorJsonEnvelope> monitors);

    public abstract void insert(MonitorJsonEnvelope mon);

}
