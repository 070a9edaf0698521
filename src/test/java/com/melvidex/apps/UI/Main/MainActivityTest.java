/*
 * Robolectric tests that drive MainActivity through its launch intent, tab clicks, an intent
 * extra, the permission callback and the back key, and check what each leaves behind: one visible
 * page, tab label styles, tab icons, status bar flags, started intents, log lines and preferences.
 * The shown helper settles the main looper before it reads views, and statusBar masks the decor
 * flags down to the two bits the BasicActivity helpers toggle. Pages are read from the platform
 * fragment manager because the androidx stubs place them there.
 */
package com.melvidex.apps.UI.Main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.apps.R;
import com.melvidex.apps.UI.Main.Home.HomeFragment;
import com.melvidex.apps.UI.Main.Member.MemberFragment;
import com.melvidex.apps.UI.Main.Publication.Publication2Fragment;
import com.melvidex.apps.UI.Main.Publication.PublicationFragment;
import com.melvidex.apps.UI.Main.Shopping.ShoppingFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The five tab labels that shown checks; the QR code tab is not among them.
     */
    private static final int[] LABELS = {R.id.tv_home, R.id.tv_reservation, R.id.tv_reg_programme, R.id.tv_shopping, R.id.tv_member};

    // The one page shown, after the tabs are restyled: the chosen one accent and 11sp, the rest color_d2 and 10sp.
    private static Class<?> shown(MainActivity activity, int label, int icon, int drawable) {
        // Runs pending main-looper work so committed fragment transactions and restyling finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : LABELS) {
            TextView text = activity.findViewById(id);
            assertEquals(activity.getColor(id == label ? R.color.colorAccent : R.color.color_d2), text.getCurrentTextColor());
            // getTextSize gives pixels, so 11f and 10f match only while one sp is one pixel, as at
            // Robolectric's default mdpi density and font scale.
            assertEquals(id == label ? 11f : 10f, text.getTextSize(), 0.01f);
        }
        // Compares the resource the icon drawable was created from, not its pixels.
        assertEquals(drawable, shadowOf(((ImageView) activity.findViewById(icon)).getDrawable()).getCreatedFromResId());
        Class<?> page = null;
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // A second visible fragment fails here, so the helper also proves every other page
                // is hidden.
                assertNull(page);
                page = fragment.getClass();
            }
        }
        // Null when no fragment is visible, which fails every caller's assertEquals.
        return page;
    }

    private static final int UNDER = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, LIGHT = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

    // Whether the page draws under the status bar, and whether its text is dark.
    private static int statusBar(MainActivity activity) {
        // Drops LAYOUT_STABLE and all other bits, so fullscreen, stable and light flags together
        // read as UNDER | LIGHT.
        return activity.getWindow().getDecorView().getSystemUiVisibility() & (UNDER | LIGHT);
    }

    @Test
    public void launchShowsHomeAndDestroyUnregisters() {
        // Resolving the launcher intent from the manifest proves MainActivity is the entry
        // activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.melvidex.apps");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        // MainActivity keeps the live instance in a static field, which other code uses to call
        // switchFragment.
        assertSame(activity, MainActivity.mainActivity);
        assertEquals(HomeFragment.class, shown(activity, R.id.tv_home, R.id.iv_home, R.drawable.ic_home));
        ImageView member = activity.findViewById(R.id.iv_member);
        // Before it is chosen the member tab shows ic_my_mumber_bf; ic_my_mumber is expected once
        // it is selected.
        assertEquals(R.drawable.ic_my_mumber_bf, shadowOf(member.getDrawable()).getCreatedFromResId());
        // The rebuilt instance must again show Home as its single visible page.
        controller.recreate();
        assertEquals(HomeFragment.class, shown(controller.get(), R.id.tv_home, R.id.iv_home, R.drawable.ic_home));
        controller.destroy();
        // Checks the first instance, so destroy must unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void tabsSwitchPagesAndStatusBar() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.cl_reservation).performClick();
        assertEquals(PublicationFragment.class, shown(activity, R.id.tv_reservation, R.id.iv_reservation, R.drawable.ic_re_mai));
        // The reservation page clears both bits: content starts below the bar and the bar text is
        // light.
        assertEquals(0, statusBar(activity));

        activity.findViewById(R.id.cl_shopping).performClick();
        assertEquals(ShoppingFragment.class, shown(activity, R.id.tv_shopping, R.id.iv_shopping, R.drawable.ic_shuju_black));

        activity.findViewById(R.id.cl_member).performClick();
        // A second click on the chosen tab must still leave exactly one visible page.
        activity.findViewById(R.id.cl_member).performClick();
        assertEquals(MemberFragment.class, shown(activity, R.id.tv_member, R.id.iv_member, R.drawable.ic_my_mumber));
        assertEquals(UNDER | LIGHT, statusBar(activity));
        // The member page also puts bg_star_end behind the window as its background.
        assertEquals(R.drawable.bg_star_end, shadowOf(activity.getWindow().getDecorView().getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.cl_home).performClick();
        assertEquals(HomeFragment.class, shown(activity, R.id.tv_home, R.id.iv_home, R.drawable.ic_home));
        // Home keeps drawing under the bar but turns dark text off again.
        assertEquals(UNDER, statusBar(activity));
    }

    @Test
    public void qrCodeTabOpensQrCodeActivity() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The QR code tab starts an activity instead of switching pages.
        activity.findViewById(R.id.cl_qrcode).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), started.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(QrCodeActivity.class, started).setup().get().findViewById(android.R.id.content);
        assertEquals("QR code", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void startsOnRequestedPageAndSwitchesFromOtherCode() {
        // Requesting QR_CODE_FRAGMENT selects the reg_programme tab with Publication2Fragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.FRAGMENT_TYPE, MainActivity.QR_CODE_FRAGMENT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(Publication2Fragment.class, shown(activity, R.id.tv_reg_programme, R.id.iv_reg_programme, R.drawable.ic_fenlei));
        MainActivity.mainActivity.switchFragment(MainActivity.HOME_FRAGMENT);
        assertEquals(HomeFragment.class, shown(activity, R.id.tv_home, R.id.iv_home, R.drawable.ic_home));
    }

    @Test
    public void permissionsAreRequestedUnlessGranted() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Both permissions go in one request with code 1.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);

        ShadowLog.clear();
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED: with one denial nothing is logged
        // under err, with both granted one line is.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, -1});
        assertTrue(ShadowLog.getLogsForTag("err").isEmpty());
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
        assertEquals(1, ShadowLog.getLogsForTag("err").size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Once both are granted, a new activity requests nothing.
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void backKeyClearsImgsAndGoesHome() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences.edit().putString("imgs", "a.png").apply();
        // True means the back key is consumed, so the activity does not finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(preferences.contains("imgs"));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Exactly NEW_TASK: back opens the launcher instead of closing the app.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertFalse(activity.isFinishing());
    }
}
