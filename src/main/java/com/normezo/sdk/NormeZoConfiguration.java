/*
 * Holds the SDK-wide settings for a feedback flow, plus one page look configuration per event
 * type. Each page configuration merges values set by the app with a remote JSON configuration. App
 * setters record a numeric property id in a set, and parseFromJson skips every recorded id, so app
 * values win whichever call comes first. Text values are stored as byte arrays in the platform
 * default charset and rebuilt as new String objects on each read. Only the per-event map is
 * guarded by a lock, and only monitorUserFeedback is volatile; every other field is read and
 * written without synchronization.
 */
package com.normezo.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor is package-private, so instances come from inside the SDK package. Public
 * setters are open to the app; package-private setters, such as those for the remote support
 * address or the report mask, are reachable only from this package.
 */
public final class NormeZoConfiguration {
	
	/**
	 * Null means no address has been stored yet, and getSupportEmail then builds the default one.
	 * Once either setter stores a value, no shown code sets it back to null.
	 */
	private byte[] supportEmail = null;
	private boolean useHttps = false;
	private byte[] appName = null;
	private boolean isRtl = false;
	private boolean disabledDeviceTracking = false;
	
	/**
	 * After setOnEventResultListener with a non-null listener, exactly one of these two fields is
	 * non-null; after a null listener, both are null.
	 */
	private NormeZoOnEventResultListener onEventResultListenerHardReference = null;
	private WeakReference<NormeZoOnEventResultListener> onEventResultListenerWeakReference = null;
	
	/**
	 * Created on first lookup and only touched while holding uiConfLock. No shown code removes
	 * entries, so each event type keeps the same page configuration once it exists.
	 */
	private Map<NormeZoAdvancedListener.NormeZoEventTypes, NormeZoPageConf> uiConf;
	private Object uiConfLock = new Object();
	
	/**
	 * Volatile, so a write from one thread is seen by readers on other threads without locking.
	 */
	private volatile boolean monitorUserFeedback = false;
		
	/**
	 * Set only by setSupportEmail. Once true, setRemoteSupportEmail never writes the address
	 * again.
	 */
	private boolean supportEmailChangedByDeveloper = false;
	
	// Default is to send no reports at all
	private int analyticsReportToSendMask = 0;
	
	private boolean enablePublicLogging = false;

	private String serverHost = "api.rules-service.example/";
	private boolean serverForceHttp = false;
	
	NormeZoConfiguration() {}
	
	public boolean isMonitorUserFeedback() {
		return monitorUserFeedback;
	}
	
	void setMonitorUserFeedback(boolean monitorUserFeedback) {
		this.monitorUserFeedback = monitorUserFeedback;
	}
	
	public String getAppName() {
		 // Returns an empty string rather than null when no name was stored, and parseFromJson
		 // passes this value to SdkUtils.replaceAppName.
		 return this.appName == null ? "" : new String(this.appName);
	}
	
	void setAppName(String appName) {
		// Null or empty names are ignored, so an earlier name stays in place.
		if(!TextUtils.isEmpty(appName)) {
			this.appName = appName.getBytes();
		}
	}
	
	public boolean isUseHttps() {
		return useHttps;
	}
	
	/**
	 * Only affects drawable URLs built by later parseFromJson calls; URLs already stored keep
	 * their scheme.
	 */
	public void setUseHttps(boolean useHttps) {
		this.useHttps = useHttps;
	}
	
	public boolean isDefaultSupportMail() {
		// True until either email setter stores an address.
		return this.supportEmail == null;
	}
	
	public String getSupportEmail() {
		return this.supportEmail == null ? getDefaultSupportEmail() : new String(this.supportEmail);
	}
	
	public String getDefaultSupportEmail() {
		// Rebuilt on every call from the NormeZoManager singleton, so it reflects the current API
		// key and hashed user id; the first %s gets the key and the second gets the id.
		return String.format("inapp_feedback-%s-%s@mail.example", NormeZoManager.getInstance().getApiKey(), NormeZoManager.getInstance().getHashedUserId());
	}
	
	public boolean isRtl() {
		return isRtl;
	}
	
	public void setRtl(boolean isRtl) {
		this.isRtl = isRtl;
	}

