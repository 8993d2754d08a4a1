/*
 * Checks under Robolectric that the application's manifest wiring resolves: its package name,
 * label resource and loaded label text, icon drawable and theme style must all match the generated
 * R constants.
 */
package com.lanrevo.endlessrun2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @Test
  public void appStartsWithItsLabelIconAndTheme() {
    Application app = RuntimeEnvironment.getApplication();
    ApplicationInfo info = app.getApplicationInfo();

    assertEquals("com.lanrevo.endlessrun2", app.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    // The label string's value is its own resource name, so loading it yields "app_name".
    assertEquals("app_name", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.drawable.app_icon, info.icon);
    assertEquals(R.style.UnityThemeSelector, info.theme);
  }
}
