/*
 * Page that only passes fragment_reg_programme as its layout to BasicFragment and adds nothing
 * else.
 */
package com.melvidex.apps.UI.Main.RegProgramme;

import com.melvidex.apps.R;
import com.melvidex.apps.UI.Basic.BasicFragment;

public class RegProgrammeFragment extends BasicFragment {

    public RegProgrammeFragment() {
        super(R.layout.fragment_reg_programme);
    }
}
