/*
 * Request to create a subcategory under a parent Category, giving the subcategory name and icon.
 * The values are read through getters and compared by value.
 */
package com.garvalor.net.dto;

public class CreateSubcategoryRequest {
	
	private Category superCategory;
	private String name;
	private String icon;

	/**
	 * Leaves all three fields null, and the class has no setters, so they stay null.
	 */
	public CreateSubcategoryRequest() {}

	public CreateSubcategoryRequest(Category superCategory, String name, String icon) {
		this.superCategory = superCategory;
		this.name = name;
		this.icon = icon;
	}
	
	public Category getSuperCategory() {
		return superCategory;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * The enum field compares by identity, the strings with a null-safe equals. Two requests with
	 * the same parent and name but different icons are not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CreateSubcategoryRequest that = (CreateSubcategoryRequest) o;
		if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		return superCategory == that.superCategory;
	}

	/**
	 * Combines the parent, name and icon with factor 31, a null counting as 0, consistent with
	 * equals.
	 */
	@Override
	public int hashCode() {
		int result = superCategory != null ? superCategory.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (icon != null ? icon.hashCode() : 0);
		return result;
	}
}