	public void setSupportEmail(String supportEmail) {
		// A null or empty address only logs a message and leaves both the stored address and the
		// developer flag unchanged.
		if(TextUtils.isEmpty(supportEmail)) {
			Logger2.log("Please use valid email address for support email");
		} else {
			this.supportEmailChangedByDeveloper = true;
			this.supportEmail = supportEmail.getBytes();
		}
	}
	
	void setRemoteSupportEmail(String supportEmail) {
		// The remote address is stored only if it is non-empty, no address is stored yet, and the
		// app never set one. A second remote value is therefore ignored once the first was stored.
		if(!TextUtils.isEmpty(supportEmail) && this.supportEmail == null && !this.supportEmailChangedByDeveloper) {
			this.supportEmail = supportEmail.getBytes();
		}
	}
	
	public String getGooglePlayIntentUri(Context cntx) {
		return "market://details?id=" + cntx.getPackageName();
	}
	
	public boolean isDeviceTrackingDisabled() {
		return disabledDeviceTracking;
	}
	
	public void disableDeviceTracking(boolean isDisabled) {
		this.disabledDeviceTracking = isDisabled;
	}
	
	public NormeZoOnEventResultListener getOnEventResultListener() {
		// A live weak referent is returned first. Once it has been collected, the hard field is
		// returned, and that field is null whenever the weak path was chosen, so the result
		// becomes null.
		return onEventResultListenerWeakReference != null && onEventResultListenerWeakReference.get() != null ? onEventResultListenerWeakReference.get() : onEventResultListenerHardReference;
	}
	
	/**
	 * 
	 * @param onEventResultListener if instance of Context or Application then onEventResultListener saved in WeakReference
	 */
	public void setOnEventResultListener(NormeZoOnEventResultListener onEventResultListener) {
		if(onEventResultListener == null)  {
			this.onEventResultListenerHardReference = null;
			this.onEventResultListenerWeakReference = null;
		} else if((onEventResultListener instanceof Context) || (onEventResultListener instanceof Application)) {
			this.onEventResultListenerWeakReference = new WeakReference<NormeZoOnEventResultListener>(onEventResultListener);
			this.onEventResultListenerHardReference = null;
		} else {
			this.onEventResultListenerHardReference = onEventResultListener;
			this.onEventResultListenerWeakReference = null;
		}
	}
	
	public NormeZoPageConf getUiConfByEventType(NormeZoAdvancedListener.NormeZoEventTypes eventType) {
		// The lock makes create-on-first-use atomic, so two threads asking for the same event type
		// get the same instance. The returned object's own fields are not guarded by this lock.
		synchronized (uiConfLock) {
			if (null == uiConf) {
				uiConf = new HashMap<NormeZoAdvancedListener.NormeZoEventTypes, NormeZoConfiguration.NormeZoPageConf>();
			}
			// A missing key gets a fresh NormeZoPageConf with default values. A null eventType
			// also works here, because HashMap accepts a null key.
			if(!uiConf.containsKey(eventType)) {
				uiConf.put(eventType, new NormeZoPageConf());
			}
			return uiConf.get(eventType);
		}
	}
	
	int getAnalyticsReportToSendMask() {
		return analyticsReportToSendMask;
	}
	
	/**
	 * The mask is stored as given, with no range or bit check.
	 */
	void setAnalyticsReportToSendMask(int reportToSend) {
		this.analyticsReportToSendMask = reportToSend;
	}
	
	public boolean isLoggingEnabled() {
		return this.enablePublicLogging;
	}
	
	public void enableLogging(boolean enable) {
		this.enablePublicLogging = enable;
	}

	/**
	 * Host, port and base path of the rules and upload server, e.g. "127.0.0.1:8080/"; with
	 * forceHttp its requests go over plain http. An empty host is ignored.
	 */
	public void setServerHost(String serverHost, boolean forceHttp) {
		if (!TextUtils.isEmpty(serverHost)) {
			this.serverHost = serverHost;
			this.serverForceHttp = forceHttp;
		}
	}

	public String getServerHost() {
		return serverHost;
	}

	public boolean isServerForceHttp() {
		return serverForceHttp;
	}
	
