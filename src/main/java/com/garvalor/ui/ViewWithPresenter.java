/*
 * Base FrameLayout that ties a view to its presenter. Every constructor injects members first, so
 * a subclass's injected presenter already exists when the lifecycle callbacks use getPresenter().
 * When the view is attached, its views are bound and it is handed to the presenter. When it is
 * detached, the presenter drops it. Subclasses only supply the presenter.
 */
package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.garvalor.Injector;
import com.garvalor.utils.Presenter;

public abstract class ViewWithPresenter<P extends Presenter> extends FrameLayout {

	public ViewWithPresenter(Context context){
		super(context);
		Injector.inject(this);
	}

	public ViewWithPresenter(Context context,AttributeSet attrs){
		super(context,attrs);
		Injector.inject(this);
	}

	public ViewWithPresenter(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		Injector.inject(this);
	}

	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		getPresenter().onFinishInflate();
	}

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		ButterKnife.inject(this,this);
		getPresenter().takeView(this);
	}

	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		getPresenter().dropView(this);
	}

    public Context getNiceContext(){
        return super.getContext();
    }

	/**
	 * Must return a non-null presenter by the time inflation finishes or the view is attached.
	 */
	protected abstract P getPresenter();

}
