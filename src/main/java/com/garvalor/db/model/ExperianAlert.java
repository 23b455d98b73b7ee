/*
 * Persists an alert as a row of the experian_alerts table through ORMLite, with each column name
 * held in a constant that the field annotations reuse. An instance is built either from a raw
 * alert plus a partial DTO that supplies the id and status, or as a copy of another instance. The
 * label data is kept as a JSON string in one column and parsed back on request with the shared
 * type token. equals and hashCode cover all eight persisted fields.
 */
package com.garvalor.db.model;

import com.garvalor.net.dto.AlertStatus;
import com.garvalor.net.dto.ExperianPartialAlertDto;
import com.garvalor.net.dto.ExperianRawAlert;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = ExperianAlert.TABLE_NAME)
public class ExperianAlert extends BaseDaoEnabled<ExperianAlert, Long> {

    public static final String TABLE_NAME = "experian_alerts";
    public static final String ID = "id";
    public static final String TEXT = "text";
    public static final String HEADLINE = "headline";
    public static final String TYPE = "type";
    public static final String DESCRIPTION = "description";
    public static final String ALERT_LABEL_JSON = "alert_label_json";
    public static final String STATUS = "status";
    public static final String DATE = "date";

    /**
     * The id comes from the partial DTO rather than being generated, so each row's key is whatever
     * the DTO carries.
     */
    @DatabaseField(columnName = ID, id=true)
    private Long id;

    @DatabaseField(columnName = TEXT)
    private String text;

    @DatabaseField(columnName = HEADLINE)
    private String headline;

    @DatabaseField(columnName = TYPE)
    private String type;

    @DatabaseField(columnName = DESCRIPTION)
    private String description;

    /**
     * Holds the raw alert's label as serialized by Gson; read it through getAlertLabel to get
     * structured data back.
     */
    @DatabaseField(columnName = ALERT_LABEL_JSON)
    private String alertLabelJson;

    @DatabaseField(columnName = STATUS)
    private AlertStatus status;

    @DatabaseField(columnName = DATE)
    private Date date;

    /**
     * Captures the generic type List of Map of String to String so Gson can rebuild it despite
     * type erasure.
     */
    public static final TypeToken<List<Map<String, String>>> TYPE_TOKEN = new TypeToken<List<Map<String, String>>>(){};

    /**
     * No-argument constructor for ORMLite, which creates the object first and then fills the
     * fields from a row.
     */
    public ExperianAlert() {
    }

    public ExperianAlert(ExperianRawAlert rawAlert, ExperianPartialAlertDto partialAlertDto) {
        this.id = partialAlertDto.id;
        this.text = rawAlert.alertText;
        this.headline = rawAlert.alertHeadline;
        this.type = rawAlert.alertType;
        this.description = rawAlert.alertDesc;
        // The event date wins when present; a raw alert with only a creation date stores that
        // creation date instead.
        this.date = rawAlert.eventDate != null ? rawAlert.eventDate : rawAlert.creationDate;
        // Gson turns a null label into the text null, which getAlertLabel later parses back to
        // null.
        this.alertLabelJson = new Gson().toJson(rawAlert.alertLabel);
        this.status = partialAlertDto.status;
    }

    /**
     * Assigns field references one by one, so the copy shares the same Date object with the
     * source.
     */
    public ExperianAlert(ExperianAlert other) {
        this.id = other.id;
        this.text = other.text;
        this.headline = other.headline;
        this.type = other.type;
        this.description = other.description;
        this.alertLabelJson = other.alertLabelJson;
        this.status = other.status;
        this.date = other.date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAlertLabelJson() {
        return alertLabelJson;
    }

    public void setAlertLabelJson(String alertLabelJson) {
        this.alertLabelJson = alertLabelJson;
    }

    public AlertStatus getStatus() {
        return status;
    }

    public void setStatus(AlertStatus status) {
        this.status = status;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Parses the stored JSON on every call, so each call returns a fresh list; a null column
     * yields null.
     */
    public List<Map<String, String>> getAlertLabel() {
        return new Gson().fromJson(this.alertLabelJson, TYPE_TOKEN.getType());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExperianAlert that = (ExperianAlert) o;
        // Treats two nulls in the same field as equal and compares status with ==.
        return !(alertLabelJson != null ? !alertLabelJson.equals(that.alertLabelJson) : that.alertLabelJson != null) &&
               !(date != null ? !date.equals(that.date) : that.date != null) &&
               !(description != null ? !description.equals(that.description) : that.description != null) &&
               !(headline != null ? !headline.equals(that.headline) : that.headline != null) &&
               !(id != null ? !id.equals(that.id) : that.id != null) &&
               status == that.status &&
               !(text != null ? !text.equals(that.text) : that.text != null) &&
               !(type != null ? !type.equals(that.type) : that.type != null);

    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual multiply-by-31 scheme, so equal alerts
        // hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (headline != null ? headline.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (alertLabelJson != null ? alertLabelJson.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ExperianAlert{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", headline='" + headline + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", alertLabelJson='" + alertLabelJson + '\'' +
                ", status=" + status +
                ", date=" + date +
                '}';
    }

    /**
     * Same as the copy constructor: a field-by-field copy with the Date shared.
     */
    public ExperianAlert copy() {
        return new ExperianAlert(this);
    }
}
