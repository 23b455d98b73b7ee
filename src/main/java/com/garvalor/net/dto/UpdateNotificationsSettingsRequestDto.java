package com.garvalor.net.dto;

/**
 * Sets one notification setting to a value.
 */
public class UpdateNotificationsSettingsRequestDto {
    private NotificationType notificationType;
    /**
     * value is a string for every notification type, whatever the setting's kind.
     */
    private String value;

    public UpdateNotificationsSettingsRequestDto(NotificationType notificationType, String value) {
        this.notificationType = notificationType;
        this.value = value;
    }
}
