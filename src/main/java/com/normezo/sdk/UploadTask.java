package com.normezo.sdk;

import android.database.sqlite.SQLiteStatement;

import com.normezo.sdk.SdkConstants.EventType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one session's stored events of one type to the rules server, a page at a time (the type's
 * priority is the page size), and returns whether every page was accepted. Sent rows of the current
 * session are flagged, since its rules still read them; rows of older sessions are deleted. General
 * data is the session itself with the recorded results of the pages that were shown.
 */
final class UploadTask implements Callable<Boolean> {

    private static final int MAX_PAGES = 100;

    private SessionRecord session;
    private HttpExecutor executor;
    private EventType type;

    UploadTask(SessionRecord session, HttpExecutor executor, EventType type) {
        this.session = session;
        this.executor = executor;
        this.type = type;
    }

    @Override
    public Boolean call() {
        try {
            if (type == EventType.GENERAL_DATA) {
                return Boolean.valueOf(send(generalData()));
            }
            boolean current = isCurrentSession();
            String sid = session.getSessionId();
            int size = type.getPriority();
            for (int page = 0; page < MAX_PAGES; page++) {
                if (Thread.interrupted()) {
                    return Boolean.FALSE;
                }
                JSONArray events = new JSONArray();
                int loaded = uploadPage(sid, size, current, events);
                if (loaded < 0) {
                    return Boolean.FALSE;
                }
                if (loaded < size) {
                    return Boolean.TRUE;
                }
            }
            return Boolean.TRUE;
        } catch (Throwable t) {
            Logger2.logError(type.name(), t);
            return Boolean.FALSE;
        }
    }

    private boolean isCurrentSession() {
        try {
            return session.isCurrentSession();
        } catch (Throwable t) {
            // no session running
            return false;
        }
    }

    /**
     * Loads, sends and marks one page; returns the number of rows in it, or -1 on failure.
     */
    private int uploadPage(String sid, int size, boolean current, JSONArray events) throws JSONException {
        switch (type) {
            case EXCEPTION_TYPE: {
                ErrorRecord[] records = ErrorRecord.loadRecords(sid, 0, size);
                if (records == null) {
                    return -1;
                }
                for (ErrorRecord r : records) {
                    events.put(new JSONObject().put("id", r.getUniqueKey()).put("source", r.getSource()).put("trace", r.getTraceText())
                            .put("time", r.getTimestamp()));
                }
                if (!sendPage(events)) {
                    return -1;
                }
                if (current) {
                    ErrorRecord.deleteByRecord(records);
                } else if (!ErrorRecord.saveRecords(records)) {
                    return -1;
                }
                return records.length;
            }
            case TAP_EVENT_TYPE: {
                TouchRecord[] records = TouchRecord.loadRecords(sid, 0, size);
                if (records == null) {
                    return -1;
                }
                for (TouchRecord r : records) {
                    events.put(r.toJson());
                }
                return sendPage(events) && mark(records, current, "TR2", !current && TouchRecord.deleteRecords(records)) ? records.length : -1;
            }
            case TAP_RAW_EVENT_TYPE: {
                TouchSession[] records = TouchSession.findSessions(sid, 0, size);
                if (records == null) {
                    return -1;
                }
                for (TouchSession r : records) {
                    events.put(touchJson(r));
                }
                return sendPage(events) && mark(records, current, "TR13", !current && TouchSession.deleteAll(records)) ? records.length : -1;
            }
            case KEY_EVENT_TYPE: {
                KeyEventRecord[] records = KeyEventRecord.loadRecords(sid, 0, size);
                if (records == null) {
                    return -1;
                }
                for (KeyEventRecord r : records) {
                    events.put(r.toJson());
                }
                return sendPage(events) && mark(records, current, "TR7", !current && deleteByUniqueId(records, SqlQueries.DELETE_TR7)) ? records.length : -1;
            }
            case KEYBOARD_EVENT_TYPE: {
                LayoutListener.KeyboardRecord[] records = LayoutListener.KeyboardRecord.loadRecords(sid, 0, size);
                if (records == null) {
                    return -1;
                }
                for (LayoutListener.KeyboardRecord r : records) {
                    events.put(r.toJson());
                }
                return sendPage(events) && mark(records, current, "TR6", !current && deleteByUniqueId(records, SqlQueries.DELETE_TR6)) ? records.length : -1;
            }
            case PAGE_TYPE: {
                ObservedEntry[] records = ObservedEntry.queryEntries(sid, 0, size);
                if (records == null) {
                    return -1;
                }
                for (ObservedEntry r : records) {
                    events.put(new JSONObject().put("page", r.getKey().getName()).put("kind", r.getType()).put("start", r.getRowId())
                            .put("end", r.getTimestamp()).put("orientation", r.getStatusCode())
                            .put("host", r.getLinked() == null ? null : r.getLinked().getName()));
                }
                if (!sendPage(events)) {
                    return -1;
                }
                if (current) {
                    ObservedEntry.removeEntries(records);
                } else if (!ObservedEntry.deleteEntries(records)) {
                    return -1;
                }
                return records.length;
            }
            case CUSTOM_EVENTS: {
                CustomEventRecord[] records = CustomEventRecord.loadBatch(sid, 0, size);
                if (records == null) {
                    return -1;
                }
                for (CustomEventRecord r : records) {
                    events.put(new JSONObject().put("id", r.uniqueId).put("name", r.getName())
                            .put("result", r.getResult() == null ? 0 : r.getResult().getId()).put("time", r.timestamp)
                            .put("page", r.owner.getName()));
                }
                return sendPage(events) && mark(records, current, "TR10", !current && CustomEventRecord.markBatchSent(records)) ? records.length : -1;
            }
            case IN_APP_BILLING_DATA: {
                StoredRecord2[] records = StoredRecord2.loadRecords(sid, 0, size);
                if (records == null) {
                    return -1;
                }
                for (StoredRecord2 r : records) {
                    events.put(new JSONObject().put("id", r.uniqueId).put("sku", r.getName()).put("signature", r.getValue())
                            .put("purchaseType", r.getDetails()).put("purchaseTime", r.getTimestamp()).put("state", r.type)
                            .put("time", r.timestamp));
                }
                return sendPage(events) && mark(records, current, "TR15", !current && StoredRecord2.deleteRecords(records)) ? records.length : -1;
            }
            case RULE_USER_POTENTIAL: {
                UserPotentialRule[] records = UserPotentialRule.loadRecords(sid, 0, size);
                if (records == null) {
                    return -1;
                }
                for (UserPotentialRule r : records) {
                    events.put(r.toJson());
                }
                return sendPage(events) && UserPotentialRule.markSent(records, current) ? records.length : -1;
            }
            default:
                return 0;
        }
    }

