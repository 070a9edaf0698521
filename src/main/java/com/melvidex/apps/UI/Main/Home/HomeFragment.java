/*
 * Home page that only passes fragment_home as its layout to BasicFragment.
 */
package com.melvidex.apps.UI.Main.Home;

import com.melvidex.apps.R;
import com.melvidex.apps.UI.Basic.BasicFragment;

public class HomeFragment extends BasicFragment {

    public HomeFragment() {
        super(R.layout.fragment_home);
    }
}
