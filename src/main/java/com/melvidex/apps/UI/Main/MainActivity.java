/*
 * Runs a five-tab bottom navigation screen. All of its pages are fragments stacked in one frame
 * container, created once and then switched by hiding and showing. onCreate binds the tab views,
 * stores the static instance, builds the pages with initFragment and then asks for storage and
 * camera permissions. Tab clicks go to switchFragment, which resets every tab with initStatus,
 * highlights the chosen one, styles the status bar and swaps the visible fragment. The QR tab
 * opens a separate activity instead. The Back key sends the app to the launcher instead of closing
 * this screen.
 */
package com.melvidex.apps.UI.Main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.melvidex.apps.R;
import com.melvidex.apps.UI.Basic.BasicActivity;
import com.melvidex.apps.UI.Basic.BasicFragment;
import com.melvidex.apps.UI.Main.Home.HomeFragment;
import com.melvidex.apps.UI.Main.Member.MemberFragment;
import com.melvidex.apps.UI.Main.Publication.Publication2Fragment;
import com.melvidex.apps.UI.Main.Publication.PublicationFragment;
import com.melvidex.apps.UI.Main.RegProgramme.RegProgrammeFragment;
import com.melvidex.apps.UI.Main.Shopping.ShoppingFragment;
import com.melvidex.apps.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BasicActivity {

    // 页面列表
    private List<BasicFragment> fragmentBeanList;
    // 当前显示的模块
    private BasicFragment currentFragment = null;

    /**
     * Intent extra key that initFragment reads to pick the first visible page. When the extra is
     * absent, it defaults to HOME_FRAGMENT.
     */
    public static final String FRAGMENT_TYPE = "fragment";


    /**
     * Tab containers. onCreate registers this activity as the click listener on each one, and
     * onClick tells them apart by view id.
     */
    ConstraintLayout cl_home;
    ConstraintLayout cl_reservation;
    ConstraintLayout cl_qrcode;
    ConstraintLayout cl_shopping;
    ConstraintLayout cl_member;

    /**
     * Icon and label pairs. initStatus sets all of them to the inactive drawables, color_d2 and
     * size 10. switchFragment then gives one pair its active drawable, colorAccent and size 11.
     */
    ImageView iv_home;
    TextView tv_home;
    ImageView iv_reservation;
    TextView tv_reservation;
    ImageView iv_qrcode;
    TextView tv_reg_programme;
    ImageView iv_member;
    TextView tv_member;
    ImageView iv_shopping;
    TextView tv_shopping;

    //首页
    public static final int HOME_FRAGMENT = 0;
    /**
     * These constants are also positions in fragmentBeanList, because initFragment adds the pages
     * in the same order. Index 1 holds PublicationFragment and index 2 holds Publication2Fragment,
     * so reordering the adds changes which page each constant opens.
     */
    public static final int PUBLICATION_FRAGMENT = 1;
    public static final int QR_CODE_FRAGMENT = 2;
    //购物
    public static final int SHOPPING_FRAGMENT = 3;
    //会员
    public static final int MEMBER_FRAGMENT = 4;

    int lastIndex = 0;

    /**
     * Holds the most recently created instance; assigned in onCreate before the pages are set up,
     * cleared when that instance is destroyed.
     */
    public static MainActivity mainActivity;

    /**
     * 检查权限
     *
     * @param permissions 要检查的权限
     * @return 是否都授权了
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission that is not granted. An empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void checkPermission() {
        // 请求存储和相机权限
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        int targetSdkVersion = 0;
        try {
            targetSdkVersion = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runtime permissions are requested only when both the device and the app's
        // targetSdkVersion are at API 23 or higher. If the package lookup fails, it stays 0
        // and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            if (checkPermissionAllGranted(permissions)) {
                return;
            }
            // Request code 1 is the value that onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    protected void initFragment() {
        // All five pages are added to fl_frame in one transaction, and every page except home is
        // hidden. Later switches therefore only hide and show existing fragments instead of
        // recreating them.
        fragmentBeanList = new ArrayList<>();
        fragmentBeanList.add(new HomeFragment());
        fragmentBeanList.add(new PublicationFragment());
        fragmentBeanList.add(new Publication2Fragment());
        fragmentBeanList.add(new ShoppingFragment());
        fragmentBeanList.add(new MemberFragment());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_frame , fragmentBeanList.get(HOME_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame , fragmentBeanList.get(PUBLICATION_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame , fragmentBeanList.get(QR_CODE_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame , fragmentBeanList.get(SHOPPING_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame , fragmentBeanList.get(MEMBER_FRAGMENT));

        fragmentTransaction.hide(fragmentBeanList.get(PUBLICATION_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(QR_CODE_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(SHOPPING_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(MEMBER_FRAGMENT));
        fragmentTransaction.commit();
        // currentFragment must point at home before the call below, so that switching to another
        // page hides home. If the extra is HOME_FRAGMENT, the equals check in switchFragment
        // returns early after styling the home tab.
        currentFragment = fragmentBeanList.get(HOME_FRAGMENT);
        // Example: an extra of 3 resets the tabs, highlights shopping, hides home, shows
        // ShoppingFragment and calls its reShow. A value outside 0 to 4 makes fragmentBeanList.get
        // throw IndexOutOfBoundsException.
        switchFragment(getIntent().getIntExtra(FRAGMENT_TYPE , HOME_FRAGMENT));
    }

    @Override
    public void onClick(View v) {
        // The QR tab does not call switchFragment. It starts QrCodeActivity, so the highlighted
        // tab and the visible page stay as they were.
        switch (v.getId()) {
            case R.id.cl_home:
                switchFragment(HOME_FRAGMENT);
                break;
            case R.id.cl_reservation:
                switchFragment(PUBLICATION_FRAGMENT);
                break;
            case R.id.cl_qrcode:
                Intent intent = new Intent(MainActivity.this , QrCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_shopping:
                switchFragment(SHOPPING_FRAGMENT);
                break;
            case R.id.cl_member:
                switchFragment(MEMBER_FRAGMENT);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initFragment adds every page anew, so saved pages are not restored beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        cl_home = findViewById(R.id.cl_home);
        cl_home.setOnClickListener(this);
        cl_reservation = findViewById(R.id.cl_reservation);
        cl_reservation.setOnClickListener(this);
        cl_qrcode = findViewById(R.id.cl_qrcode);
        cl_qrcode.setOnClickListener(this);
        cl_shopping = findViewById(R.id.cl_shopping);
        cl_shopping.setOnClickListener(this);
        cl_member = findViewById(R.id.cl_member);
        cl_member.setOnClickListener(this);

        iv_home = findViewById(R.id.iv_home);
        tv_home = findViewById(R.id.tv_home);
        iv_reservation = findViewById(R.id.iv_reservation);
        tv_reservation = findViewById(R.id.tv_reservation);
        iv_shopping = findViewById(R.id.iv_shopping);
        tv_shopping = findViewById(R.id.tv_shopping);
        // The QR icon field is bound to the iv_reg_programme view, and it shares its slot with the
        // tv_reg_programme label.
        iv_qrcode = findViewById(R.id.iv_reg_programme);
        tv_reg_programme = findViewById(R.id.tv_reg_programme);
        iv_member = findViewById(R.id.iv_member);
        tv_member = findViewById(R.id.tv_member);
        setBlackTextStatusBar(false);
        mainActivity = this;

        // The tab views must be bound before this call, because initFragment calls switchFragment,
        // which restyles them.
        initFragment();
        checkPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points at this instance. A newer
        // MainActivity created before this one is destroyed keeps its reference.
        if (mainActivity == this) {
            mainActivity = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event) {

        // Returning true consumes the Back press, so the activity is not finished. The HOME intent
        // with FLAG_ACTIVITY_NEW_TASK moves the app to the background. PreferencesUtil.imgs runs
        // before the launcher is brought up. All other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键
            PreferencesUtil.imgs(this);


            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);

            return true;
        }
        return super.onKeyDown(keyCode , event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode , String[] permissions , int[] grantResults) {
        super.onRequestPermissionsResult(requestCode , permissions , grantResults);
        // Matches the request code used in checkPermission. When every result is granted, the code
        // only logs a message. An empty grantResults array leaves hasAllGranted true.
        if (requestCode == 1) { // 刚才请求的权限
            boolean hasAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false;
                    break;
                }
            }
            if (hasAllGranted) { // 所有的权限都授予了
                Log.e("err" , "权限都授权了");
            }
        }
    }

    @SuppressLint("ResourceType")
    public void switchFragment(int index) {
        // index must be one of the five constants, because get throws for any value outside 0 to
        // 4.
        BasicFragment fragment = fragmentBeanList.get(index);
        // Resetting all tabs first leaves exactly one tab in the active style after the switch
        // below sets it.
        initStatus();
        switch (index) {
            case HOME_FRAGMENT:
                iv_home.setImageDrawable(getDrawable(R.drawable.ic_home));
                tv_home.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_home.setTextSize(11);
                if (fragment == null) {
                    fragment = new HomeFragment();
                }
                // Home and member call setNoSystemBar, while the other pages call
                // setSystemBarHeight. Member is the only page that passes true to
                // setBlackTextStatusBar.
                setNoSystemBar();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(false);

                break;
            case PUBLICATION_FRAGMENT:
                setBlackTextStatusBar(false);
                iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_re_mai));
                tv_reservation.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reservation.setTextSize(11);
                if (fragment == null) {
                    fragment = new PublicationFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                break;
            case QR_CODE_FRAGMENT:
                iv_qrcode.setImageDrawable(getDrawable(R.drawable.ic_fenlei));
                tv_reg_programme.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reg_programme.setTextSize(11);
                if (fragment == null) {
                    fragment = new RegProgrammeFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(false);
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                break;
            case SHOPPING_FRAGMENT:
                tv_shopping.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_shuju_black));
                tv_shopping.setTextSize(11);
                if (fragment == null) {
                    fragment = new  ShoppingFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(false);
                break;
            case MEMBER_FRAGMENT:
                tv_member.setTextSize(11);
                iv_member.setImageDrawable(getDrawable(R.drawable.ic_my_mumber));
                tv_member.setTextColor(getResources().getColor(R.color.colorAccent));
                if (fragment == null) {
                    fragment = new MemberFragment();
                }
                setNoSystemBar();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(true);
                break;
        }

        // currentFragment is set in initFragment before the first call here, so this block runs on
        // every switch. Choosing the page that is already visible restyles its tab and then
        // returns without a transaction or a reShow.
        if (currentFragment != null) {
            if (currentFragment.equals(fragment)) {
                return;
            }
            // Hide and show go in one transaction, so the old page and the new page change
            // together. commit is asynchronous, so reShow may run before the show is applied.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentFragment);
            transaction.show(fragment);
            transaction.commit();
            fragment.reShow();
        }

        // Kept for the next call, which hides this fragment and compares against it.
        currentFragment = fragment;
    }

    /**
     * Puts every tab in its inactive look: the inactive icons, color_d2 labels and 10-size text.
     * switchFragment calls this before highlighting the chosen tab.
     */
    private void initStatus() {
        iv_home.setImageDrawable(getDrawable(R.drawable.ic_home_gray));
        iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_re_mai_bf));
        iv_qrcode.setImageDrawable(getDrawable(R.drawable.ic_fenlei_bf));
        iv_member.setImageDrawable(getDrawable(R.drawable.ic_my_mumber_bf));
        iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_shu_ju));


        tv_home.setTextColor(getResources().getColor(R.color.color_d2));
        tv_shopping.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reg_programme.setTextColor(getResources().getColor(R.color.color_d2));
        tv_member.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reservation.setTextColor(getResources().getColor(R.color.color_d2));

        tv_home.setTextSize(10);
        tv_shopping.setTextSize(10);
        tv_reg_programme.setTextSize(10);
        tv_member.setTextSize(10);
        tv_reservation.setTextSize(10);
    }

}
