/*
 * View holder for a section view that adds nothing to ViewHolderBase.
 */
package app.section;

import android.view.View;

import viewholder.ViewHolderBase;

public class SectionHolder extends ViewHolderBase {
  public SectionHolder(View viewComponent) {
    super(viewComponent);
  }
}