    /**
     * For the current session the rows are flagged as sent; otherwise deleted tells whether the
     * caller's delete worked.
     */
    private static boolean mark(BaseEventRecord[] records, boolean current, String table, boolean deleted) {
        if (current) {
            BaseEventRecord.updateRecords(records, table);
            return true;
        }
        return deleted;
    }

    private static boolean deleteByUniqueId(BaseEventRecord[] records, String sql) {
        if (records == null || records.length == 0) {
            return true;
        }
        SQLiteStatement statement = null;
        try {
            DatabaseManager.getInstance().getDatabase().beginTransaction();
            try {
                statement = DatabaseManager.getInstance().getDatabase().compileStatement(sql);
                for (BaseEventRecord record : records) {
                    statement.bindString(1, record.uniqueId);
                    DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
                    statement.clearBindings();
                }
                DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
            } finally {
                DatabaseManager.getInstance().getDatabase().endTransaction();
            }
            return true;
        } catch (Throwable t) {
            Logger2.logException(t);
            return false;
        } finally {
            DatabaseManager.getInstance().closeStatement(statement);
        }
    }

    private static JSONObject touchJson(TouchSession r) throws JSONException {
        JSONObject json = new JSONObject().put("id", r.uniqueId).put("action", r.type).put("time", r.timestamp)
                .put("pointers", r.getPointerCount()).put("pointer", r.getPointerId()).put("page", r.owner.getName());
        if (r.getTouchPoints() != null) {
            JSONArray points = new JSONArray();
            for (ScreenRegion p : r.getTouchPoints()) {
                points.put(new JSONObject().put("pointer", p.getRegionId()).put("x", (double) p.getX()).put("y", (double) p.getY())
                        .put("pressure", (double) p.getWidth()).put("size", (double) p.getHeight()).put("tool", p.getKind()));
            }
            json.put("points", points);
        }
        return json;
    }

    private JSONArray generalData() throws JSONException {
        JSONArray events = new JSONArray();
        EventRecord[] records = EventRecord.loadAll();
        if (records != null) {
            for (EventRecord r : records) {
                events.put(new JSONObject().put("eventType", r.getEventType().getId()).put("rule", r.getEventId())
                        .put("result", r.getResult().getId()).put("subResult", r.getSubResult().getId()).put("time", r.getTimestamp())
                        .put("start", r.getStartTime()).put("session", r.getPackageName()).put("detail", r.getDetail()));
            }
        }
        return events;
    }

    private boolean sendPage(JSONArray events) {
        return events.length() == 0 || send(events);
    }

    /**
     * True when the server answered 200 with a JSON body that does not report an error.
     */
    private boolean send(JSONArray events) {
        try {
            HttpResult result = executor.execute(new UploadRequest(session, type, events));
            if (result == null || !result.isSuccess()) {
                return false;
            }
            JSONObject reply = result.getJson();
            return reply != null && reply.isNull("error");
        } catch (Throwable t) {
            Logger2.logError(type.name(), t);
            return false;
        }
    }

    /**
     * POST of one page to json/reply/AppUserEventsRequest/ on the configured server host.
     */
    static final class UploadRequest extends ApiRequest {

        UploadRequest(SessionRecord session, EventType type, JSONArray events) throws JSONException {
            super((byte) 1, NormeZoManager.getInstance().getConfiguration2().getServerHost(), "json/reply/AppUserEventsRequest/");
            setUseHttps(true);
            setForceHttp(NormeZoManager.getInstance().getConfiguration2().isServerForceHttp());
            Map<String, Object> args = new HashMap<String, Object>();
            args.put("AppKey", NormeZoManager.getInstance().getAuthKey());
            args.put("AppID", NormeZoManager.getInstance().getApiKey());
            args.put("UDID", NormeZoManager.getInstance().getUserId());
            args.put("SDKVersion", session.getSdkVersion());
            args.put("SessionId", session.getSessionId());
            args.put("Session", new JSONObject().put("start", session.getStartTime()).put("end", session.getEndTime())
                    .put("duration", session.getDuration()).put("count", session.getSessionTime()).put("enabled", session.getEnabled()));
            args.put("Type", type.name());
            args.put("Events", events);
            setParams(args);
        }
    }
}
