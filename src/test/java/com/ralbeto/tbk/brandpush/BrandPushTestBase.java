package com.ralbeto.tbk.brandpush;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.utils.ACache;

import org.robolectric.RuntimeEnvironment;

/** What the brand and push tests share: the home screen up, a user's taps, views found by their text. */
abstract class BrandPushTestBase extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity as a returning user sees it (no guide). */
    static MainActivity main() {
        ACache.get(app()).put("firstLogin", false);
        return AppHost.launch(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    /** The first shown TextView under root with this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

}
