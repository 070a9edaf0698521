/*
 * Page that only passes fragment_publication as its layout; MainActivityTest expects it under the
 * reservation tab.
 */
package com.melvidex.apps.UI.Main.Publication;

import com.melvidex.apps.R;
import com.melvidex.apps.UI.Basic.BasicFragment;

public class PublicationFragment extends BasicFragment {

    public PublicationFragment() {
        super(R.layout.fragment_publication);
    }
}
