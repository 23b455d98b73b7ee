package com.garvalor.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvalor.services.SelectedAccountWithType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActiveAccountModelTest {

    /**
     * Every model built over this file reads what an earlier one wrote, which is how the restart
     * below is stood for.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("active_account_test", Context.MODE_PRIVATE);

    @Test
    public void newUserStartsOnTheAddCardPageWithNoAccountFilter() {
        // With nothing stored, the model falls back to the add-card page, and that page sets no
        // account id.
        ActiveAccountModel model = new ActiveAccountModel(prefs);

        assertTrue(model.get().isAddCard());
        assertNull(model.getId());
    }

    @Test
    public void onlyARegularAccountFiltersByItsIdAndTheChoiceIsKept() {
        new ActiveAccountModel(prefs).set(SelectedAccountWithType.regular(42L));
        // A second model over the same preferences stands for the app after a restart, so the
        // choice has to come from storage and not from memory.
        ActiveAccountModel afterRestart = new ActiveAccountModel(prefs);
        assertEquals(SelectedAccountWithType.regular(42L), afterRestart.get());
        assertEquals(Long.valueOf(42L), afterRestart.getId());

        // Leaving a regular account must clear the id filter, because getId is non-null only for a
        // regular account.
        afterRestart.set(SelectedAccountWithType.allAccounts());
        assertTrue(afterRestart.get().isAllAccounts());
        assertNull(afterRestart.getId());
    }
}