	/**
	 * Declared as an inner, non-static class so it can call the outer isUseHttps and getAppName
	 * while parsing. Each setter returns this for chaining and records its property id through
	 * updatePropertyChangedByUser.
	 */
	public class NormeZoPageConf {
		
		/**
		 * -1 marks no template chosen. parseFromJson replaces the template only with a non-zero
		 * remote "C" value.
		 */
		public final static byte UI_TEMPLATE_NOT_SPECIFIED = -1;
		public final static byte UI_TEMPLATE_THREE_BUTTONS_STYLE_1 = 1;
		public final static byte UI_TEMPLATE_TWO_BUTTONS_STYLE_1 = 2;
		public final static byte UI_TEMPLATE_THREE_BUTTONS_STYLE_2 = 3;
		public final static byte UI_TEMPLATE_TWO_BUTTONS_STYLE_2 = 4;
		
		/**
		 * When false, parseFromJson returns false without touching any field, and
		 * isCustomizedByUser reports true.
		 */
		private boolean allowNormeZoCustomization = true;
		
		/**
		 * Id of the last remote configuration accepted by parseFromJson; it stays 0 until a parse
		 * succeeds.
		 */
		private long confId = 0;
		
		private byte uiTemplateId = UI_TEMPLATE_NOT_SPECIFIED;
		private boolean showTopIcon = true;
		private byte[] topIconDrawableUrl;
		private byte[] mainTitle;
		private byte[] secondaryTitle;
		/**
		 * Colors are plain ints, and 0 is their initial value until a setter or the remote
		 * configuration writes them.
		 */
		private int mainTitleTextColor = 0;
		private int secondaryTitleTextColor = 0;
		private int headerBGColor = 0;
		private int selectionBGColor = 0;
		private int bodyBGColor = 0;
		private int defaultTextColor = 0;
		// option 1
		private byte[] option1BtnDrawableUrl;
		private byte[] option1BtnText;
		private boolean option1BtnTextIsBold = true;
		private boolean option1BtnTextShowIcon = true;
		private int option1BtnTextColor = 0;
		private int option1BtnBGColor = 0;
		// option 2
		private boolean option2BtnTextIsBold = false;
		private boolean showOption2Btn = true;
		private byte[] option2BtnText;
		private int option2BtnTextColor = 0;
		private int option2BtnBGColor = 0;
		// option 3
		private boolean option3BtnTextIsBold = false;
		private boolean showOption3Btn = true;
		private int option3BtnTextColor = 0;
		private int option3BtnBGColor = 0;
		private byte[] option3BtnText;
		private byte[] optionsSeparatorText;
		
		private byte[] option2BtnDrawableUrl;
		
		/**
		 * Ids of the properties set through this object's setters; null until the first setter
		 * call. parseFromJson skips every id in this set.
		 */
		private Set<Long> propertiesChangedByUser;
		
		/**
		 * Set semantics make repeated calls for the same id harmless; the set only grows.
		 */
		protected void updatePropertyChangedByUser(long propertyId) {
			if(propertiesChangedByUser == null) {
				propertiesChangedByUser = new HashSet<Long>();
			}
			propertiesChangedByUser.add(Long.valueOf(propertyId));
		}
		
		public final NormeZoPageConf setDefaultTextColor(int color) {
			this.defaultTextColor = color;
			updatePropertyChangedByUser(DEFAULT_TEXT_COLOR);
			return this;
		}
		
		public int getDefaultTextColor() {
			return defaultTextColor;
		}
		
		public int getDefaultSelectedBackgroundColor() {
			return selectionBGColor;
		}
		
		/**
		 * Not recorded as a property change; the flag itself both blocks parsing and marks the
		 * page as customized.
		 */
		public final NormeZoPageConf setAllowNormeZoCustomization(boolean allowNormeZoCustomization) {
			this.allowNormeZoCustomization = allowNormeZoCustomization;
			return this;
		}
		
		/**
		 * Writes the same field and records the same id, SELECTION_COLOR (21), as
		 * setSelectionBGColor, so calling either one locks the value against remote updates.
		 */
		public final NormeZoPageConf setDefaultSelectedBackgroundColor(int color) {
			selectionBGColor = color;
			updatePropertyChangedByUser(SELECTION_COLOR);
			return this;
		}
		
