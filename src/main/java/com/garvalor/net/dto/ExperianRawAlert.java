package com.garvalor.net.dto;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A credit alert as the credit bureau sends it.
 */
public class ExperianRawAlert {
    /**
     * id, typeId and creditTypeId are the keys copied into ExperianStrippedRawAlert.
     */
    public Long id;
    public Integer typeId;
    public Integer creditTypeId;
    public String alertText;
    public String alertHeadline;
    public String alertType;
    public String alertDesc;
    public Date creationDate;
    public Date eventDate;
    /**
     * Each entry is one label given as a map of string fields.
     */
    public List<Map<String, String>> alertLabel;
}
