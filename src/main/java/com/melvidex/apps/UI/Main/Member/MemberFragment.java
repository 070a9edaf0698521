/*
 * Member page that only passes fragment_member as its layout to BasicFragment.
 */
package com.melvidex.apps.UI.Main.Member;

import com.melvidex.apps.R;
import com.melvidex.apps.UI.Basic.BasicFragment;

public class MemberFragment extends BasicFragment {

    public MemberFragment() {
        super(R.layout.fragment_member);
    }
}