		public final boolean isShowTopIcon() {
			return showTopIcon;
		}
		
		public final String getTopIconDrawableUrl() {
			return this.topIconDrawableUrl ==null ? null : new String(this.topIconDrawableUrl);
		}
		
		public final String getMainTitle() {
			return this.mainTitle ==null ? null : new String(this.mainTitle);
		}
		
		public final String getSecondaryTitle() {
			return this.secondaryTitle ==null ? null : new String(this.secondaryTitle);
		}
		
		public final int getHeaderBGColor() {
			return headerBGColor;
		}
		
		public final int getBodyBGColor() {
			return bodyBGColor;
		}
		
		public final NormeZoPageConf setShowTopIcon(boolean value) {
			this.showTopIcon = value;
			updatePropertyChangedByUser(SHOW_TOP_ICON_CODE);
			return this;
		}
		
		public final NormeZoPageConf setTopIconDrawable(String url) {
			// Null or empty input clears the URL but still records the id, so clearing also stops
			// the remote configuration from supplying an icon. The same pattern holds for every
			// text and drawable setter below.
			if(TextUtils.isEmpty(url)) {
				this.topIconDrawableUrl = null;
			} else {
				this.topIconDrawableUrl = url.getBytes();
			}
			updatePropertyChangedByUser(TOP_ICON_DRAWABLE_NAME);
			return this;
		}
		
		public final NormeZoPageConf setMainTitle(String value) {
			if(TextUtils.isEmpty(value)) {
				this.mainTitle = null;
			} else {
				this.mainTitle = value.getBytes();
			}
			updatePropertyChangedByUser(MAIN_TITLE);
			return this;
		}
		
		public final NormeZoPageConf setSecondaryTitle(String value) {
			if(TextUtils.isEmpty(value)) {
				this.secondaryTitle = null;
			} else {
				this.secondaryTitle = value.getBytes();
			}
			updatePropertyChangedByUser(SECONDARY_TITLE);
			return this;
		}
		
		public final NormeZoPageConf setHeaderBGColor(int color) {
			this.headerBGColor = color;
			updatePropertyChangedByUser(HEADER_BG_COLOR);
			return this;
		}
		
		public final NormeZoPageConf setBodyBGColor(int color) {
			this.bodyBGColor = color;
			updatePropertyChangedByUser(BODY_BG_COLOR);
			return this;
		}
		
		public final NormeZoPageConf setMainTitleTextColor(int color) {
			mainTitleTextColor = color;
			updatePropertyChangedByUser(MAIN_TITLE_TEXT_COLOR);
			return this;
		}
		
		public final NormeZoPageConf setSecondaryTitleTextColor(int color) {
			secondaryTitleTextColor = color;
			updatePropertyChangedByUser(SECONDARY_TITLE_TEXT_COLOR);
			return this;
		}
		
		public final NormeZoPageConf setOptionsSeparatorText(String text) {
			if(TextUtils.isEmpty(text)) {
				this.optionsSeparatorText = null;
			} else {
				this.optionsSeparatorText = text.getBytes();
			}
			updatePropertyChangedByUser(OPTION_SEPARATOR_TEXT);
			return this;
		}
		
		public int getMainTitleTextColor() {
			return mainTitleTextColor;
		}
		
		public int getSecondaryTitleTextColor() {
			return secondaryTitleTextColor;
		}
		
		public final int getSelectionBGColor() {
			return selectionBGColor;
		}
		
		/**
		 * Same field and same recorded id as setDefaultSelectedBackgroundColor.
		 */
		public final NormeZoPageConf setSelectionBGColor(int color) {
			this.selectionBGColor = color;
			updatePropertyChangedByUser(SELECTION_COLOR);
			return this;
		}
		
		public final String getOption1BtnText() {
			return option1BtnText == null ? null : new String(option1BtnText);
		}
		
		public final boolean isOption1BtnTextIsBold() {
			return option1BtnTextIsBold;
		}
		
		public final boolean isOption1BtnTextShowIcon() {
			return option1BtnTextShowIcon;
		}
		
		public final int getOption1BtnTextColor() {
			return option1BtnTextColor;
		}
		
		public final int getOption1BtnBGColor() {
			return option1BtnBGColor;
		}
		
