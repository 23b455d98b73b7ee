/*
 * Groups a CyberAgentView with its source type and two icons, one for each on and off state, in
 * public fields set by the constructor.
 */
package com.garvalor.presenters.idp;

import android.graphics.drawable.Drawable;

import com.garvalor.model.cyberagent.CyberAgentSourceType;
import com.garvalor.ui.idp.CyberAgentView;

public class CyberAgentTab {

	public CyberAgentView view;
	public CyberAgentSourceType sourceType;
	public Drawable iconOn;
	public Drawable iconOff;

	public CyberAgentTab(CyberAgentView view, CyberAgentSourceType sourceType, Drawable iconOn, Drawable iconOff) {
		this.view = view;
		this.sourceType = sourceType;
		this.iconOn = iconOn;
		this.iconOff = iconOff;
	}
}
