/*
 * Launches the bank loan screen, waits until the park list shows a given bank's row, and checks
 * that the other list holds another bank. It then taps the park row and checks the texts on the
 * detail screen. rowWithText and hasText are package-level helpers that
 * ProjectFinancingChooseMechanismActivityTest imports.
 */
package com.belvabex.allapp;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class BankLendActivityTest extends ServerTest {

    @Test
    public void listsTheParkBankLoansAndOpensOneOfThem() throws Exception {
        final BankLendActivity activity = host.launch(BankLendActivity.class, null);
        final RecyclerView park = activity.findViewById(R.id.recycle_park);
        // The rows are read only after host.until has seen the park row, and before any assertion
        // on either list.
        host.until(() -> rowWithText(park, "杭州银行") != null);
        assertNotNull("other bank row", rowWithText((RecyclerView) activity.findViewById(R.id.recycle_other), "招商银行"));

        rowWithText(park, "杭州银行").performClick();
        // The detail screen is checked only once it is current and its phone text is non-empty.
        host.until(() -> host.current() instanceof BankLendDetailActivity
                && ((TextView) host.current().findViewById(R.id.tv_tel)).getText().length() > 0);
        Activity detail = host.current();
        assertEquals("杭州银行园区支行", ((TextView) detail.findViewById(R.id.tv_department_name)).getText().toString());
        assertEquals("TEL:0571-88880001", ((TextView) detail.findViewById(R.id.tv_tel)).getText().toString());
        assertEquals("拨打电话", ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString());
    }


    /** The list row (a child of the list) that shows the text. */
    static View rowWithText(RecyclerView list, String text) {
        // Only children currently attached to the list are searched, so a row that has scrolled
        // off or been recycled is not found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    static boolean hasText(View view, String text) {
        // A depth-first search: the view itself first, then each child in order, returning true at
        // the first TextView whose whole text equals the given text (not a substring).
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
