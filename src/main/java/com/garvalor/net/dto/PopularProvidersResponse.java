/*
 * Holds the popular providers list passed to the constructor; no setter exists, so the reference
 * cannot be replaced, and the getter returns that same list.
 */
package com.garvalor.net.dto;

import com.garvalor.db.model.PopularProvider;

import java.util.List;

/**
 * Wraps response with popular providers for country.
 *
 */
public class PopularProvidersResponse {
		private List<PopularProvider> popularProvidersForCountry;

	public PopularProvidersResponse(List<PopularProvider> popularProvidersForCountry) {
		this.popularProvidersForCountry = popularProvidersForCountry;
	}

	public List<PopularProvider> getPopularProvidersForCountry() {
		return popularProvidersForCountry;
	}
}
