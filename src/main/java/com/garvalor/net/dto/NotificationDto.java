/*
 * Carries one notification as a mutable bean: a NotificationType, title, ticker, content text, an
 * int number and a meta string. It is filled either through the six-argument constructor or
 * through the no-argument constructor plus setters. equals and hashCode both cover all six fields,
 * so two instances built from the same values match and hash alike.
 */
package com.garvalor.net.dto;

public class NotificationDto {

	private NotificationType type;	
	private String title;
	private String ticker;
	private String contentText;
	private int number;
	private String meta;

    public NotificationDto(final NotificationType type, final String title, final String ticker,
                           final String contentText, final int number, final String meta) {
        this.type = type;
        this.title = title;
        this.ticker = ticker;
        this.contentText = contentText;
        this.number = number;
        this.meta = meta;
    }

	/**
	 * Leaves every reference field null and number at 0, and equals and hashCode accept these
	 * values without throwing.
	 */
	public NotificationDto() {
	}

	public NotificationType getType() {
		return type;
	}

	public void setType(NotificationType type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTicker() {
		return ticker;
	}

	public void setTicker(String ticker) {
		this.ticker = ticker;
	}

	public String getContentText() {
		return contentText;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return "NotificationDto{" +
		       "type=" + type +
		       ", title='" + title + '\'' +
		       ", ticker='" + ticker + '\'' +
		       ", contentText='" + contentText + '\'' +
		       ", number=" + number +
		       ", meta='" + meta + '\'' +
		       '}';
	}

	/**
	 * instanceof also accepts subclasses. Two null strings count as equal, while a null on one
	 * side only fails. type is compared with != because each enum constant exists once.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof NotificationDto)) return false;

		NotificationDto that = (NotificationDto) o;

		if (number != that.number) return false;
		if (contentText != null ? !contentText.equals(that.contentText) : that.contentText != null) return false;
		if (meta != null ? !meta.equals(that.meta) : that.meta != null) return false;
		if (ticker != null ? !ticker.equals(that.ticker) : that.ticker != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		//noinspection RedundantIfStatement
		if (type != that.type) return false;

		return true;
	}

	/**
	 * Folds the fields in the order type, title, ticker, contentText, number, meta, multiplying by
	 * 31 at each step and using 0 for nulls; e.g. all nulls with number 5 gives 0, 0, 0, 0, then
	 * 5, then 31*5 = 155.
	 */
	@Override
	public int hashCode() {
		int result = type != null ? type.hashCode() : 0;
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (ticker != null ? ticker.hashCode() : 0);
		result = 31 * result + (contentText != null ? contentText.hashCode() : 0);
		result = 31 * result + number;
		result = 31 * result + (meta != null ? meta.hashCode() : 0);
		return result;
	}
}
