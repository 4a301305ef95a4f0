/*
 * Tests the privacy scan and the notification cleaner. In the privacy scan, text on the clipboard
 * counts as a risk that repair clears, and an empty clipboard leads straight to the done result.
 * The notification cleaner depends on notification-listener access, read from the
 * enabled_notification_listeners secure setting. setUp and tearDown clear that setting, and the
 * test that needs access writes NotificationCleanService's component there before starting the
 * service. Frame timing, result checks and click unblocking come from BoostToolsTest's static
 * helpers.
 */
package com.dralafen.files.clean.guard.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.CleanNotificationActivity;
import com.dralafen.files.clean.guard.activity.module.notification.NotificationCleanService;
import com.dralafen.files.clean.guard.activity.module.virus.CleanVirusActivity;
import com.dralafen.files.clean.guard.dialog.PleaseDialog;
import com.dralafen.files.clean.guard.manager.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationListenerService;

@RunWith(RobolectricTestRunner.class)
public class PrivacyToolsTest {
    private Context context;
    private ClipboardManager clipboard;
    private int finishAdRate;

    @Before
    public void setUp() throws Exception {
        BoostToolsTest.allowClicks();
        // Animations run on the clock that the tests advance, frame by frame.
        ShadowChoreographer.setPaused(true);
        context = RuntimeEnvironment.getApplication();
        // The ad rate is saved and zeroed as in BoostToolsTest, so each screen goes from success
        // to its result without an interstitial.
        finishAdRate = AppConfig.getInstance().config.showFinishAdRate;
        AppConfig.getInstance().config.showFinishAdRate = 0;
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(context.getPackageName(), true);
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Every test starts without listener access unless it grants it itself.
        setListeners("");
    }

    /** NotificationManagerCompat keeps the last non-null list, so access is always set explicitly. */
    private void setListeners(String components) {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", components);
        // The call right after the write refreshes the compat class's kept list, so an empty
        // string also resets it to no packages.
        NotificationManagerCompat.getEnabledListenerPackages(context);
    }

    @After
    public void tearDown() {
        AppConfig.getInstance().config.showFinishAdRate = finishAdRate;
        setListeners("");
    }

    private CharSequence clipText() {
        ClipData clip = clipboard.getPrimaryClip();
        // Returns null when there is no clip or the clip is empty; otherwise it returns the first
        // item's text, which may itself be null.
        return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
    }

    @Test
    public void clipboardTextIsARiskThatRepairEmpties() throws Exception {
        // A plain-text clip is what makes the privacy item appear after the scan.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "bank card 6222 0000"));
        CleanVirusActivity virus = Robolectric.buildActivity(CleanVirusActivity.class).setup().get();
        // After 8 s the scan is over and the repair is offered.
        BoostToolsTest.idle(8000);
        assertEquals(View.VISIBLE, virus.findViewById(R.id.virus_item_privacy).getVisibility());
        View repair = virus.findViewById(R.id.repair_now);
        assertTrue(repair.isEnabled());
        assertEquals(View.VISIBLE, repair.getVisibility());

        // Back while repair is offered asks once.
        virus.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PleaseDialog);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        virus.onBackPressed();
        assertEquals(null, ShadowDialog.getLatestDialog());

