/*
 * Robolectric tests that load the app's packaged manifest and resources and check the package
 * name, label, icons, theme, string and integer values, how the splash theme resolves its
 * attributes, and that every generated resource id resolves and loads; all tests read through one
 * Application and its Resources from the Robolectric runtime.
 */
package com.garrabex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.VectorDrawable;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void startsFromTheManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.garrabex.app", app.getPackageName());
        assertEquals("Garrabex", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void everyIdOfBothRClassesNamesItsResource() throws Exception {
        // The library's R class is walked as well, and its ids must also report the app's package.
        for (Class<?> r : new Class<?>[] {R.class, com.swmansion.audioapi.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    // Each field is a public static int, so it is read with a null receiver.
                    int id = field.getInt(null);
                    assertEquals(field.getName(), "com.garrabex.app", res.getResourcePackageName(id));
                    assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                    // Field names use underscores where entry names may use dots, so the style
                    // entry "Theme.App.SplashScreen" must match the field Theme_App_SplashScreen
                    // used below.
                    assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void givesTheValues() {
        assertEquals("Garrabex", res.getString(R.string.app_name));
        assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
        assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals("garrabex", res.getString(R.string.share_into_scheme));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    }

    @Test
    public void splashThemeBuildsOnTheAppTheme() {
        assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
        assertEquals(0xffffffff, res.getColor(R.color.iconBackground, null));
        // A fresh theme with the splash style forced on, so attributes the splash style does not
        // set are resolved through its parent chain.
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        // The TypedArray indices follow this array's order: 0 colorPrimary through 4
        // windowNoTitle.
        TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary,
            android.R.attr.editTextBackground, android.R.attr.windowBackground,
            android.R.attr.windowSplashscreenContent, android.R.attr.windowNoTitle});
        assertEquals(0xff023c69, a.getColor(0, 0));
        assertEquals(R.drawable.rn_edit_text_material, a.getResourceId(1, 0));
        // windowBackground holds a color resource reference, so getResourceId returns its id while
        // getColor resolves the value, here white, the same value as iconBackground.
        assertEquals(R.color.splashscreen_background, a.getResourceId(2, 0));
        assertEquals(0xffffffff, a.getColor(2, 0));
        assertEquals(R.drawable.splashscreen_logo, a.getResourceId(3, 0));
        assertTrue(a.getBoolean(4, false));
        // Returns the TypedArray once every index has been read.
        a.recycle();
    }

    @Test
    public void bundledArtAndFilesLoad() throws Exception {
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
            for (Field field : type.getFields()) {
                // Every app drawable and mipmap must inflate to a non-null drawable.
                assertTrue(field.getName(), res.getDrawable(field.getInt(null), null) != null);
            }
        }
        for (Field field : R.raw.class.getFields()) {
            try (InputStream in = res.openRawResource(field.getInt(null))) {
                // Each raw resource must read back as zero bytes; try-with-resources closes the
                // stream even when the assertion fails.
                assertEquals(field.getName(), 0, in.readAllBytes().length);
            }
        }
    }

    @Test
    public void libraryDrawablesAreItsOwnVectors() throws Exception {
        for (Field field : com.swmansion.audioapi.R.drawable.class.getFields()) {
            // Each library drawable must inflate as a VectorDrawable.
            assertTrue(field.getName(), res.getDrawable(field.getInt(null), null) instanceof VectorDrawable);
        }
    }
}
