/*
 * ViewPager whose swiping can be switched off. While paging is disabled, both touch hooks report
 * every event as unhandled, so the pager neither intercepts gestures from its children nor scrolls
 * on a drag.
 */
package com.garvalor.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerThatDoesntFlicker extends ViewPager{

	/**
	 * Starts false, so a new pager ignores swipes until setPagingEnabled(true) is called.
	 */
	private boolean isPagingEnabled = false;

	public ViewPagerThatDoesntFlicker(Context context){
		super(context);
	}

	public ViewPagerThatDoesntFlicker(Context context,AttributeSet attrs){
		super(context,attrs);
	}

	public void setPagingEnabled(boolean  pagingEnabled){
		isPagingEnabled = pagingEnabled;
	}

	public boolean isPagingEnabled(){
		return isPagingEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event){
		if (!isPagingEnabled) return false;
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev){
		if (!isPagingEnabled) return false;
		return super.onTouchEvent(ev);
	}

}
