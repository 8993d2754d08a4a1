/*
 * Verifies the generated resource tables under Robolectric: one test walks every listed R class by
 * reflection and checks each id against the runtime Resources, another inflates the main layout
 * and looks up its buttons, and a third reads ad attributes through the AdsAttrs styleable
 * indices.
 */
package com.lanrevo.endlessrun2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

  /**
   * These are the R classes of the app and its libraries; each must be on the test classpath,
   * since Class.forName throws otherwise and fails the test.
   */
  private static final String[] R_CLASSES = {
    "com.lanrevo.endlessrun2.R",
    "com.google.android.gms.admob.R",
    "com.google.android.gms.admob.impl.license.R",
    "com.google.android.gms.admob.license.R",
    "com.google.android.gms.common.license.R",
    "com.google.android.gms.gass.R",
    "com.google.android.gms.gass.license.R",
    "com.ixsafen.plugins.chartboost.R",
  };

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdOfEveryRClassResolvesToItsOwnResource() throws Exception {
    Resources res = context.getResources();
    int checked = 0;
    for (String name : R_CLASSES) {
      for (Class<?> type : Class.forName(name).getClasses()) {
        // styleable holds int arrays and plain int index fields, and those indices are not
        // resource ids, so the int filter below would wrongly check them.
        if (type.getSimpleName().equals("styleable")) {
          continue;
        }
        for (Field field : type.getFields()) {
          if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
            continue;
          }
          int id = field.getInt(null);
          String where = name + "." + type.getSimpleName() + "." + field.getName();
          // Every id, even one taken from a library R class, must resolve into the app's own
          // package.
          assertEquals(where, "com.lanrevo.endlessrun2", res.getResourcePackageName(id));
          assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
          // Resource names may contain dots that become underscores in field names, so an entry
          // named a.b is compared with the field a_b.
          assertEquals(where, field.getName(), res.getResourceEntryName(id).replace('.', '_'));
          if (type.getSimpleName().equals("string")) {
            assertEquals(where, field.getName(), res.getString(id));
          }
          checked++;
        }
      }
    }
    // The total must match this fixed count exactly, so adding or removing any id in a listed
    // class fails the test.
    assertEquals(8 * 23, checked);
  }

  @Test
  public void mainLayoutInflatesWithBothButtons() {
    View main = LayoutInflater.from(context).inflate(R.layout.main, null);

    View button1 = main.findViewById(R.id.button1);
    View button2 = main.findViewById(R.id.button2);
    assertTrue(button1 instanceof Button);
    assertTrue(button2 instanceof Button);
    assertNotSame(button1, button2);
  }

  @Test
  public void adsAttrsReadEachAttributeAtItsIndex() {
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.adSize, "BANNER")
        .addAttribute(R.attr.adSizes, "BANNER,LARGE_BANNER")
        .addAttribute(R.attr.adUnitId, "unit-1")
        .build();

    TypedArray ads = context.obtainStyledAttributes(attrs, R.styleable.AdsAttrs);
    try {
      assertEquals("BANNER", ads.getString(R.styleable.AdsAttrs_adSize));
      assertEquals("BANNER,LARGE_BANNER", ads.getString(R.styleable.AdsAttrs_adSizes));
      assertEquals("unit-1", ads.getString(R.styleable.AdsAttrs_adUnitId));
    } finally {
      // Recycling in finally releases the array even when an assertion above fails.
      ads.recycle();
    }
  }
}