		public NormeZoPageConf setOption1BtnBGColor(int value) {
			this.option1BtnBGColor = value;
			updatePropertyChangedByUser(OPTION1_BTN_BG_COLOR);
			return this;
		}
		
		public NormeZoPageConf setOption1BtnText(String text) {
			if(TextUtils.isEmpty(text)) {
				this.option1BtnText = null;
			} else {
				this.option1BtnText = text.getBytes();
			}
			updatePropertyChangedByUser(OPTION1_TEXT);
			return this;
		}
		
		public NormeZoPageConf setOption1BtnTextColor(int color) {
			this.option1BtnTextColor = color;
			updatePropertyChangedByUser(OPTION1_TEXT_COLOR);
			return this;
		}
		
		public NormeZoPageConf setOption1BtnTextIsBold(boolean value) {
			this.option1BtnTextIsBold = value;
			updatePropertyChangedByUser(OPTION1_TEXT_IS_BOLD);
			return this;
		}
		
		public NormeZoPageConf setOption1BtnTextShowIcon(boolean value) {
			this.option1BtnTextShowIcon = value;
			updatePropertyChangedByUser(OPTION1_TEXT_SHOW_ICON);
			return this;
		}
		
		public final String getOption2BtnText() {
			return option2BtnText == null ? null : new String(option2BtnText);
		}
		
		public final boolean isOption2BtnTextIsBold() {
			return option2BtnTextIsBold;
		}
		
		public final boolean isShowOption2Btn() {
			return showOption2Btn;
		}
		
		public final int getOption2BtnTextColor() {
			return option2BtnTextColor;
		}
		
		public final int getOption2BtnBGColor() {
			return option2BtnBGColor;
		}
		
		public NormeZoPageConf setOption2BtnBGColor(int value) {
			this.option2BtnBGColor = value;
			updatePropertyChangedByUser(OPTION2_BG_COLOR);
			return this;
		}
		
		public NormeZoPageConf setOption2BtnTextColor(int color) {
			this.option2BtnTextColor = color;
			updatePropertyChangedByUser(OPTION2_TEXT_COLOR);
			return this;
		}
		
		public NormeZoPageConf setOption2BtnText(String text) {
			if (TextUtils.isEmpty(text)) {
				option2BtnText = null;
			} else {
				option2BtnText = text.getBytes();
			}
			updatePropertyChangedByUser(OPTION2_TEXT);
			return this;
		}
		
		public NormeZoPageConf setOption2BtnTextIsBold(boolean value) {
			this.option2BtnTextIsBold = value;
			updatePropertyChangedByUser(OPTION2_TEXT_IS_BOLD);
			return this;
		}
		
		public final String getOption3BtnText() {
			return option3BtnText == null ? null : new String(option3BtnText);
		}
		
		public final boolean isOption3BtnTextIsBold() {
			return option3BtnTextIsBold;
		}
		
		public final boolean isShowOption3Btn() {
			return showOption3Btn;
		}
		
		public final int getOption3BtnTextColor() {
			return option3BtnTextColor;
		}
		
		public final int getOption3BtnBGColor() {
			return option3BtnBGColor;
		}
		
		public NormeZoPageConf setOption3BtnBGColor(int value) {
			this.option3BtnBGColor = value;
			updatePropertyChangedByUser(OPTION3_BG_COLOR);
			return this;
		}
		
		public NormeZoPageConf setOption3BtnTextColor(int color) {
			this.option3BtnTextColor = color;
			updatePropertyChangedByUser(OPTION3_TEXT_COLOR);
			return this;
		}
		
		public NormeZoPageConf setOption3BtnText(String text) {
			if (TextUtils.isEmpty(text)) {
				option3BtnText = null;
			} else {
				option3BtnText = text.getBytes();
			}
			updatePropertyChangedByUser(OPTION3_TEXT);
			return this;
		}
		
		public NormeZoPageConf setOption3BtnTextIsBold(boolean value) {
			this.option3BtnTextIsBold = value;
			updatePropertyChangedByUser(OPTION3_TEXT_IS_BOLD);
			return this;
		}
		
		public NormeZoPageConf setShowOption2Btn(boolean value) {
			this.showOption2Btn = value;
			updatePropertyChangedByUser(OPTION2_IND_SHOW);
			return this;
		}
		
