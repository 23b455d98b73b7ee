package com.garvalor.db.model;

import com.garvalor.net.dto.AlertStatus;
import com.garvalor.net.dto.IDPAlertDto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Stored identity-protection alert. The id comes from the server and is not generated. Besides
 * credit alerts (reported by a credit bureau, named in source), the server sends cyber agent
 * alerts (monitored personal data seen somewhere), SSN trace alerts and the periodic SSN trace
 * report; type tells them apart.
 */
@DatabaseTable(tableName = IdAlert.TABLE_NAME)
public class IdAlert {

    public static final String TABLE_NAME = "id_alerts";
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String HEADLINE = "headline";
    public static final String TYPE = "type";
    public static final String SOURCE = "source";
    public static final String ACTION_TITLE = "action_title";
    public static final String CREDIT_ALERT = "credit_alert";
    public static final String STATUS = "status";
    public static final String DATE = "date";

    /**
     * These are matched with a case-sensitive equals. Any other type, null included, counts as
     * neither cyber agent nor SSN trace.
     */
    public static final String TYPE_CYBER_AGENT = "CYBER_AGENT";
    public static final String TYPE_SSN_TRACE = "SSN_TRACE";
    public static final String TYPE_SSN_TRACE_REPORT = "SSN_TRACE_REPORT";

    /**
     * The primary key is the server's id as sent, never generated here, so one server alert maps
     * to one row.
     */
    @DatabaseField(columnName = ID, id = true)
    private Long id;

    @DatabaseField(columnName = TITLE)
    private String title;

    @DatabaseField(columnName = HEADLINE)
    private String headline;

    @DatabaseField(columnName = TYPE)
    private String type;

    @DatabaseField(columnName = SOURCE)
    private String source;

    @DatabaseField(columnName = ACTION_TITLE)
    private String actionTitle;

    /**
     * This is its own flag from the server, independent of type.
     */
    @DatabaseField(columnName = CREDIT_ALERT)
    private boolean creditAlert;

    /**
     * ORMLite stores the enum by its constant name, so renaming a constant breaks rows already
     * stored.
     */
    @DatabaseField(columnName = STATUS)
    private AlertStatus status;

    @DatabaseField(columnName = DATE)
    private Date date;

    /**
     * ORMLite needs the no-argument constructor to build objects from rows.
     */
    public IdAlert() {
    }

    public IdAlert(IDPAlertDto dto) {
        this.id = dto.id;
        this.title = dto.title;
        this.headline = dto.headline;
        this.type = dto.type;
        this.source = dto.source;
        this.actionTitle = dto.actionTitle;
        this.creditAlert = dto.creditAlert;
        this.status = dto.status;
        this.date = dto.date;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSource() {
        return source;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public AlertStatus getStatus() {
        return status;
    }

    /**
     * Status is the only field with a setter, and the only one that can change after the alert is
     * built.
     */
    public void setStatus(AlertStatus status) {
        this.status = status;
    }

    public Date getDate() {
        return date;
    }

    public boolean isCreditAlert() {
        return creditAlert;
    }

    public boolean isCyberAgentAlert() {
        return TYPE_CYBER_AGENT.equals(type);
    }

    /**
     * Both the SSN trace alerts and the SSN trace report lead to the SSN resolution screen.
     */
    public boolean isSSNTrace() {
        // A report also counts as an SSN trace, so test isSSNTraceReport first where the report
        // needs handling of its own.
        return TYPE_SSN_TRACE.equals(type) || isSSNTraceReport();
    }

    public boolean isSSNTraceReport() {
        return TYPE_SSN_TRACE_REPORT.equals(type);
    }

    @Override
    public String toString() {
        return "IdAlert{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", creditAlert=" + creditAlert +
                ", status=" + status +
                ", date=" + date +
                '}';
    }
}
