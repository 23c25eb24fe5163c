package com.ralbeto.tbk.brandpush;

import android.app.Application;
import android.content.Intent;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.utils.ACache;

import org.robolectric.RuntimeEnvironment;

/** What the brand and push tests share: the home screen up. */
abstract class BrandPushTestBase extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity as a returning user sees it (no guide). */
    static MainActivity main() {
        ACache.get(app()).put("firstLogin", false);
        return AppHost.launch(MainActivity.class, new Intent(app(), MainActivity.class));
    }

}
