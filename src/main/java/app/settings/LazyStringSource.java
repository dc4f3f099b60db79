/*
 * Resolves a string through AppUtils.resolveString on the first getValue call and returns the
 * cached result after that.
 */
package app.settings;

import android.content.Context;

import utils.AppUtils;

public class LazyStringSource implements StringSource {
  private final Context context;
  /**
   * A separate flag lets a null result count as resolved, so resolution is attempted only once.
   */
  private boolean resolved = false;
  private String cachedValue;

  public LazyStringSource(Context context) {
    this.context = context;
  }

  @Override
  public String getValue() {
    if (!resolved) {
      cachedValue = AppUtils.resolveString(context);
      resolved = true;
    }

    if (cachedValue != null) {
      return cachedValue;
    } else {
      return null;
    }
  }
}
