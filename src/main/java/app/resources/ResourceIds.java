/*
 * Exposes the generated content view id as a plain static constant.
 */
package app.resources;

import com.galtaren.Checks.R;

public final class ResourceIds {
  public static final int contentId = R.id.content;
}
