/*
 * Base renderer type that ties a section renderer to ItemModel items and ItemViewHolder holders of
 * one data type.
 */
package ui.items;

import app.section.SectionController;

public abstract class ItemAdapter<D, VH extends ItemViewHolder<D>>
        extends SectionController.SectionRenderer<ItemModel<D>, VH> {
}
