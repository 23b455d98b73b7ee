/*
 * Request carrying a single alert id, with equality and hash code based on that id alone.
 */
package com.garvalor.net.dto;

public class ChangeExperianAlertStatusRequestDto {
	public Long alertId;

	/**
	 * The primitive argument is boxed into the public Long field. The field is therefore non-null
	 * after construction, though the field can later be set to null directly.
	 */
	public ChangeExperianAlertStatusRequestDto(long alertId) {
		this.alertId = alertId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ChangeExperianAlertStatusRequestDto that = (ChangeExperianAlertStatusRequestDto) o;
		return !(alertId != null ? !alertId.equals(that.alertId) : that.alertId != null);

	}

	@Override
	public int hashCode() {
		return alertId != null ? alertId.hashCode() : 0;
	}
}
