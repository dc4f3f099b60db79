/*
 * Stands in as one listener for six optional section listeners, so section code can call it as any
 * of them and it passes add and remove-all events on to whichever delegate is set. Notification
 * callbacks do nothing when their delegate is null. Permission checks return true in that case, so
 * an unset request listener never blocks an add or a remove-all. Delegates are swapped through
 * package-private setters and read back through matching getters. Passing null to a setter
 * detaches that delegate.
 */
package app.section;

import sectionlistener.AddSectionListener;
import sectionlistener.AddSectionRequestListener;
import sectionlistener.AllSectionsRemoveRequestListener;
import sectionlistener.AllSectionsRemovedListener;
import sectionlistener.RemoveSectionListener;
import sectionlistener.RemoveSectionRequestListener;

class SectionListenerHub<D> implements AddSectionListener<D>, RemoveSectionListener,
    AddSectionRequestListener<D>, RemoveSectionRequestListener<D>,
    AllSectionsRemovedListener, AllSectionsRemoveRequestListener {
  /**
   * Each of these fields may be null, meaning no delegate is set for that event.
   */
  private AddSectionListener<D> addSectionListener;
  private RemoveSectionListener removeSectionListener;
  private AddSectionRequestListener<D> addSectionRequestListener;
  private RemoveSectionRequestListener<D> removeSectionRequestListener;
  private AllSectionsRemovedListener allSectionsRemovedListener;
  private AllSectionsRemoveRequestListener allSectionsRemoveRequestListener;

  @Override
  public void onAllSectionsRemoved() {
    if (allSectionsRemovedListener != null) {
      allSectionsRemovedListener.onAllSectionsRemoved();
    }
  }

  @Override
  public boolean canRemoveAllSections() {
    // Returns true when no request listener is set; otherwise the delegate's answer is returned
    // unchanged.
    return allSectionsRemoveRequestListener == null
        || allSectionsRemoveRequestListener.canRemoveAllSections();
  }

  @Override
  public void onAddSection(D data, int position) {
    if (addSectionListener != null) {
      addSectionListener.onAddSection(data, position);
    }
  }

  @Override
  public boolean canAddSection(D data, int position) {
    // Follows the same rule as canRemoveAllSections: with no delegate, canAddSection(data, 0)
    // returns true for any data and position.
    return addSectionRequestListener == null
        || addSectionRequestListener.canAddSection(data, position);
  }

  /**
   * Getters return the stored delegate rather than this hub, so callers get null when nothing has
   * been set.
   */
  AddSectionListener<D> getAddSectionListener() {
    return addSectionListener;
  }

  AddSectionRequestListener<D> getAddSectionRequestListener() {
    return addSectionRequestListener;
  }

  AllSectionsRemoveRequestListener getAllSectionsRemoveRequestListener() {
    return allSectionsRemoveRequestListener;
  }

  AllSectionsRemovedListener getAllSectionsRemovedListener() {
    return allSectionsRemovedListener;
  }

  RemoveSectionListener getRemoveSectionListener() {
    return removeSectionListener;
  }

  RemoveSectionRequestListener<D> getRemoveSectionRequestListener() {
    return removeSectionRequestListener;
  }

  void setAddSectionListener(AddSectionListener<D> addSectionListener) {
    this.addSectionListener = addSectionListener;
  }

  void setAddSectionRequestListener(AddSectionRequestListener<D> addSectionRequestListener) {
    this.addSectionRequestListener = addSectionRequestListener;
  }

  void setAllSectionsRemoveRequestListener(
      AllSectionsRemoveRequestListener allSectionsRemoveRequestListener) {
    this.allSectionsRemoveRequestListener = allSectionsRemoveRequestListener;
  }

  void setAllSectionsRemovedListener(AllSectionsRemovedListener allSectionsRemovedListener) {
    this.allSectionsRemovedListener = allSectionsRemovedListener;
  }

  void setRemoveSectionListener(RemoveSectionListener removeSectionListener) {
    this.removeSectionListener = removeSectionListener;
  }

  void setRemoveSectionRequestListener(
      RemoveSectionRequestListener<D> removeSectionRequestListener) {
    this.removeSectionRequestListener = removeSectionRequestListener;
  }
}
