/*
 * Shopping page that only passes fragment_shopping as its layout to BasicFragment.
 */
package com.melvidex.apps.UI.Main.Shopping;

import com.melvidex.apps.R;
import com.melvidex.apps.UI.Basic.BasicFragment;

public class ShoppingFragment extends BasicFragment {

    public ShoppingFragment() {
        super(R.layout.fragment_shopping);
    }
}
