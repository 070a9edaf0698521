/*
 * Base activity whose public methods change how the window meets the status bar: three set or
 * clear system UI flags on the decor view through one shared helper, and one makes the bar
 * transparent over a window background drawable. The class is abstract and leaves onClick to
 * subclasses.
 */
package com.melvidex.apps.UI.Basic;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class BasicActivity extends FragmentActivity implements View.OnClickListener {

    // 状态栏文字是否为黑色
    public void setBlackTextStatusBar(boolean black) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, black);
    }

    // 页面延伸到状态栏下面
    public void setNoSystemBar() {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
    }

    // 页面从状态栏下面开始
    public void setSystemBarHeight() {
        // Clears only LAYOUT_FULLSCREEN, so the LAYOUT_STABLE bit set by setNoSystemBar stays on.
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, false);
    }

    // 状态栏透明, 显示窗口背景 drawable
    public void setSystemBarColor(Drawable drawable) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(drawable);
    }

    private void setSystemUiFlag(int flag, boolean on) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Starts from the current flags and adds or masks out only the given bits, so other flags
        // survive.
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
