/*
 * Screen that only sets activity_qr_code as its content; onClick is empty, so a click routed to it
 * does nothing, and no status bar helper is called.
 */
package com.melvidex.apps.UI.Main;

import android.os.Bundle;
import android.view.View;

import com.melvidex.apps.R;
import com.melvidex.apps.UI.Basic.BasicActivity;

public class QrCodeActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
    }

    @Override
    public void onClick(View v) {
    }
}
