/*
 * Connects an add/edit dialog view to its callers. The two text fields are read and written
 * straight through the view, while the financial account type is held only in this presenter. When
 * the state field gains focus, a US state picker opens and writes the chosen code into field 1.
 * Every field accessor goes through getView, so a view must already have been taken.
 */
package com.garvalor.presenters.idp;

import com.garvalor.net.dto.cyber_agent.CSIDFinancialAccountType;
import com.garvalor.ui.idp.AddEditCyberDialogView;
import com.garvalor.ui.idp.EditTextStyle;
import com.garvalor.ui.idp.USStatePickerCallback;
import com.garvalor.utils.Presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AddEditCyberDialogPresenter extends Presenter<AddEditCyberDialogView> {


    @Inject
    public AddEditCyberDialogPresenter() {
        super();
    }

    /**
     * Reads the live text from the view each time, so nothing is cached here.
     */
    public String getValue1() {
        return getView().getField1Text();
    }

    public String getValue2() {
        return getView().getField2Text();
    }

    public CSIDFinancialAccountType getFinancialAccountType() {
        return financialAccountType;
    }

    public void setValue1(String value) { getView().setField1Text(value); }

    public void setValue2(String value) { getView().setField2Text(value);  }

    public void setFinancialAccountType(CSIDFinancialAccountType value) { financialAccountType = value;  }

    public void setField1Style(EditTextStyle fieldStyle) {
      getView().setField1Style(fieldStyle);
    }

    public void setField2Style(EditTextStyle fieldStyle) {
        getView().setField2Style(fieldStyle);
    }

    /**
     * The picked code is written into field 1, the same field getValue1 reads back.
     */
    public void stateGotFocus() {
        getView().showStatePicker(new USStatePickerCallback() {
            @Override
            public void onStateCodeSelected(String stateCode) {
                getView().setField1Text(stateCode);
            }
        });
    }

    /**
     * Kept in the presenter rather than the view, so it is set and read independently of the
     * fields.
     */
    private CSIDFinancialAccountType financialAccountType;

}