		public NormeZoPageConf setShowOption3Btn(boolean value) {
			this.showOption3Btn = value;
			updatePropertyChangedByUser(OPTION3_IND_SHOW);
			return this;
		}
		
		public final String getOptionsSeparatorText() {
			return optionsSeparatorText == null ? null : new String(optionsSeparatorText);
		}
		
		public final String getOption1BtnDrawableUrl() {
			return this.option1BtnDrawableUrl ==null ? null : new String(this.option1BtnDrawableUrl);
		}
		
		public final NormeZoPageConf setOption1BtnDrawable(String url) {
			if(TextUtils.isEmpty(url)) {
				this.option1BtnDrawableUrl = null;
			} else {
				this.option1BtnDrawableUrl = url.getBytes();
			}
			updatePropertyChangedByUser(OPTION1_DRAWABLE_NAME);
			return this;
		}
		
		public final String getOption2BtnDrawableUrl() {
			return this.option2BtnDrawableUrl ==null ? null : new String(this.option2BtnDrawableUrl);
		}
		
		public final NormeZoPageConf setOption2BtnDrawable(String url) {
			if(TextUtils.isEmpty(url)) {
				this.option2BtnDrawableUrl = null;
			} else {
				this.option2BtnDrawableUrl = url.getBytes();
			}
			updatePropertyChangedByUser(OPTION2_DRAWABLE_NAME);
			return this;
		}
		
		long getConfId() {
			return confId;
		}
		
		/**
		 * True when any setter recorded a property or customization was turned off. Setting
		 * allowNormeZoCustomization to false counts as customized even with no properties
		 * changed.
		 */
		boolean isCustomizedByUser() {
			return (propertiesChangedByUser!=null && !propertiesChangedByUser.isEmpty()) || !allowNormeZoCustomization;
		}
		
		public byte getUITemplateId() {
			return uiTemplateId;
		}
		
		/**
		 * Records INTERNAL_UI_TEMPLATE_ID (-1). parseFromJson checks this id against the top-level
		 * "C" value rather than inside the property loop.
		 */
		public final NormeZoPageConf setUiTemplateId(byte uiTemplateId) {
			this.uiTemplateId = uiTemplateId;
			updatePropertyChangedByUser(INTERNAL_UI_TEMPLATE_ID);
			return this;
		}
		
