/*
 * Base page fragment built from a layout resource id, with an empty reShow hook.
 */
package com.melvidex.apps.UI.Basic;

import androidx.fragment.app.Fragment;

public class BasicFragment extends Fragment {

    public BasicFragment(int layoutId) {
        super(layoutId);
    }

    // 页面再次显示时由 MainActivity 调用; 不需要的页面不用重写
    public void reShow() {
    }
}
