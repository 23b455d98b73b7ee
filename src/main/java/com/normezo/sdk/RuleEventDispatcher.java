/*
 * Holds parsed rules grouped by the event type they produce and, on a single-thread scheduler,
 * polls a queue of activity and fragment events every 10 seconds, testing each event against the
 * first pending condition of every rule. Setup runs as a task on that executor: it deletes this
 * device's stored UserPotentialRule entries, parses rules and then filters, reports types blocked
 * by earlier finished events, starts polling and finally sets ready. When a rule has no conditions
 * left and an activity is attached, its type is removed, filters are applied, dispatching is set
 * and an EventDispatcher runs on a second executor after the rule's delay. onEventFinished clears
 * dispatching again, reset saves unfired rules and shuts everything down, and start2 rebuilds from
 * stored records.
 */
package com.normezo.sdk;

import android.app.Activity;
import android.os.Process;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Runnable so the executor can run this instance as the periodic poll, and Comparator
 * so rule steps can be sorted by passing this instance to Collections.sort.
 */
final class RuleEventDispatcher implements Runnable, Comparator {
    /**
     * Held while activity is assigned; dispatchEvent also holds it while checking the attached
     * activity and fragment.
     */
    private Object activityLock;
    private ResultHolder<Activity> activity;
    private Object fragmentLock;
    private ResultHolder<NormeZoFragment> fragment;
    private String deviceId;

    private Future<Runnable> pollTask;
    private ScheduledExecutorService delayedExecutor;
    private ScheduledExecutorService executor;

    /**
     * run takes at most one event per 10-second tick, so events offered faster than that wait in
     * the queue.
     */
    private LinkedBlockingQueue<QueuedEvent<?>> eventQueue;
    /**
     * Unfired rules keyed by the event type they produce; a type's entry is removed when one of
     * its rules fires, when its event finishes, or when a filter blocks it.
     */
    private ConcurrentMap<NormeZoAdvancedListener.NormeZoEventTypes, List<NormeZoRule>> rulesByEventType;
    /**
     * For each event type, maps a filter action code to the set of event types that action
     * affects.
     */
    private Map<NormeZoAdvancedListener.NormeZoEventTypes, SparseArray<Set<NormeZoAdvancedListener.NormeZoEventTypes>>> eventTypeFilters;

    /**
     * Becomes true only at the end of a successful setup; enqueue, run, clearQueue and
     * onEventFinished all do nothing while it is false.
     */
    private volatile boolean ready;
    /**
     * True from the moment a rule fires until onEventFinished sees a finished result; while it is
     * true nothing is queued or dispatched.
     */
    private volatile boolean dispatching;

    /**
     * Both arguments must be RuleStep or null, otherwise the cast throws ClassCastException.
     */
    @Override
    public int compare(Object o, Object o1) {
        return compareSteps((RuleStep) o, (RuleStep) o1);
    }

    /**
     * The constructor only prepares state and submits setup to the executor; ready stays false
     * until that task completes, so callers cannot rely on rules being loaded when it returns.
     */
    RuleEventDispatcher(final JSONArray rules, ResultHolder<Activity> activity, ResultHolder<NormeZoFragment> fragment,
                     final JSONArray filters, final String deviceId) {
        super();
        try {
            Logger2.isLoggable();
            this.ready = false;
            this.activityLock = new Object();
            this.fragmentLock = new Object();
            this.eventQueue = new LinkedBlockingQueue();
            this.deviceId = deviceId;
            // ready is still false here, so the event that updateActivity queues is dropped by
            // enqueue; only the holder is recorded.
            updateActivity(activity);
            if (fragment != null) {
                attachFragment(fragment);
            }
            this.executor = Executors.newSingleThreadScheduledExecutor();
            scheduleSetup(rules, filters);
        } catch (Throwable th) {
            this.ready = false;
            Logger2.logError(th);
        }
    }

    /**
     * Setup is submitted to the same single-thread executor as clearQueue and onEventFinished, so
     * those tasks always run after it.
     */
    private void scheduleSetup(final JSONArray rules, final JSONArray filters) {
        this.executor.submit(new Runnable() {
            public void run() {
                try {
                    RuleEventDispatcher.this.dispatching = false;
                    // Stored UserPotentialRule entries for this device id are deleted before the
                    // new rules are parsed.
                    UserPotentialRule.deleteByKey(RuleEventDispatcher.this.deviceId);
                    RuleEventDispatcher.this.parseRules(rules);
                    // Filters are parsed after the rules and before collectFinishedTypes, which
                    // reads both maps.
                    RuleEventDispatcher.this.parseFilters(filters);
                    RuleEventDispatcher.this.collectFinishedTypes();
                    RuleEventDispatcher.this.delayedExecutor = Executors.newSingleThreadScheduledExecutor();
                    // Polling starts only when at least one rule survived parsing, with no initial
                    // delay and a 10000 ms period; the pollTask check keeps a second schedule from
                    // being added.
                    if (RuleEventDispatcher.this.hasRules() && RuleEventDispatcher.this.getPollTask() == null) {
                        RuleEventDispatcher.this.setPollTask((Future) RuleEventDispatcher.this.executor.scheduleAtFixedRate(RuleEventDispatcher.this, 0, 10000, TimeUnit.MILLISECONDS));
                    }
                    RuleEventDispatcher.this.ready = true;
                } catch (Throwable th) {
                    RuleEventDispatcher.this.ready = false;
                    Logger2.logError(th);
                }
            }
        });
    }

