/*
 * Binds a layout whose root is itself a single ImageView, so there are no children to look up.
 * bind only null-checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtaren.Checks.R;

public final class OnBoardingImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private OnBoardingImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches only on request. A null parent with attachToParent
    // set throws at addView.
    View root = inflater.inflate(R.layout.item_on_boarding_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingImageBinding bind(@NonNull View rootView) {
    // Unlike the id-based bindings, this one rejects a null root explicitly, with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The image is the root itself, so image and rootView refer to one object. A root that is not
    // an ImageView throws ClassCastException.
    ImageView image = (ImageView) rootView;

    return new OnBoardingImageBinding((ImageView) rootView, image);
  }
}
