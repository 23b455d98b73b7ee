/*
 * Mutable model of one comment: id, author, text and creation date, flags for admin authorship,
 * child status, editability and the viewer's upvote, plus the upvote count. It has a no-argument
 * constructor with setters for filling field by field, and a full constructor. Equality, hashing
 * and toString cover all nine fields.
 */
package com.garvalor.net.dto;

import java.util.Date;

public class CommentItem {

	private String id;
	
	private String user;
	
	private String text;

	private Date created;
	
	private boolean byAdmin;

	private boolean child;

	private boolean editable;

	private boolean upvoted;

	private long numUpvotes;
	
	/**
	 * Leaves every field at its Java default: null references, false flags and zero upvotes.
	 */
	public CommentItem() {
	}

	/**
	 * Assigns each argument to the field of the same role. The isByAdmin argument goes into the
	 * byAdmin field, matching isByAdmin and setByAdmin.
	 */
	public CommentItem(String id, String user, String text, Date created, boolean isByAdmin, boolean child, boolean editable, boolean upvoted, long numUpvotes) {
		this.id = id;
		this.user = user;
		this.text = text;
		this.created = created;
		this.byAdmin = isByAdmin;
		this.child = child;
		this.editable = editable;
		this.upvoted = upvoted;
		this.numUpvotes = numUpvotes;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isByAdmin() {
		return byAdmin;
	}

	public void setByAdmin(boolean byAdmin) {
		this.byAdmin = byAdmin;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public boolean isChild() {
		return child;
	}

	public void setChild(boolean child) {
		this.child = child;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isUpvoted() {
		return upvoted;
	}

	public void setUpvoted(boolean upvoted) {
		this.upvoted = upvoted;
	}

	public long getNumUpvotes() {
		return numUpvotes;
	}

	public void setNumUpvotes(long numUpvotes) {
		this.numUpvotes = numUpvotes;
	}

	/**
	 * Checks the five primitive fields first, then the four references with a null-safe equals.
	 * Date equality compares exact millisecond values, so two comments created a millisecond apart
	 * differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CommentItem that = (CommentItem) o;
		if (byAdmin != that.byAdmin) return false;
		if (child != that.child) return false;
		if (editable != that.editable) return false;
		if (numUpvotes != that.numUpvotes) return false;
		if (upvoted != that.upvoted) return false;
		if (created != null ? !created.equals(that.created) : that.created != null) return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (text != null ? !text.equals(that.text) : that.text != null) return false;
		return !(user != null ? !user.equals(that.user) : that.user != null);

	}

	/**
	 * Mixes all nine fields in declaration order with factor 31. Booleans count as 1 or 0, and the
	 * long count folds its two 32-bit halves by XOR. Because setters change these fields, an item
	 * kept in a hash-based collection must not be mutated there, or lookups will miss it.
	 */
	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (user != null ? user.hashCode() : 0);
		result = 31 * result + (text != null ? text.hashCode() : 0);
		result = 31 * result + (created != null ? created.hashCode() : 0);
		result = 31 * result + (byAdmin ? 1 : 0);
		result = 31 * result + (child ? 1 : 0);
		result = 31 * result + (editable ? 1 : 0);
		result = 31 * result + (upvoted ? 1 : 0);
		result = 31 * result + (int) (numUpvotes ^ (numUpvotes >>> 32));
		return result;
	}

	/**
	 * Prints byAdmin first, then the other fields, wrapping id, user and text in single quotes. A
	 * null string appears as 'null', for example id='null'.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("CommentItem{");
		sb.append("byAdmin=").append(byAdmin);
		sb.append(", id='").append(id).append('\'');
		sb.append(", user='").append(user).append('\'');
		sb.append(", text='").append(text).append('\'');
		sb.append(", created=").append(created);
		sb.append(", child=").append(child);
		sb.append(", editable=").append(editable);
		sb.append(", upvoted=").append(upvoted);
		sb.append(", numUpvotes=").append(numUpvotes);
		sb.append('}');
		return sb.toString();
	}
}
