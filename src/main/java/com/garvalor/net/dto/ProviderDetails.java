/*
 * Describes one account provider for a client: identity and type, several URLs, an MFA type, an
 * announcement, and a login form given both as a raw string and as a list of FormField entries.
 * The nested field and option types are Serializable along with it. The three-argument constructor
 * delegates to the full one with defaults. equals and hashCode cover every field except
 * announcement, and toString prints only id and name.
 */
package com.garvalor.net.dto;

import java.io.Serializable;
import java.util.List;

/**
 * DTO to capture provider details... Mostly meta data
 */
public class ProviderDetails implements Serializable {

	/**
	 * Java serialization writes enum constants by name, so renaming a constant breaks reading
	 * values serialized before the rename.
	 */
	public enum FormFieldType {
		OPTIONS, TEXT, CHECKBOX, PASSWORD
	}

	/**
	 * Public fields with no accessors and no equals override, so two options are equal only when
	 * they are the same object.
	 */
	public static class FormFieldOption implements Serializable {
		public String value;
		public String displayValue;
	}

	/**
	 * Has no equals or hashCode override, so two FormField objects match only when they are the
	 * same instance. isOptional defaults to false and options to null until assigned.
	 */
	public static class FormField implements Serializable {
		public String name;
		public String displayName;
		public FormFieldType type;
		public boolean isOptional;
		public List<FormFieldOption> options;
		public String value;
	}

	private Long id;
	private String name;
	private String form;
	private String loginUrl;
	private String passwordHelpUrl;
	private String registrationUrl;
	private ProviderType type;
	private MfaType mfaType;
	private String homeUrl;
	private String prettyHomeUrl;
	private String loginImageUrl;
	private List<FormField> jsonForm;
	private boolean isPopular;

	/**
	 * The only field left out of equals and hashCode, so two providers that differ only in
	 * announcement compare equal and hash alike.
	 */
	private String announcement;

    public ProviderDetails() {
	}

    /**
     * Sets every field except mfaType and prettyHomeUrl, which stay null until their setters run.
     * type comes third in the arguments, before form, so callers must keep that order.
     */
    public ProviderDetails(final Long id, final String name, final ProviderType type, final String form, final String loginUrl,
                           final String passwordHelpUrl, final String registrationUrl, final String homeUrl,
					final String loginImageUrl,
					final List<FormField> jsonForm, final boolean isPopular, String announcement) {
        super();
        this.id = id;
        this.name = name;
        this.type = type;
        this.form = form;
        this.loginUrl = loginUrl;
        this.passwordHelpUrl = passwordHelpUrl;
        this.registrationUrl = registrationUrl;
        this.homeUrl = homeUrl;
		this.loginImageUrl = loginImageUrl;
        this.jsonForm = jsonForm;
        this.isPopular = isPopular;
		this.announcement = announcement;
    }

