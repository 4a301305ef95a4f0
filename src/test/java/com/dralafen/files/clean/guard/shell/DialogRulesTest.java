/*
 * Robolectric tests of the app's dialogs, each built on a MainActivity opened through LaunchTest.
 * Button clicks go through LaunchTest.click, and every callback appends a tag to the calls list,
 * so one string comparison checks both which callbacks ran and their order. The first test also
 * shows that the permission dialog's show count carries over from one instance to the next.
 */
package com.dralafen.files.clean.guard.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.dialog.ConfirmDialog;
import com.dralafen.files.clean.guard.dialog.PermissionDialog;
import com.dralafen.files.clean.guard.dialog.PleaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogRulesTest {
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in each
     * test.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void permissionDialogShowsTermsAndLocationOnlyTheFirstTime() {
        MainActivity main = LaunchTest.launch(new Intent());
        PermissionDialog first = new PermissionDialog(main);
        assertEquals(View.VISIBLE, first.layoutTerms.getVisibility());
        assertTrue(first.tvContent.getText().toString().contains("地理位置"));
        first.callback = new PermissionDialog.PermissionCallback() {
            public void onAgreementClick() {
            }

            public void onPrivacyClick() {
            }

            // Records the count passed on confirm; the first dialog must report 1.
            public void onConfirmed(int showCount) {
                calls.add("confirmed " + showCount);
            }
        };
        first.show();
        LaunchTest.click(main, first.buttonConfirm);
        assertEquals("[confirmed 1]", calls.toString());
        assertFalse(first.isShowing());

        // A fresh instance reads the count back as 2, which hides the terms block and drops the
        // location (地理位置) wording.
        PermissionDialog again = new PermissionDialog(main);
        assertEquals(2, again.showCount);
        assertEquals(View.GONE, again.layoutTerms.getVisibility());
        assertFalse(again.tvContent.getText().toString().contains("地理位置"));
    }

    @Test
    public void dialogButtonsReachTheirCallbacks() {
        MainActivity main = LaunchTest.launch(new Intent());
        PleaseDialog please = new PleaseDialog(main);
        // Prompt type 0 gives the positive button the continue-cleaning text checked below.
        please.showPrompt(0, "12MB");
        please.callback = new PleaseDialog.PleaseCallback() {
            public void onConfirm() {
                calls.add("clean");
            }

            public void onCancel() {
                calls.add("leave");
            }
        };
        assertEquals(main.getString(R.string.please_clean_continue), please.buttonPositive.getText().toString());
        please.show();
        LaunchTest.click(main, please.buttonPositive);
        // Shown again so that the negative button is clicked on a showing dialog.
        please.show();
        LaunchTest.click(main, please.buttonNegative);

        ConfirmDialog confirm = new ConfirmDialog(main);
        // The count passed here, 3, must appear in the title.
        confirm.setTitle(3);
        assertTrue(confirm.tvTitle.getText().toString().contains("3"));
        confirm.actionCallback = () -> calls.add("delete");
        confirm.show();
        LaunchTest.click(main, confirm.buttonPositive);

        assertTrue(BatteryOptimizationDialog.shouldShow(main));
        BatteryOptimizationDialog battery = new BatteryOptimizationDialog(main, 4);
        battery.listener = () -> calls.add("battery");
        battery.show();
        LaunchTest.click(main, battery.buttonPositive);
        // One entry per button, in click order: each button reached its own callback and no other.
        assertEquals("[clean, leave, delete, battery]", calls.toString());
    }
}