    /**
     * Entries in the event queue; ItemSupplier instances are created with 1 on attach and with 2
     * plus a timestamp on removal.
     */
    interface QueuedEvent<T> {
        byte getKind();
        long getDelay();
    }

    /**
     * The event is dropped without notice unless setup has finished, at least one rule remains,
     * the manager is active and no rule is being dispatched.
     */
    void enqueue(QueuedEvent<?> event) {
        try {
            if (this.ready && this.eventQueue != null && hasRules() && NormeZoManager.getInstance().getActive() && !this.dispatching) {
                this.eventQueue.offer(event);
            }
        } catch (Throwable th) {
            Logger2.logError(th);
        }
    }

    void attachActivity(ResultHolder<Activity> context) {
        updateActivity(context);
    }

    /**
     * Only a holder that differs by equals from the current one is stored and queued; attaching
     * the same holder again queues nothing.
     */
    void attachFragment(ResultHolder<NormeZoFragment> fragment) {
        Logger2.isLoggable();
        if (getFragment() == null || !getFragment().equals(fragment)) {
            setFragment(fragment);
            if (fragment != null) {
                enqueue(new ItemSupplier(fragment, (byte) 1));
            }
        }
    }

    private void updateActivity(ResultHolder<Activity> context) {
        Logger2.isLoggable();
        if (getActivity() == null || !getActivity().equals(context)) {
            setActivity(context);
            if (context != null) {
                enqueue(new ItemSupplier(context, (byte) 1));
            }
        }
    }

    /**
     * The stored activity is cleared only if it equals the given holder, but a removal event with
     * the timestamp is queued for any non-null holder as long as some activity was attached before
     * the call.
     */
    void removeActivity(ResultHolder<Activity> context, long timeStamp) {
        Logger2.isLoggable();
        if (getActivity() != null) {
            if (getActivity().equals(context)) {
                setActivity(null);
            }
            if (context != null) {
                enqueue(new ItemSupplier(context, (byte) 2, timeStamp));
            }
        }
    }

    void removeFragment(ResultHolder<NormeZoFragment> fragment, long timeStamp) {
        Logger2.isLoggable();
        if (getFragment() != null) {
            if (getFragment().equals(fragment)) {
                setFragment(null);
            }
            if (fragment != null) {
                enqueue(new ItemSupplier(fragment, (byte) 2, timeStamp));
            }
        }
    }

    /**
     * Polling and the executor are stopped first so that no task changes state while the queue,
     * the delayed dispatch, the holders and the rules are torn down. finishRules saves the unfired
     * rules before clearing them. Afterwards executor is null and ready is false, so a new
     * executor and a new setup, as in start2, are needed before events flow again.
     */
    synchronized void reset() {
        Logger2.isLoggable();
        cancelPending();
        if (this.eventQueue != null) {
            this.eventQueue.clear();
        }
        if (this.delayedExecutor != null) {
            this.delayedExecutor.shutdownNow();
            this.delayedExecutor = null;
        }
        setActivity(null);
        setFragment(null);
        finishRules();
        if (this.eventTypeFilters != null) {
            this.eventTypeFilters.clear();
        }
        this.ready = false;
    }

    /**
     * cancel(true) interrupts a poll that is running; run and dispatchEvent check
     * Thread.interrupted so they can stop early.
     */
    private void cancelPending() {
        if (getPollTask() != null) {
            getPollTask().cancel(true);
            setPollTask(null);
        }
        if (this.executor != null) {
            this.executor.shutdownNow();
            this.executor = null;
        }
    }

    /**
     * Clearing is submitted as a task, so it runs after setup and any work already queued on the
     * executor; it does nothing before ready.
     */
    void clearQueue() {
        if (this.ready && this.executor != null) {
            this.executor.submit(new Runnable() {
                public void run() {
                    try {
                        if (RuleEventDispatcher.this.eventQueue != null) {
                            RuleEventDispatcher.this.eventQueue.clear();
                        }
                    } catch (Exception e) {
                        Logger2.logError(e);
                    }
                }
            });
        }
    }

