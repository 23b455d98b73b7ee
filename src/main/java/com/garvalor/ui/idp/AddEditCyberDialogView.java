/*
 * Dialog content with two configurable text fields driven by AddEditCyberDialogPresenter. The
 * presenter styles each field and reads or writes its text. Field one can instead act as a
 * non-typable state picker, whose focus events are passed to the presenter, which may then open
 * the picker dialog.
 */
package com.garvalor.ui.idp;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.presenters.idp.AddEditCyberDialogPresenter;
import com.garvalor.ui.ViewWithPresenter;

import javax.inject.Inject;

public class AddEditCyberDialogView extends ViewWithPresenter<AddEditCyberDialogPresenter>{
	@Inject
	AddEditCyberDialogPresenter presenter;
    @Inject
    USStatesPickerDialogFactory statesPickerDialogFactory;
	@InjectView(R.id.cyber_dialog_field_one)
	EditText field1;
	@InjectView(R.id.cyber_dialog_field_two)
	EditText field2;

    private boolean skippedFirstStateFocus = false;

	public AddEditCyberDialogView(Context context){
		super(context);
		// Inflates the layout into this view so the following inject call can find both fields;
		// the presenter then receives the view right away, before it is attached to a window.
		inflate(context,R.layout.dlg_cyber_add_edit,this);
		ButterKnife.inject(this);
		presenter.takeView(this);
	}

	@Override
	protected AddEditCyberDialogPresenter getPresenter(){
		return presenter;
	}

	public String getField1Text(){
		return field1.getText().toString();
	}

	public String getField2Text(){
		return field2.getText().toString();
	}

	public void setField1Text(String value){
		field1.setText(value);
	}

	public void setField2Text(String value){
		field2.setText(value);
	}

	public void setField1Style(EditTextStyle fieldStyle){
		field1.setVisibility(fieldStyle.visibility);
		field1.setHint(fieldStyle.hint);
		field1.setInputType(fieldStyle.inputType);
		field1.setTypeface(Typeface.DEFAULT);
		// Picker mode: a null key listener stops typing, and both click and focus changes route to
		// stateClicked.
		if(fieldStyle.isStatePicker){
            field1.setKeyListener(null);
			field1.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					stateClicked();
				}
			});
			field1.setOnFocusChangeListener(new View.OnFocusChangeListener(){
				@Override
				public void onFocusChange(View v,boolean hasFocus){
					stateClicked();
				}
			});
		}else{
            //Open keyboard for the field after a short delay
            final InputMethodManager imm = (InputMethodManager)getNiceContext().getSystemService(getNiceContext().INPUT_METHOD_SERVICE);
            Handler handler = new Handler();
            Runnable showKeyboardTask = new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(field1, InputMethodManager.SHOW_IMPLICIT);
                }
            };
            handler.postDelayed(showKeyboardTask, 100);
        }
	}

	/**
	 * Ignores events while field1 lacks focus. The first focused event is swallowed, and every
	 * later one calls stateGotFocus. The flag is never reset, so the swallowing happens once per
	 * view.
	 */
	private void stateClicked(){
		if(!field1.hasFocus()) return;
        if(skippedFirstStateFocus){
            presenter.stateGotFocus();
        }else{
            skippedFirstStateFocus = true;
        }
	}

	public void setField2Style(EditTextStyle fieldStyle){
		field2.setVisibility(fieldStyle.visibility);
		field2.setHint(fieldStyle.hint);
		field2.setInputType(fieldStyle.inputType);
		field2.setTypeface(Typeface.DEFAULT);
	}

	/**
	 * Builds the picker dialog with this view's context and the caller's callback, then shows it.
	 */
	public void showStatePicker(USStatePickerCallback callback){
        AlertDialog alertDialog = statesPickerDialogFactory.createStatePickerDialog(getNiceContext(),callback);
        alertDialog.show();
    }
}
