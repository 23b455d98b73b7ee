package com.garvalor.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvalor.R;
import com.garvalor.adapters.ListViewType;
import com.garvalor.db.model.Transaction;
import com.garvalor.net.dto.TransactionSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogicRulesTest {

    @Test
    public void spentFractionIsCappedBetweenEmptyAndFullRing() {
        assertEquals(0.25f, new CappedFraction(0.25).fraction, 0f);
        // Values outside 0 to 1 are clamped to the nearer end.
        assertEquals(1f, new CappedFraction(1.7).fraction, 0f);
        assertEquals(0f, new CappedFraction(-0.2).fraction, 0f);
        // 0.0 / 0.0 is NaN, which must also come out as 0, the same as a negative value.
        assertEquals(0f, new CappedFraction(0.0 / 0.0).fraction, 0f);
    }

    @Test
    public void signUpFieldsAreValidatedWithTheReasonShown() {
        Context context = RuntimeEnvironment.getApplication();
        FieldValidator validator = new FieldValidator(context);

        FieldValidator.ValidationResult result = validator.validateEmail("");
        assertFalse(result.isValid);
        assertEquals(context.getString(R.string.error_field_required), result.message);
        // A missing @ gives a different message from an empty field.
        result = validator.validateEmail("ann.example.com");
        assertFalse(result.isValid);
        assertEquals(context.getString(R.string.error_invalid_email), result.message);
        result = validator.validateEmail("ann@example.com");
        assertTrue(result.isValid);
        assertNull(result.message);

        // Seven characters fail and eight pass, so eight is the shortest accepted password.
        result = validator.validatePassword("1234567");
        assertFalse(result.isValid);
        assertEquals(context.getString(R.string.sign_up_invalid_password_message), result.message);
        assertTrue(validator.validatePassword("12345678").isValid);
    }

    @Test
    public void onlyTxnRowsSwipeAndOnlyUnreadSectionHeadersSmartSwipeRight() {
        // The first column gives each row's view type, the second its item.
        final Object[][] rows = {
                {ListViewType.SECTION_HEADER, "Important"}, {ListViewType.TXN, txnIn(TransactionSection.IMPORTANT)},
                {ListViewType.SECTION_HEADER, "New"}, {ListViewType.TXN, txnIn(TransactionSection.UNREAD_NEW)},
                {ListViewType.PENDING_TXNS_ITEM, "3 pending"}};
        BaseAdapter adapter = new BaseAdapter() {
            @Override public int getCount() { return rows.length; }
            @Override public Object getItem(int position) { return rows[position][1]; }
            @Override public long getItemId(int position) { return position; }
            @Override public int getItemViewType(int position) { return ((ListViewType) rows[position][0]).getValue(); }
            // No row is ever drawn here, so null is enough.
            @Override public View getView(int position, View convertView, ViewGroup parent) { return null; }
        };
        SmartSwipeEnabledDelegate smart = new SmartSwipeEnabledDelegate(adapter, new DefaultSwipeEnabledDelegate(adapter));

        // The Important header cannot be swiped either way.
        assertFalse(smart.canSwipe(0));
        // Row 2 heads the unread-new section, so it swipes right but not left.
        assertTrue(smart.canSwipeRight(2));
        assertFalse(smart.canSwipeLeft(2));
        assertTrue(smart.canSwipeRight(1) && smart.canSwipeLeft(1));
        assertTrue(smart.canSwipeRight(3) && smart.canSwipeLeft(3));
        assertFalse(smart.canSwipe(4));
        // The default delegate does not let this header swipe; the right swipe comes only from the
        // smart delegate.
        assertFalse(new DefaultSwipeEnabledDelegate(adapter).canSwipe(2));
    }

    private static Transaction txnIn(TransactionSection section) {
        Transaction txn = new Transaction();
        txn.setSection(section);
        return txn;
    }
}