    /**
     * Drops any remaining rules of the finished event's type. dispatching is cleared only for a
     * result that counts as finished, and only then can enqueue and the poll resume.
     */
    void onEventFinished(final NormeZoAdvancedListener.NormeZoEventTypes eventType, final NormeZoAdvancedListener.NormeZoEventResult result) {
        if (this.ready && this.executor != null) {
            this.executor.submit(new Runnable() {
                public void run() {
                    try {
                        if (RuleEventDispatcher.this.rulesByEventType != null) {
                            RuleEventDispatcher.this.rulesByEventType.remove(eventType);
                        }
                        if (result.isEventFinishedEventResult()) {
                            RuleEventDispatcher.this.dispatching = false;
                        }
                    } catch (Throwable th) {
                        Logger2.logError(th);
                    }
                }
            });
        }
    }

    /**
     * Runs on a new background thread: it resets, then rebuilds only if the stored records of
     * types 1 and 3 both exist and are fresh for authKey. Their keys hold the rule and filter JSON
     * arrays. If either check fails the dispatcher stays reset, with ready false and no executor.
     */
    void start2(final String authKey) {
        try {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // 10 is Process.THREAD_PRIORITY_BACKGROUND.
                        Process.setThreadPriority(10);
                        RuleEventDispatcher.this.reset();
                        StoredRecord sr1 = StoredRecord.loadByType((byte) 1);
                        StoredRecord sr2 = StoredRecord.loadByType((byte) 3);
                        if (sr1 == null || !sr1.isFresh(authKey) || sr2 == null || !sr2.isFresh(authKey)) {
                            return;
                        }
                        // reset left executor null, so a new one is needed before scheduleSetup
                        // submits to it.
                        RuleEventDispatcher.this.executor = Executors.newSingleThreadScheduledExecutor();
                        RuleEventDispatcher.this.scheduleSetup(new JSONArray(sr1.getKey()), new JSONArray(sr2.getKey()));
                    } catch (Throwable th) {
                        RuleEventDispatcher.this.ready = false;
                        Logger2.logError(th);
                    }
                }
            }).start();
        } catch (Throwable th) {
            Logger2.logError(th);
        }
    }

    /**
     * Each filter object gives an event type id under C, an action code under A and a list of
     * affected type ids under B. Entries with an invalid type, an unknown action or an empty list
     * are logged and skipped. A later entry with the same type and action replaces the earlier
     * set, because SparseArray.put overwrites.
     */
    private void parseFilters(JSONArray jObjectFilters) {
        try {
            // A null input, or no existing map, gets a fresh map; otherwise the old map is cleared
            // in place.
            if (jObjectFilters == null || this.eventTypeFilters == null) {
                this.eventTypeFilters = new HashMap();
            } else {
                this.eventTypeFilters.clear();
            }
            if (jObjectFilters != null && jObjectFilters.length() > 0) {
                Set<NormeZoAdvancedListener.NormeZoEventTypes> filterSet = null;
                NormeZoAdvancedListener.NormeZoEventTypes eventType = null;
                for (int i2 = 0; i2 < jObjectFilters.length(); i2++) {
                    try {
                        boolean success = true;
                        JSONObject current = jObjectFilters.getJSONObject(i2);
                        // optInt yields 0 when C is missing, and isValidType then decides whether
                        // 0 is accepted.
                        int eType = current.optInt("C");
                        if (!NormeZoAdvancedListener.NormeZoEventTypes.isValidType(eType)) {
                            Logger2.logMessage(current.toString(), new Throwable());
                        } else {
                            eventType = NormeZoAdvancedListener.NormeZoEventTypes.getById(eType);
                            int action = current.optInt("A");
                            // Accepted action codes are 1 to 7 and -1; any other code sets success
                            // to false and the entry is logged.
                            switch (action) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case -1:
                                    JSONArray jsonArray = current.optJSONArray("B");
                                    if (jsonArray == null || jsonArray.length() == 0) {
                                        Logger2.logMessage(String.valueOf(String.valueOf(action)) + '-' + "[0]", new Throwable());
                                        break;
                                    }
                                    filterSet = new HashSet(jsonArray.length());
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        int sType = jsonArray.optInt(i);
                                        // Invalid ids inside B are skipped one by one, so the
                                        // stored set can be smaller than the array.
                                        if (!NormeZoAdvancedListener.NormeZoEventTypes.isValidType(sType)) {
                                            Logger2.logMessage(current.toString(), new Throwable());
                                        } else {
                                            filterSet.add(NormeZoAdvancedListener.NormeZoEventTypes.getById(sType));
                                        }
                                    }
                                    // If every id in B was invalid the set is empty and nothing is
                                    // stored for this action.
                                    if (!filterSet.isEmpty()) {
                                        if (!this.eventTypeFilters.containsKey(eventType)) {
                                            this.eventTypeFilters.put(eventType, new SparseArray());
                                        }
                                        ((SparseArray) this.eventTypeFilters.get(eventType)).put(action, filterSet);
                                        break;
                                    }
                                    break;
                                default:
                                    success = false;
                                    break;
                            }
                            if (!success) {
                                Logger2.logMessage(current.toString(), new Throwable());
                            }
                        }
                    } catch (Throwable e) {
                        Logger2.logError(e);
                    }
                }
            }
            // Event types without a filter get action 1 covering every event type.
            for (NormeZoAdvancedListener.NormeZoEventTypes type : NormeZoAdvancedListener.NormeZoEventTypes.values()) {
                // This loop also runs when the input was null or empty, so once parsing completes
                // every event type has at least one action entry.
                if (!this.eventTypeFilters.containsKey(type)) {
                    SparseArray<Set<NormeZoAdvancedListener.NormeZoEventTypes>> filterMap2 = new SparseArray();
                    Set<NormeZoAdvancedListener.NormeZoEventTypes> filterSet2 = new HashSet();
                    for (NormeZoAdvancedListener.NormeZoEventTypes normeZoTypes : NormeZoAdvancedListener.NormeZoEventTypes.values()) {
                        filterSet2.add(normeZoTypes);
                    }
                    filterMap2.put(1, filterSet2);
                    this.eventTypeFilters.put(type, filterMap2);
                }
            }
        } catch (Throwable e2) {
            Logger2.logError(e2);
        }
    }

    /**
     * A null or empty array leaves the existing map as it is. For each enabled rule, every step is
     * built by its stepType; RuleStep.AbstractRuleStep instances become sub-conditions and all
     * others become main conditions, each list sorted by stepLevel. A rule is kept only if every
     * step parses and is valid and evaluate returns true.
     */
    private void parseRules(JSONArray jObjectRules) {
        if (jObjectRules != null && jObjectRules.length() != 0) {
            try {
                if (this.rulesByEventType == null) {
                    this.rulesByEventType = new ConcurrentHashMap(0, 0.75f, 2);
                } else {
                    this.rulesByEventType.clear();
                }
                // These two lists are passed to evaluate for every rule in this pass, not created
                // fresh per rule.
                List<RuleStep.AbstractRuleStep> tmpEventList = new ArrayList();
                List<RuleStep.AbstractRuleStep> tmpBaseList = new ArrayList();
                int rulesCount = jObjectRules.length();
                for (int i = 0; i < rulesCount; i++) {
                    boolean success2 = true;
                    JSONObject currentJsonRule = jObjectRules.getJSONObject(i);
                    NormeZoRule currentRule = NormeZoRule.RuleFactory.create(currentJsonRule);
                    // A null or disabled rule is logged and skipped without affecting the other
                    // rules.
                    if (currentRule == null || !currentRule.isEnabled()) {
                        Logger2.logMessage(currentJsonRule == null ? "" : currentJsonRule.toString(), new Throwable());
                    } else {
                        if (currentJsonRule.isNull("steps")) {
                            success2 = false;
                        } else {
                            JSONArray stepsArray = currentJsonRule.getJSONArray("steps");
                            if (stepsArray == null || stepsArray.length() <= 0) {
                                success2 = false;
                            } else {
                                int stepsCount = stepsArray.length();
                                List<RuleStep> mainSteps = new ArrayList<>(stepsCount);
                                List<RuleStep.AbstractRuleStep> subSteps = new ArrayList<>();
                                for (int j = 0; j < stepsCount; j++) {
                                    Map ruleParams = null;
                                    boolean paramsSuccess = true;
                                    JSONObject currentJsonStep = stepsArray.getJSONObject(j);
                                    // params is optional, and a step without it gets a null map.
                                    // Params are keyed by type, so a repeated type overwrites the
                                    // earlier one, and a single invalid param stops reading that
                                    // step's params.
                                    if (!currentJsonStep.isNull("params")) {
                                        JSONArray currentJsonParams = currentJsonStep.getJSONArray("params");
                                        if (currentJsonStep != null && currentJsonParams.length() > 0) {
                                            int paramsCount = currentJsonParams.length();
                                            ruleParams = new HashMap<>(paramsCount);
                                            for (int k = 0; k < paramsCount; k++) {
                                                JSONObject currentJsonParam = currentJsonParams.getJSONObject(k);
                                                RuleStep.RuleParam<?> ruleParam = new RuleStep.RuleParam(currentJsonParam);
                                                if (!ruleParam.isValid()) {
                                                    paramsSuccess = false;
                                                    break;
                                                }
                                                ruleParams.put(ruleParam.getType(), ruleParam);
                                            }
                                        }
                                    }
                                    if (paramsSuccess) {
                                        // A failure in an earlier step also stops at this step.
                                        boolean stepSuccess = success2;
                                        // A missing stepType, stepLevel or id makes getInt or
                                        // getLong throw; the outer catch then ends parsing for
                                        // this rule and all later ones, and rules already added
                                        // are kept.
                                        short currentStepTypeId = (short) currentJsonStep.getInt("stepType");
                                        int currentStepOrder = currentJsonStep.getInt("stepLevel");
                                        long stepId = currentJsonStep.getLong("id");
                                        RuleStep rc2 = null;
                                        // Types 7, 8, 10 to 12 and 17 fall to default and fail the
                                        // rule; 15 and 16 both build a DayTimeRule.
                                        switch (currentStepTypeId) {
                                            case 1:
                                                rc2 = new SessionCountRule(stepId, currentStepTypeId, currentStepOrder, ruleParams);
                                                break;
                                            case 2:
                                                rc2 = new TimeSinceRule(stepId, currentStepTypeId, currentStepOrder, ruleParams);
                                                break;
                                            case 3:
                                                rc2 = new EventResultRule(stepId, currentStepTypeId, currentStepOrder, ruleParams, currentRule.getEventType());
                                                break;
                                            case 4:
                                                rc2 = new SecondsPassedRule(stepId, currentStepTypeId, currentStepOrder, ruleParams, currentRule.getEventType());
                                                break;
                                            case 5:
                                                rc2 = new LongThresholdRule(stepId, currentStepTypeId, currentStepOrder, ruleParams);
                                                break;
                                            case 6:
                                                rc2 = new RecentEventRule(stepId, currentStepTypeId, currentStepOrder, ruleParams);
                                                break;
                                            case 9:
                                                rc2 = new ConditionRule(stepId, currentStepTypeId, currentStepOrder, ruleParams);
                                                break;
                                            case 13:
                                                rc2 = new TimeOffsetRule(stepId, currentStepTypeId, currentStepOrder, ruleParams);
                                                break;
                                            case 14:
                                                rc2 = new PackageInstalledRule(stepId, currentStepTypeId, currentStepOrder, ruleParams);
                                                break;
                                            case 15:
                                            case 16:
                                                rc2 = new DayTimeRule(stepId, currentStepTypeId, currentStepOrder, ruleParams);
                                                break;
                                            case 18:
                                                rc2 = new ObjectCountRule(stepId, currentStepTypeId, currentStepOrder, ruleParams);
                                                break;
                                            case 19:
                                                rc2 = new CustomEventRule(stepId, currentStepTypeId, currentStepOrder, ruleParams);
                                                break;
                                            case 20:
                                                rc2 = new EventTypeCountRule(stepId, currentStepTypeId, currentStepOrder, ruleParams, currentRule.getEventType());
                                                break;
                                            case 21:
                                                rc2 = new CountRule(stepId, currentStepTypeId, currentStepOrder, ruleParams, currentRule.getId2());
                                                break;
                                            case 22:
                                                rc2 = new WeightedDeviationRule(stepId, currentStepTypeId, currentStepOrder, ruleParams);
                                                break;
                                            default:
                                                stepSuccess = false;
                                                break;
                                        }
                                        // A step that was constructed but reports itself invalid
                                        // fails the rule as well.
                                        if (rc2 == null || !rc2.isValid()) {
                                            stepSuccess = false;
                                        }
                                        if (stepSuccess) {
                                            if (rc2 instanceof RuleStep.AbstractRuleStep) {
                                                RuleStep.AbstractRuleStep rcBase = (RuleStep.AbstractRuleStep) rc2;
                                                subSteps.add(rcBase);
                                            } else {
                                                mainSteps.add(rc2);
                                            }
                                        } else {
                                            Logger2.logMessage(new StringBuilder()
                                                    .append(currentRule.getId2()).append('-')
                                                    .append(currentJsonStep.toString()).toString());
                                            success2 = false;
                                            break;
                                        }
                                    } else {
                                        success2 = false;
                                        Logger2.logMessage(currentRule.getId2()
                                                + "-" + currentJsonStep.toString(),
                                                new Throwable());
                                    }
                                }
                                if (success2) {
                                    // compareSteps sorts by stepLevel ascending, so steps at
                                    // levels 3, 1, 2 in the JSON end up in the order 1, 2, 3.
                                    Collections.sort(mainSteps, this);
                                    currentRule.setConditions(mainSteps);
                                    Collections.sort(subSteps, this);
                                    currentRule.setSubConditions(subSteps);
                                    // evaluate has the last word; a false result drops the rule
                                    // even when all of its steps were valid.
                                    success2 = currentRule.evaluate(tmpEventList, tmpBaseList);
                                }
                            }
                        }
                        if (success2) {
                            // Kept rules are appended to their event type's list, so JSON order is
                            // preserved within each type.
                            List<NormeZoRule> typedList = (List) this.rulesByEventType.get(currentRule.getEventType());
                            if (typedList == null) {
                                typedList = new ArrayList<>();
                                this.rulesByEventType.put(currentRule.getEventType(), typedList);
                            }
                            typedList.add(currentRule);
                        }
                    }
                }
            } catch (Throwable th) {
                Logger2.logError(th);
            }
        }
    }

    /**
     * Nulls sort before non-null steps and two nulls are equal; otherwise getOrder is compared, so
     * orders 2 and 5 give -1, 5 and 2 give 1, and 4 and 4 give 0.
     */
    public int compareSteps(RuleStep rs1, RuleStep rs2) {
        return rs1 == null && rs2 != null ? -1 : (rs1 == null || rs2 != null) ? (rs1 == null && rs2 == null) ? 0 : rs1.getOrder() < rs2.getOrder() ? -1 : rs1.getOrder() > rs2.getOrder() ? 1 : 0 : 1;
    }

    private boolean hasRules() {
        return this.rulesByEventType != null && !this.rulesByEventType.isEmpty();
    }

    /**
     * Saves every remaining rule through buildRequests and then empties the map, after which
     * hasRules is false and both enqueue and run stop working.
     */
    private void finishRules() {
        if (this.rulesByEventType != null) {
            Logger2.isLoggable();
            List<UserPotentialRule> requests = buildRequests();
            if (!(requests == null || requests.isEmpty())) {
                for (UserPotentialRule cur : requests) {
                    cur.save();
                }
            }
            this.rulesByEventType.clear();
        }
    }

    /**
     * Returns null when there are no rules, otherwise one UserPotentialRule with code 2 per rule.
     * A rule that still has conditions also records the timestamp of its first condition. An error
     * while building one entry skips only that rule.
     */
    synchronized List<UserPotentialRule> buildRequests() {
        List<UserPotentialRule> userPotentialRules = null;
        List<UserPotentialRule> requests = new ArrayList();
        try {
            if (hasRules()) {
                for (NormeZoAdvancedListener.NormeZoEventTypes key : this.rulesByEventType.keySet()) {
                    for (NormeZoRule currentRule : this.rulesByEventType.get(key)) {
                        try {
                            if (currentRule.hasConditions()) {
                                requests.add(new UserPotentialRule(this.deviceId, currentRule.getId2(), (byte) 2, ((RuleStep) currentRule.getConditions().get(0)).getTimestamp()));
                            } else {
                                requests.add(new UserPotentialRule(this.deviceId, currentRule.getId2(), (byte) 2));
                            }
                        } catch (Throwable th) {
                            Logger2.logError(th);
                        }
                    }
                }
                userPotentialRules = requests;
            }
        } catch (Throwable th2) {
            Logger2.logError(th2);
        }
        return userPotentialRules;
    }

    /**
     * Saves a UserPotentialRule with the given code for each rule of the type, then removes the
     * type even if saving failed. collectFinishedTypes passes code 4 and passesFilter passes code
     * 5.
     */
    private void reportEventType(NormeZoAdvancedListener.NormeZoEventTypes type, byte action) {
        if (this.rulesByEventType != null) {
            Logger2.isLoggable();
            try {
                List<NormeZoRule> list = (List) this.rulesByEventType.get(type);
                if (list != null && list.size() > 0) {
                    for (NormeZoRule cur : list) {
                        new UserPotentialRule(this.deviceId, cur.getId2(), action).save();
                    }
                }
            } catch (Throwable e) {
                Logger2.logError(e);
            }
            this.rulesByEventType.remove(type);
        }
    }

    private ResultHolder<Activity> getActivity() {
        return this.activity;
    }

    private void setActivity(ResultHolder<Activity> context) {
        synchronized (this.activityLock) {
            this.activity = context;
        }
    }

    private ResultHolder<NormeZoFragment> getFragment() {
        return this.fragment;
    }

    private void setFragment(ResultHolder<NormeZoFragment> fragment) {
        synchronized (this.fragmentLock) {
            this.fragment = fragment;
        }
    }

    /**
     * Each tick handles at most one event. poll returns null on an empty queue and that null is
     * still passed to dispatchEvent, so conditions are also tested on ticks with no event.
     */
    @Override
    public void run() {
        try {
            if (!Thread.interrupted() && this.ready && NormeZoManager.getInstance().getActive() && hasRules() && !this.dispatching && !Thread.interrupted()) {
                dispatchEvent(this.eventQueue.poll());
            }
        } catch (Throwable e2) {
            if (!(e2 instanceof InterruptedException)) {
                Logger2.logError(e2);
            }
        }
    }

    /**
     * Walks the event types in random order and, for each rule, removes the first condition as
     * long as it matches the event and the activity checks pass. Conditions consumed by a rule
     * that does not finish stay consumed, so its progress carries over to later events. The first
     * rule left with no conditions wins and is scheduled.
     */
    private void dispatchEvent(QueuedEvent<?> event) {
        if (!Thread.interrupted() && NormeZoManager.getInstance().getActive()) {
            List<NormeZoAdvancedListener.NormeZoEventTypes> keysToIterate = new ArrayList(this.rulesByEventType.keySet());
            try {
                if (keysToIterate.size() > 1) {
                    // Shuffling means that when rules of several types could finish on the same
                    // event, no fixed type always gets the first chance.
                    Collections.shuffle(keysToIterate);
                }
            } catch (Throwable th) {
                Logger2.logError(th);
            }
            NormeZoRule tempRule = null;
            boolean ruleTriggered = false;
            for (NormeZoAdvancedListener.NormeZoEventTypes key : keysToIterate) {
                List<NormeZoRule> eventList = new ArrayList();
                for (NormeZoRule currentRule : this.rulesByEventType.get(key)) {
                    boolean stepDone = false;
                    // Consume the rule's conditions one by one while they keep matching.
                    while (!stepDone) {
                        boolean allConditionsMet;
                        // A rule with no conditions left counts as matched at once.
                        if (currentRule.hasConditions()) {
                            allConditionsMet = ((RuleStep) currentRule.getConditions().get(0)).matches(event);
                        } else {
                            allConditionsMet = true;
                        }
                        if (Thread.interrupted()) {
                            return;
                        }
                        synchronized (this.activityLock) {
                            // The match is vetoed when no activity is attached, when the activity
                            // holder is not enabled, or when this is the last condition and the
                            // rule's class test fails for the attached activity or fragment. For
                            // example, a rule with one condition left whose test rejects the
                            // current fragment's class info is not consumed.
                            if (allConditionsMet && (getActivity() == null || !getActivity().isEnabled() || currentRule.getConditions().size() == 1
                                    && (getActivity() != null && !currentRule.matches(getActivity().getClassInfo())
                                    || getFragment() != null && !currentRule.matches(getFragment().getClassInfo())))) {
                                allConditionsMet = false;
                            }
                        }
                        if (allConditionsMet && NormeZoManager.getInstance().getActive()) {
                            if (currentRule.hasConditions()) {
                                currentRule.getConditions().remove(0);
                            }
                            if (!currentRule.hasConditions()) {
                                stepDone = true;
                                ruleTriggered = true;
                            }
                            // The loop goes on to test the next condition against the same event,
                            // so a rule with two conditions that both match can finish within one
                            // tick.
                            continue;
                        }
                        stepDone = true;
                    }
                    if (ruleTriggered) {
                        tempRule = currentRule;
                        break;
                    }
                }
                if (ruleTriggered && tempRule != null) {
                    break;
                }
                if (!eventList.isEmpty() && this.rulesByEventType.containsKey(key)) {
                    this.rulesByEventType.get(key).removeAll(eventList);
                    if (this.rulesByEventType.get(key).isEmpty()) {
                        this.rulesByEventType.remove(key);
                    }
                }
            }
            if (ruleTriggered && tempRule != null && NormeZoManager.getInstance().getActive() && getActivity() != null) {
                try {
                    if (!Thread.interrupted()) {
                        Logger2.isLoggable();
                        // The winning type is removed before passesFilter, which can then report
                        // and remove other types as well.
                        this.rulesByEventType.remove(tempRule.getEventType());
                        // finishRules saves and clears all remaining rules, which happens only
                        // when passesFilter returns true.
                        if (passesFilter(tempRule)) {
                            finishRules();
                        }
                        this.dispatching = true;
                        // getTimeToActivate is read as seconds; dispatching, set just above,
                        // blocks further events until onEventFinished clears it.
                        this.delayedExecutor.schedule(new EventDispatcher(tempRule), tempRule.getTimeToActivate(), TimeUnit.SECONDS);
                    }
                    return;
                } catch (Throwable th2) {
                    Logger2.logError(th2);
                    return;
                }
            }
        }
    }

    /**
     * Checks stored EventRecords that have a positive start time and a user-visible finished
     * result and whose event type has a filter entry. Action -1 is ignored here. Action 1 blocks
     * its set when the record's package name equals deviceId. Every blocked type is reported with
     * code 4 and its rules are removed.
     */
    private void collectFinishedTypes() {
        if (hasRules()) {
            EventRecord[] finishedRecords = EventRecord.loadAll();
            if (finishedRecords != null && finishedRecords.length != 0) {
                Set<NormeZoAdvancedListener.NormeZoEventTypes> blockedEventSet = new HashSet();
                for (EventRecord evRecord : finishedRecords) {
                    if (evRecord.getStartTime() > 0 && evRecord.getResult().isUserVisibleAndFinishedEventResult() && this.eventTypeFilters != null && this.eventTypeFilters.containsKey(evRecord.getEventType())) {
                        Logger2.isLoggable();
                        SparseArray<Set<NormeZoAdvancedListener.NormeZoEventTypes>> currentEventFilters = (SparseArray) this.eventTypeFilters.get(evRecord.getEventType());
                        for (int i = 0; i < currentEventFilters.size(); i++) {
                            int action = currentEventFilters.keyAt(i);
                            if (action != -1) {
                                if (action == 1) {
                                    if (!(evRecord.getPackageName() == null || this.deviceId == null || !evRecord.getPackageName().equals(this.deviceId))) {
                                        blockedEventSet.addAll(currentEventFilters.valueAt(i));
                                    }
                                } else {
                                    // Actions 2 to 7 block for a time window in milliseconds after the event.
                                    long currentActionTtl = -1;
                                    // The windows are 1 day for action 2, 2 days for 3, 3 days for
                                    // 4, 7 days for 5, 14 days for 6 and 30 days for 7.
                                    if (action == 6) {
                                        currentActionTtl = 1209600000;
                                    } else if (action == 2) {
                                        currentActionTtl = 86400000;
                                    } else if (action == 7) {
                                        currentActionTtl = 2592000000L;
                                    } else if (action == 3) {
                                        currentActionTtl = 172800000;
                                    } else if (action == 4) {
                                        currentActionTtl = 259200000;
                                    } else if (action == 5) {
                                        currentActionTtl = 604800000;
                                    }
                                    if (currentActionTtl == -1) {
                                        Logger2.logError(new Throwable());
                                    } else if (currentActionTtl + evRecord.getStartTime() >= SdkUtils.now()) {
                                        blockedEventSet.addAll(currentEventFilters.valueAt(i));
                                    }
                                }
                            }
                        }
                    }
                }
                if (!blockedEventSet.isEmpty()) {
                    for (NormeZoAdvancedListener.NormeZoEventTypes eType : blockedEventSet) {
                        reportEventType(eType, (byte) 4);
                    }
                }
            }
        }
    }

    /**
     * Reports with code 5, and removes, every type the rule's filter actions name, apart from the
     * rule's own type. For action -1 the set is inverted, so every type other than the rule's own
     * and those listed is blocked. With the default action 1 over all types, every other type is
     * removed.
     */
    private boolean passesFilter(NormeZoRule rule) {
        if (this.eventTypeFilters == null || this.eventTypeFilters.size() == 0 || !this.eventTypeFilters.containsKey(rule.getEventType())) {
            return true;
        }
        SparseArray<Set<NormeZoAdvancedListener.NormeZoEventTypes>> currentEventFilters = (SparseArray) this.eventTypeFilters.get(rule.getEventType());
        // True only when the type's entry is empty. After parseFilters every type has a non-empty
        // entry, so in that case this returns false and finishRules is skipped.
        boolean passes = currentEventFilters == null || currentEventFilters.size() == 0;
        Set<NormeZoAdvancedListener.NormeZoEventTypes> blockedEventSet = new HashSet();
        for (int i = 0; i < currentEventFilters.size(); i++) {
            int currentAction = currentEventFilters.keyAt(i);
            Set<NormeZoAdvancedListener.NormeZoEventTypes> currentActionFilters = (Set) currentEventFilters.valueAt(i);
            if (currentAction == -1) {
                for (NormeZoAdvancedListener.NormeZoEventTypes allTypes : NormeZoAdvancedListener.NormeZoEventTypes.values()) {
                    if (!(allTypes.equals(rule.getEventType()) || currentActionFilters.contains(allTypes))) {
                        blockedEventSet.add(allTypes);
                    }
                }
            } else {
                blockedEventSet.addAll(currentActionFilters);
                blockedEventSet.remove(rule.getEventType());
            }
        }
        if (!blockedEventSet.isEmpty()) {
            for (NormeZoAdvancedListener.NormeZoEventTypes type : blockedEventSet) {
                reportEventType(type, (byte) 5);
            }
        }
        return passes;
    }

    /**
     * Both pollTask accessors are synchronized on this instance, the same monitor as reset and
     * buildRequests.
     */
    private synchronized Future<Runnable> getPollTask() {
        return this.pollTask;
    }

    private synchronized void setPollTask(Future<Runnable> pollTask) {
        this.pollTask = pollTask;
    }
}