		boolean parseFromJson(JSONObject requestedDataIn) {
			try {
				// Both "id" and "B" must be present; otherwise nothing changes and false is
				// returned.
				if (allowNormeZoCustomization && null != requestedDataIn && requestedDataIn.has("id") && requestedDataIn.has(
						"B")) {
					JSONArray UIConfJsonArr = requestedDataIn.getJSONArray("B");
					confId = Long.valueOf(requestedDataIn.getLong("id"));
					
					// A missing or zero "C" leaves the template alone. The int is narrowed to a
					// byte, so only the low 8 bits survive: 3 stays 3, but 257 becomes 1.
					if(requestedDataIn.has("C") && (0 != requestedDataIn.optInt("C")) && (propertiesChangedByUser == null || !propertiesChangedByUser.contains(Long.valueOf(INTERNAL_UI_TEMPLATE_ID)))) {
						uiTemplateId = (byte)requestedDataIn.getInt("C");
					}
					
					JSONObject pageConfJsonObj;
					long propertyId;
					String propertyData;
					// Each element is expected to hold a property id under "A" and a string value
					// under "B". Elements missing either key are skipped, and ids matching no
					// branch are ignored. A repeated id is applied each time, so the last
					// occurrence wins.
					for (int index = 0; index < UIConfJsonArr.length(); index++) {
						// An element that is not an object makes getJSONObject throw, and the
						// catch below then returns false. Properties already applied earlier in
						// the loop keep their new values.
						pageConfJsonObj = UIConfJsonArr.getJSONObject(index);
						if(pageConfJsonObj != null && pageConfJsonObj.has("A") && pageConfJsonObj.has("B")) {
							propertyId = pageConfJsonObj.getLong("A");
							propertyData = pageConfJsonObj.getString("B");
							
							// values set by the developer are never overridden by the remote configuration
							if(propertiesChangedByUser!=null && propertiesChangedByUser.contains(Long.valueOf(propertyId))) {
								// This check is what keeps values set by the app ahead of remote
								// ones, whatever order setters and parsing run in.
								continue;
							}
							
							if (propertyId == SHOW_TOP_ICON_CODE) {
								showTopIcon = SdkUtils.isOneString(propertyData);
							} else if(propertyId == TOP_ICON_DRAWABLE_NAME) {
								// The remote value is treated as an image name: ".png" is appended
								// under a fixed graphics base, with https or http chosen by the
								// outer isUseHttps at parse time.
								topIconDrawableUrl = ((isUseHttps() ? "https" : "http") + "://res.example/graphics/" + propertyData + ".png").getBytes();
							} else if(propertyId == MAIN_TITLE) {
								// The app name is read at parse time, so a later setAppName does
								// not change titles already stored; when no name is set, the
								// replacement receives an empty string.
								mainTitle = SdkUtils.replaceAppName(propertyData, getAppName()).getBytes();
							} else if(propertyId == MAIN_TITLE_TEXT_COLOR) {
								mainTitleTextColor = SdkUtils.parseColorOrZero(propertyData);
							} else if(propertyId == SECONDARY_TITLE) {
								secondaryTitle = SdkUtils.replaceAppName(propertyData, getAppName()).getBytes();
							} else if(propertyId == SECONDARY_TITLE_TEXT_COLOR) {
								secondaryTitleTextColor = SdkUtils.parseColorOrZero(propertyData);
							} else if(propertyId == HEADER_BG_COLOR) {
								headerBGColor = SdkUtils.parseColorOrZero(propertyData);
							} else if(propertyId == BODY_BG_COLOR) {
								bodyBGColor = SdkUtils.parseColorOrZero(propertyData);
							} else if(propertyId == OPTION1_TEXT) {
								option1BtnText = propertyData.getBytes();
							} else if(propertyId == OPTION1_TEXT_COLOR) {
								option1BtnTextColor = SdkUtils.parseColorOrZero(propertyData);
							} else if(propertyId == OPTION1_BTN_BG_COLOR) {
								option1BtnBGColor = SdkUtils.parseColorOrZero(propertyData);
							} else if(propertyId == OPTION1_TEXT_IS_BOLD) {
								option1BtnTextIsBold = SdkUtils.isOneString(propertyData);
							} else if(propertyId == OPTION1_TEXT_SHOW_ICON) {
								option1BtnTextShowIcon = SdkUtils.isOneString(propertyData);
							} else if(propertyId == OPTION2_IND_SHOW) {
								showOption2Btn = SdkUtils.isOneString(propertyData);
							} else if(propertyId == OPTION2_TEXT_IS_BOLD) {
								option2BtnTextIsBold = SdkUtils.isOneString(propertyData);
							} else if(propertyId == OPTION2_TEXT) {
								option2BtnText = propertyData.getBytes();
							} else if(propertyId == OPTION2_BG_COLOR) {
								option2BtnBGColor = SdkUtils.parseColorOrZero(propertyData);
							} else if(propertyId == OPTION2_TEXT_COLOR) {
								option2BtnTextColor = SdkUtils.parseColorOrZero(propertyData);
							} else if(propertyId == OPTION3_TEXT_IS_BOLD) {
								option3BtnTextIsBold = SdkUtils.isOneString(propertyData);
							} else if(propertyId == OPTION3_IND_SHOW) {
								showOption3Btn = SdkUtils.isOneString(propertyData);
							} else if(propertyId == OPTION3_TEXT) {
								option3BtnText = propertyData.getBytes();
							} else if(propertyId == OPTION3_BG_COLOR) {
								option3BtnBGColor = SdkUtils.parseColorOrZero(propertyData);
							} else if(propertyId == OPTION3_TEXT_COLOR) {
								option3BtnTextColor = SdkUtils.parseColorOrZero(propertyData);
							} else if(propertyId == SELECTION_COLOR) {
								selectionBGColor = SdkUtils.parseColorOrZero(propertyData);
							} else if(propertyId == OPTION_SEPARATOR_TEXT) {
								optionsSeparatorText = propertyData.getBytes();
							} else if(propertyId == OPTION1_DRAWABLE_NAME) {
								option1BtnDrawableUrl = ((isUseHttps() ? "https" : "http") + "://res.example/graphics/" + propertyData + ".png").getBytes();
							} else if(propertyId == OPTION2_DRAWABLE_NAME) {
								option2BtnDrawableUrl = ((isUseHttps() ? "https" : "http") + "://res.example/graphics/" + propertyData + ".png").getBytes();
							} else if(propertyId == DEFAULT_TEXT_COLOR) {
								defaultTextColor = SdkUtils.parseColorOrZero(propertyData);
							}
						}
					}
					
					// True also when "B" is an empty array; confId and possibly the template are
					// still updated.
					return true;
				}
			} catch (Throwable e) {
				// Any Throwable, including a malformed value in a branch, is logged and turned
				// into a false result rather than propagated.
				Logger2.log(e);
			}
			return false;
		}


