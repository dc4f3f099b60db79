/*
 * Gives view-level callers a single entry point to section handling: every section operation and
 * every listener getter or setter just forwards to whatever getControllerComponent returns. Here
 * that component is made by createControllerComponent as a new SectionControllerComponent, and the
 * view side is a SectionHolder built around this controller itself. The nested classes set how
 * single items are shown: a SectionRenderer creates an ItemHolder for a view type. Its
 * bindViewHolder passes the data to the holder, which stores it and tells the subclass through
 * onItemChanged.
 */
package app.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sectionlistener.AddSectionListener;
import sectionlistener.AddSectionRequestListener;
import sectionlistener.AllSectionsRemoveRequestListener;
import sectionlistener.AllSectionsRemovedListener;
import sectionlistener.RemoveSectionListener;
import sectionlistener.RemoveSectionRequestListener;

import component.ComponentController;

public class SectionController<D>
    extends ComponentController<SectionHolder, SectionControllerComponent<D>> {

  public SectionController(Context context) {
    super(context);
  }

  public Section<D> createSection(D data) {
    return getControllerComponent().createSection(data);
  }

  /**
   * Each call builds a fresh, separate component, so the forwarding methods below act only on the
   * one that getControllerComponent hands back.
   */
  @Override public SectionControllerComponent<D> createControllerComponent() {
    return new SectionControllerComponent<>();
  }

  /**
   * No layout is inflated here; the holder wraps this controller instance.
   */
  @Override public SectionHolder createViewComponent(LayoutInflater layoutInflater) {
    return new SectionHolder(this);
  }

  public ItemHolder<D> getItemHolder(int sectionIndex) {
    return getControllerComponent().getItemHolder(sectionIndex);
  }

  public Section<D> getSections() {
    return getControllerComponent().getSections();
  }

  public AddSectionListener<D> getOnAddSectionListener() {
    return getControllerComponent().getOnAddSectionListener();
  }

  public AddSectionRequestListener<D> getOnAddSectionRequestListener() {
    return getControllerComponent().getOnAddSectionRequestListener();
  }

  public AllSectionsRemoveRequestListener getOnAllSectionsRemoveRequestListener() {
    return getControllerComponent().getOnAllSectionsRemoveRequestListener();
  }

  public AllSectionsRemovedListener getOnAllSectionsRemovedListener() {
    return getControllerComponent().getOnAllSectionsRemovedListener();
  }

  public RemoveSectionListener getOnRemoveSectionListener() {
    return getControllerComponent().getOnRemoveSectionListener();
  }

  public RemoveSectionRequestListener<D> getOnRemoveSectionRequestListener() {
    return getControllerComponent().getOnRemoveSectionRequestListener();
  }

  public int getSectionCount() {
    return getControllerComponent().getSectionCount();
  }

  public Section<D> addSection(SectionRenderer renderer) {
    return getControllerComponent().addSection(renderer);
  }

  public void setOnAddSectionListener(AddSectionListener<D> listener) {
    getControllerComponent().setOnAddSectionListener(listener);
  }

  public void setOnAddSectionRequestListener(
      AddSectionRequestListener<D> addSectionRequestListener) {
    getControllerComponent().setOnAddSectionRequestListener(addSectionRequestListener);
  }

  public void setOnAllSectionsRemoveRequestListener(
      AllSectionsRemoveRequestListener allSectionsRemoveRequestListener) {
    getControllerComponent().setOnAllSectionsRemoveRequestListener(
        allSectionsRemoveRequestListener);
  }

  public void setOnAllSectionsRemovedListener(
      AllSectionsRemovedListener allSectionsRemovedListener) {
    getControllerComponent().setOnAllSectionsRemovedListener(allSectionsRemovedListener);
  }

  public void setOnRemoveSectionListener(RemoveSectionListener removeSectionListener) {
    getControllerComponent().setOnRemoveSectionListener(removeSectionListener);
  }

  public void setOnRemoveSectionRequestListener(
      RemoveSectionRequestListener<D> removeSectionRequestListener) {
    getControllerComponent().setOnRemoveSectionRequestListener(removeSectionRequestListener);
  }

  /**
   * Keeps one item's view, fixed when the holder is constructed, together with the data item it
   * currently shows, which setItem replaces.
   */
  public static abstract class ItemHolder<D> {

    private final View itemView;
    private D item;

    public ItemHolder(View itemView) {
      this.itemView = itemView;
    }

    /**
     * Package-private and final, so only code in this package, such as
     * SectionRenderer.bindViewHolder, can assign data, and the stored item and the onItemChanged
     * callback cannot fall out of step.
     */
    final void setItem(D item) {
      this.item = item;
      onItemChanged(item);
    }

    /**
     * Does nothing by default; because it is package-private, only subclasses in this package can
     * override it to react to a new position.
     */
    void onPositionChanged(int position) {

    }

    protected abstract void onItemChanged(D item);

    public View getItemView() {
      return itemView;
    }
  }

  /**
   * Creates and binds holders for one kind of section item; subclasses must supply
   * createViewHolder and may override binding or the view type.
   */
  public static abstract class SectionRenderer<D, VH extends ItemHolder<D>> {

    /**
     * Default binding ignores the position and only hands the data to the holder, which stores it
     * and calls onItemChanged.
     */
    protected void bindViewHolder(VH holder, D data, int position) {
      holder.setItem(data);
    }

    // Default view type used for every item
    protected int getItemViewType(D data, int position) {
      return -95621;
    }

    protected abstract VH createViewHolder(LayoutInflater inflater, ViewGroup parent,
        int viewType);
  }
}
