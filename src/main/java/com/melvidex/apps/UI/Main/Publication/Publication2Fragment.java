/*
 * Page that only passes fragment_publication_2 as its layout; MainActivityTest expects it under
 * the reg_programme tab.
 */
package com.melvidex.apps.UI.Main.Publication;

import com.melvidex.apps.R;
import com.melvidex.apps.UI.Basic.BasicFragment;

public class Publication2Fragment extends BasicFragment {

    public Publication2Fragment() {
        super(R.layout.fragment_publication_2);
    }
}