        // The clipboard is already empty right after the click, before the clock moves; isEmpty
        // accepts both null and an empty string.
        repair.performClick();
        assertTrue(TextUtils.isEmpty(clipText()));
        BoostToolsTest.idle(10000);
        assertEquals(virus.getString(R.string.repair_finish), BoostToolsTest.text(virus, R.id.clean_success_title));
        BoostToolsTest.assertResult(virus, 8);
    }

    @Test
    public void emptyClipboardEndsInTheDoneResult() throws Exception {
        clipboard.clearPrimaryClip();
        CleanVirusActivity virus = Robolectric.buildActivity(CleanVirusActivity.class).setup().get();
        BoostToolsTest.idle(10000);
        // Without clipboard text the privacy item is gone, and the repair button stays invisible
        // rather than gone.
        assertEquals(View.GONE, virus.findViewById(R.id.virus_item_privacy).getVisibility());
        assertEquals(View.INVISIBLE, virus.findViewById(R.id.repair_now).getVisibility());
        assertEquals(virus.getString(R.string.virus_scan_done), BoostToolsTest.text(virus, R.id.clean_success_title));
        // The done path ends with result type 8, the same as the repair path.
        BoostToolsTest.assertResult(virus, 8);
    }

    private static Notification notification(Context context, String title, int flags) {
        // The channel id is passed to the builder constructor that takes one; the flags are ORed
        // in after build, so FLAG_ONGOING_EVENT marks the third notification as ongoing.
        Notification n = new Notification.Builder(context, "default").setContentTitle(title).setContentText("text of " + title)
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        n.flags |= flags;
        return n;
    }

    @Test
    public void withAccessTheCleanerListsAndCancelsOtherAppsNotifications() throws Exception {
        ComponentName component = new ComponentName(context, NotificationCleanService.class);
        // Access is granted before the service and the screen start, so both see it.
        setListeners(component.flattenToString());
        NotificationCleanService service = Robolectric.setupService(NotificationCleanService.class);
        // The connection callback is invoked directly on the service that setupService built.
        service.onListenerConnected();
        ShadowNotificationListenerService shadow = shadowOf(service);
        // Four notifications: two plain ones from other apps, one ongoing one, and one from this
        // app. The list is expected to hold only the two plain ones.
        shadow.addActiveNotification("com.example.chat", 1, notification(context, "New message", 0));
        shadow.addActiveNotification("com.example.shop", 2, notification(context, "Sale", 0));
        shadow.addActiveNotification("com.example.music", 3, notification(context, "Playing", Notification.FLAG_ONGOING_EVENT));
        shadow.addActiveNotification(context.getPackageName(), 4, notification(context, "Own", 0));

        CleanNotificationActivity cleaner = Robolectric.buildActivity(CleanNotificationActivity.class).setup().get();
        RecyclerView list = cleaner.findViewById(R.id.notification_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, cleaner.findViewById(R.id.notification_guide).getVisibility());

        // After the clean, the ongoing notification and the app's own notification remain.
        cleaner.findViewById(R.id.notification_clean).performClick();
        StatusBarNotification[] left = service.getActiveNotifications();
        assertEquals(2, left.length);
        for (StatusBarNotification sbn : left) {
            assertFalse(sbn.getPackageName().startsWith("com.example.chat") || sbn.getPackageName().startsWith("com.example.shop"));
        }
        BoostToolsTest.idle(8000);
        // The done title is formatted with the number cleaned, here 2.
        assertEquals(cleaner.getString(R.string.notification_clean_done, 2), BoostToolsTest.text(cleaner, R.id.clean_success_title));
        BoostToolsTest.assertResult(cleaner, 6);
        service.onListenerDisconnected();
    }

    @Test
    public void withoutAccessTheCleanerGuidesToTheSetting() {
        CleanNotificationActivity cleaner = Robolectric.buildActivity(CleanNotificationActivity.class).setup().get();
        // Without access the screen shows the guide in place of the content.
        assertEquals(View.VISIBLE, cleaner.findViewById(R.id.notification_guide).getVisibility());
        assertEquals(View.GONE, cleaner.findViewById(R.id.notification_content).getVisibility());
        cleaner.findViewById(R.id.notification_guide_open).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(cleaner).getNextStartedActivity().getAction());
        BoostToolsTest.idle(16);

        // From the main screen's one-time guide it goes to the setting at once.
        Intent fromGuide = new Intent(context, CleanNotificationActivity.class).putExtra("from_guide", true);
        // Opened with from_guide set to true, the screen starts the listener settings during
        // setup, without a click.
        CleanNotificationActivity guided = Robolectric.buildActivity(CleanNotificationActivity.class, fromGuide).setup().get();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(guided).getNextStartedActivity().getAction());
    }
}
