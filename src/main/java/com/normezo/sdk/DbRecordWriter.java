/*
 * Buffers DbRecords in a queue and writes them to the database from one background thread that
 * runs every second. Each run drains up to 1000 records, stamps them with the current session key,
 * drops invalid ones, groups the rest by type and writes each group with its own compiled
 * statement, all inside one transaction. When the queue is empty and the manager is inactive, the
 * periodic task cancels itself; setPaused schedules it again.
 */
package com.normezo.sdk;

import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class DbRecordWriter implements Runnable {

	/**
	 * Unbounded and thread-safe, so enqueue can be called from any thread while run drains it.
	 */
	private LinkedBlockingQueue<DbRecord> queue;
	private ScheduledExecutorService executor;
	/**
	 * Handle of the periodic task, null when none is scheduled; read and written through
	 * synchronized accessors because run clears it on the executor thread.
	 */
	private Future<Runnable> pending;
	private boolean paused;

	DbRecordWriter() {
		super();
		queue = new LinkedBlockingQueue<DbRecord>();
		executor = Executors.newSingleThreadScheduledExecutor();
		setPending(null);
		schedule();
	}
	
	private void schedule() {
		try {
			if(getPending() == null) {
				// Starts at once and repeats every 1000 ms; on this single thread a slow run
				// delays the next one instead of overlapping it.
				setPending((Future<Runnable>)executor.scheduleAtFixedRate(this, 0, 1000, TimeUnit.MILLISECONDS));
			}
		} catch(Exception e) {
			Logger2.logException(e);
		}
	}

	void enqueue(DbRecord item) {
		try {
			if(queue != null) {
				// offer on an unbounded queue does not block.
				queue.offer(item);
			}
		} catch(Exception e) {
			Logger2.logException(e);
		}
	}
	
	void setPaused(boolean paused) {
		// Scheduling happens when pausing starts or ends, so a cancelled task is restarted before
		// records can pile up.
		if(paused != this.paused) {
			schedule();
		}
		this.paused = paused;
	}

	synchronized void setPending(Future<Runnable> pending) {
		this.pending = pending;
	}

	synchronized Future<Runnable> getPending() {
		return pending;
	}
	
	@Override
	public void run() {
		try {
			// Stops early when the executor thread has been interrupted.
			if(Thread.interrupted()) {
				return;
			}
			if(queue.isEmpty()) {
				// Cancels only when idle and inactive; cancel(false) lets a run already in
				// progress finish.
				if(!NormeZoManager.getInstance().getActive()&& getPending() != null) {
					getPending().cancel(false);
					setPending(null);
				}
			} else if(!TextUtils.isEmpty(NormeZoManager.getInstance().getSessionId())){
				List<DbRecord> cq = new ArrayList<DbRecord>(0);
				// At most 1000 records per run; any more wait for later runs one second apart.
				queue.drainTo(cq, 1000);
				if(cq == null || cq.isEmpty() || Thread.interrupted()) {
					return;
				}
				// group the drained records by record type
				Map<Byte, List<DbRecord>> cache = new HashMap<Byte, List<DbRecord>>();
				for(DbRecord r : cq) {
					// Every drained record gets the current session id before isValid is checked;
					// invalid records are dropped and not put back in the queue.
					r.setKey(NormeZoManager.getInstance().getSessionId());
					if(r.isValid()) {
						if(!cache.containsKey(r.getType())) {
							cache.put(r.getType(), new ArrayList<DbRecord>());
						}
						r.onFlushed();
						cache.get(r.getType()).add(r);
					}
				}
				if(!Thread.interrupted() && !cache.isEmpty()) {
					long s = SdkUtils.now();
					DatabaseManager.getInstance().getDatabase().beginTransaction();
					try {
						SQLiteStatement statement = null;
						byte[] keysa = new byte[cache.size()];
						int ki = 0;
						for (byte keyi : cache.keySet()) {
							keysa[ki] = keyi;
							ki++;
						}
						// Groups are written in ascending type order, e.g. types {5, 1, 3} run as
						// 1, 3, 5.
						Arrays.sort(keysa);
						for(byte key : keysa) {
							statement = null;
							try {
								// Each type maps to one SQL statement; type 6 and unknown types
								// are reported, and their records are dropped.
								switch(key) {
									case 1:
										statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.STATEMENT_TYPE_1);
										break;
									case 2:
										statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.STATEMENT_TYPE_2);
										break;
									case 3:
										statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.STATEMENT_TYPE_3);
										break;
									case 4:
										statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.STATEMENT_TYPE_4);
										break;
									case 5:
										statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.INSERT_TR10);
										break;
									case 7:
										statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.STATEMENT_TYPE_7);
										break;
									case 8:
										statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.STATEMENT_TYPE_8);
										break;
									case 9:
										statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.STATEMENT_TYPE_9);
										break;
									case 10:
										statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.STATEMENT_TYPE_10);
										break;
									default:
										Logger2.reportError(String.valueOf(key), new Throwable());
										break;
								}
								if(statement != null) {
									for (DbRecord item : cache.get(key)) {
										// A record whose bind fails is skipped; clearBindings runs
										// only after a successful bind and execute.
										if(item.bind(statement)) {
											if(item.isUpdate()) {
												DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
											} else {
												DatabaseManager.getInstance().executeInsertStatement(statement);
											}
											statement.clearBindings();
										}
									}
								}
							} catch(Throwable e) {
								// A failure in one group is reported and the loop goes on to the
								// next, so the transaction still commits the other groups.
								Logger2.reportError(String.valueOf(key), e);
							} finally {
								// Each group's statement is closed before the next one is
								// compiled.
								DatabaseManager.getInstance().closeStatement(statement);
							}
						}
						DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
					} finally{
						DatabaseManager.getInstance().getDatabase().endTransaction();
						if(Logger2.isDebugEnabled()) {
							Logger2.logDuration(new StringBuilder(getClass().getName()).append('[').append(cq.size()).append(']').toString(), s);
						}
					}
				}
			}
		} catch (Throwable e) {
			Logger2.logException(e);
		}
	}

}