	/**
	 * Fills form, the five URL fields and announcement with empty strings rather than null,
	 * jsonForm with null and isPopular with false. Because equals treats "" and null as different,
	 * such an instance does not equal one whose form was left null.
	 */
	public ProviderDetails(final Long id, final String name, final ProviderType type) {
        this(id, name, type, "", "", "", "", "", "", null, false, "");
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getForm() {
		return form;
	}

	public void setForm(String form) {
		this.form = form;
	}

    public String getLoginUrl() {
		return loginUrl;
	}

    public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

    public ProviderType getType() {
        return type;
    }

    public void setType(ProviderType type) {
        this.type = type;
    }

	public MfaType getMfaType() {
		return mfaType;
	}

	public void setMfaType(final MfaType mfaType) {
		this.mfaType = mfaType;
	}

	public String getHomeUrl() {
		return homeUrl;
	}

	public void setHomeUrl(String homeUrl) {
		this.homeUrl = homeUrl;
	}

	public String getPasswordHelpUrl() {
		return passwordHelpUrl;
	}

	public void setPasswordHelpUrl(String passwordHelpUrl) {
		this.passwordHelpUrl = passwordHelpUrl;
	}

	public String getRegistrationUrl() {
		return registrationUrl;
	}

	public void setRegistrationUrl(String registrationUrl) {
		this.registrationUrl = registrationUrl;
	}

	public String getLoginImageUrl() {
		return loginImageUrl;
	}

	public void setLoginImageUrl(String loginImageUrl) {
		this.loginImageUrl = loginImageUrl;
	}

	public List<FormField> getJsonForm() {
		return jsonForm;
	}

	public void setJsonForm(List<FormField> jsonForm) {
		this.jsonForm = jsonForm;
	}

	/**
	 * The isPopular and setPopular pair follows the JavaBeans boolean convention for a property
	 * named popular.
	 */
	public boolean isPopular() {
		return isPopular;
	}

	public void setPopular(final boolean isPopular) {
		this.isPopular = isPopular;
	}

	public String getPrettyHomeUrl() {
		return prettyHomeUrl;
	}

	public void setPrettyHomeUrl(String prettyHomeUrl) {
		this.prettyHomeUrl = prettyHomeUrl;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	/**
	 * Shows no URLs or form contents; e.g. id 7 and name Bank print as ProviderDetails{id=7,
	 * name='Bank'}.
	 */
	@Override
	public String toString() {
		return "ProviderDetails{" +
		       "id=" + id +
		       ", name='" + name + '\'' +
		       '}';
	}

	/**
	 * instanceof accepts subclasses. Strings compare null-safely, with two nulls counting as
	 * equal, and type and mfaType compare by reference. jsonForm lists compare element by element
	 * with FormField's inherited identity equals, so forms built separately with the same contents
	 * are unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ProviderDetails)) return false;

		ProviderDetails that = (ProviderDetails) o;

		if (isPopular != that.isPopular) return false;
		if (form != null ? !form.equals(that.form) : that.form != null) return false;
		if (homeUrl != null ? !homeUrl.equals(that.homeUrl) : that.homeUrl != null) return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (jsonForm != null ? !jsonForm.equals(that.jsonForm) : that.jsonForm != null) return false;
		if (loginImageUrl != null ? !loginImageUrl.equals(that.loginImageUrl) : that.loginImageUrl != null)
			return false;
		if (loginUrl != null ? !loginUrl.equals(that.loginUrl) : that.loginUrl != null) return false;
		if (mfaType != that.mfaType) return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (passwordHelpUrl != null ? !passwordHelpUrl.equals(that.passwordHelpUrl) : that.passwordHelpUrl != null)
			return false;
		if (prettyHomeUrl != null ? !prettyHomeUrl.equals(that.prettyHomeUrl) : that.prettyHomeUrl != null)
			return false;
		if (registrationUrl != null ? !registrationUrl.equals(that.registrationUrl) : that.registrationUrl != null)
			return false;
		//noinspection RedundantIfStatement
		if (type != that.type) return false;

		return true;
	}

	/**
	 * Folds thirteen fields with multiplier 31, using 0 for nulls, and adds 1 or 0 for isPopular
	 * last; it leaves out announcement, as equals does. The enum fields contribute Enum.hashCode,
	 * which is identity-based, so the result can differ between JVM runs and must not be stored.
	 */
	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (form != null ? form.hashCode() : 0);
		result = 31 * result + (jsonForm != null ? jsonForm.hashCode() : 0);
		result = 31 * result + (loginUrl != null ? loginUrl.hashCode() : 0);
		result = 31 * result + (passwordHelpUrl != null ? passwordHelpUrl.hashCode() : 0);
		result = 31 * result + (registrationUrl != null ? registrationUrl.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		result = 31 * result + (mfaType != null ? mfaType.hashCode() : 0);
		result = 31 * result + (homeUrl != null ? homeUrl.hashCode() : 0);
		result = 31 * result + (prettyHomeUrl != null ? prettyHomeUrl.hashCode() : 0);
		result = 31 * result + (loginImageUrl != null ? loginImageUrl.hashCode() : 0);
		result = 31 * result + (isPopular ? 1 : 0);
		return result;
	}
}
