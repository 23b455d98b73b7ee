/*
 * Wraps a list of icon strings, set in the constructor and read through getIcons.
 */
package com.garvalor.net.dto;

import java.util.List;

public class CategoryIconsResponse {
	
	private List<String> icons;

	public CategoryIconsResponse(List<String> icons) {
		this.icons = icons;
	}

	public List<String> getIcons() {
		return icons;
	}
}