		/**
		 * Each of the three loads sits in its own try block, so a failure on one URL does not stop
		 * the others. Null or empty URLs are skipped, and the stored URLs are read fresh on each
		 * call.
		 */
		void prefetchNetworkDrawables() {
			try {
				if(!TextUtils.isEmpty(getTopIconDrawableUrl())) {
					NormeZoManager.getInstance().getSdkStorage().loadDrawable(getTopIconDrawableUrl(), 0, 0);
				}
			} catch (Throwable ex) {
				Logger2.log(ex);
			}
			try {
				if(!TextUtils.isEmpty(getOption1BtnDrawableUrl())) {
					NormeZoManager.getInstance().getSdkStorage().loadDrawable(getOption1BtnDrawableUrl(), 0, 0);
				}
			} catch (Throwable ex) {
				Logger2.log(ex);
			}
			try {
				if(!TextUtils.isEmpty(getOption2BtnDrawableUrl())) {
					NormeZoManager.getInstance().getSdkStorage().loadDrawable(getOption2BtnDrawableUrl(), 0, 0);
				}
			} catch (Throwable ex) {
				Logger2.log(ex);
			}
		}
	}
	
	/**
	 * These numeric values, not the names, are what setters record and what parseFromJson compares
	 * with the remote "A" ids. All values are distinct, and declaration order does not follow
	 * numeric order.
	 */
	private static final long SHOW_TOP_ICON_CODE = 1;
	private static final long TOP_ICON_DRAWABLE_NAME = 2;
	private static final long MAIN_TITLE = 3;
	private static final long SECONDARY_TITLE = 4;
	private static final long HEADER_BG_COLOR = 5;
	private static final long BODY_BG_COLOR = 22;
	private static final long OPTION1_TEXT = 6;
	private static final long OPTION1_TEXT_IS_BOLD = 7;
	private static final long OPTION1_TEXT_SHOW_ICON = 8;
	private static final long OPTION2_TEXT_IS_BOLD = 10;
	private static final long OPTION2_IND_SHOW = 11;
	private static final long OPTION2_TEXT = 9;
	private static final long OPTION3_TEXT_IS_BOLD = 13;
	private static final long OPTION3_IND_SHOW = 14;
	private static final long OPTION3_TEXT = 12;
	private static final long OPTION3_BG_COLOR = 17;
	private static final long OPTION1_BTN_BG_COLOR = 15;
	private static final long OPTION2_BG_COLOR = 16;
	private static final long OPTION1_TEXT_COLOR = 18;
	private static final long OPTION2_TEXT_COLOR = 19;
	private static final long OPTION3_TEXT_COLOR = 20;
	private static final long SELECTION_COLOR = 21;
	private static final long OPTION_SEPARATOR_TEXT = 25;
	private static final long OPTION1_DRAWABLE_NAME = 23;
	private static final long OPTION2_DRAWABLE_NAME = 24;
	private static final long MAIN_TITLE_TEXT_COLOR = 27;
	private static final long SECONDARY_TITLE_TEXT_COLOR = 28;
	
	private static final long DEFAULT_TEXT_COLOR = 26;
	
	/**
	 * Negative, so it cannot collide with the positive property ids. No branch in the property
	 * loop uses it, so a remote "A" of -1 is ignored there.
	 */
	private static final long INTERNAL_UI_TEMPLATE_ID = -1;
}
