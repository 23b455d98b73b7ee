/*
 * Immutable event wrapping one MerchantDto. Equality and hashing are delegated to that DTO, so
 * events compare by its contents.
 */
package com.garvalor.events;

import com.garvalor.net.dto.MerchantDto;

public class MerchantNameUpdatedEvent {                                 /** pure dto */
    private final MerchantDto merchantDto;

    public MerchantNameUpdatedEvent(final MerchantDto merchantDto) {
        this.merchantDto = merchantDto;
    }

    public MerchantDto getMerchantDto() {
        return merchantDto;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final MerchantNameUpdatedEvent that = (MerchantNameUpdatedEvent) o;

        // Null-safe comparison: two null DTOs count as equal and a null against a non-null does
        // not; otherwise the DTO's own equals decides.
        if (merchantDto != null ? !merchantDto.equals(that.merchantDto) : that.merchantDto != null) {
            return false;
        }

        return true;
    }

    @Override public int hashCode() {
        // A null DTO hashes to 0, which matches the rule that two nulls are equal.
        return merchantDto != null ? merchantDto.hashCode() : 0;
    }
}
