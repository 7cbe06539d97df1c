/*
 * Checks under Robolectric that the manifest's label, icons and theme point at the expected
 * resources. It also checks that every generated resource id maps back to its own name and loads
 * through the loader for its type. Both tests use one Application and its Resources, fetched when
 * each test instance is built.
 */
package com.belsavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner provides a simulated Android runtime, so the application and resource
 * lookups work on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void startsWithItsLabelIconsAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.belsavia.app", app.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("Belsavia", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);

    // These casts double as checks: the test fails unless the icon is adaptive and its background
    // is a plain color.
    AdaptiveIconDrawable icon = (AdaptiveIconDrawable) info.loadIcon(app.getPackageManager());
    assertEquals(res.getColor(R.color.ic_launcher_background, null),
        ((ColorDrawable) icon.getBackground()).getColor());
    assertNotNull(icon.getForeground());
  }

  @Test
  public void everyIdNamesItsOwnResourceAndLoads() throws Exception {
    // Each nested R class's simple name is also the resource type in the expected
    // "package:type/entry" name.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // Fields are static, so no instance is passed; a non-int field makes getInt throw and
        // fails the test.
        int id = field.getInt(null);
        String name = type.getSimpleName() + "/" + field.getName();
        assertEquals("com.belsavia.app:" + name, res.getResourceName(id));
        switch (type.getSimpleName()) {
          case "string":
            assertNotNull(name, res.getString(id));
            break;
          case "color":
            // No assertion is made here; this branch passes unless the lookup throws.
            res.getColor(id, null);
            break;
          case "integer":
            res.getInteger(id);
            break;
          case "style":
            res.newTheme().applyStyle(id, true);
            break;
          // Any other type, such as drawable or mipmap, is loaded as a drawable.
          default:
            assertNotNull(name, res.getDrawable(id, null));
        }
      }
    }
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(8081, res.getInteger(R.integer.react_native_inspector_proxy_port));
    assertEquals("http://localhost/", res.getString(R.string.APP_BASE_URL));
  }
}
