package com.lorlevia.project.lvcapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens screens the way the app joins them: an intent is resolved through the manifest, and the
 * activity it names is created with it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> build(Intent intent) {
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + intent, info);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(info.activityInfo.name), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T open(Intent intent) {
        return ScreenTest.<T>build(intent).get();
    }

    /** Clicks the view and builds the screen that the click starts, to drive its lifecycle. */
    protected static <T extends Activity> ActivityController<T> buildFrom(Activity from, int id) {
        from.findViewById(id).performClick();
        return build(shadowOf(from).getNextStartedActivity());
    }

    /** Clicks the view and opens the screen that the click starts. */
    protected static <T extends Activity> T click(Activity from, int id) {
        return ScreenTest.<T>buildFrom(from, id).get();
    }

    protected static MainActivity launch() {
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** The menu, reached by the Thai (R.id.thaiLang) or English (R.id.engLanguag) button. */
    protected static HomeActivity home(int languageButton) {
        return click(launch(), languageButton);
    }

    protected static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
