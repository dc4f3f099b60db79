/*
 * Empty generic type that tags a section by its data type D.
 */
package app.section;

public interface Section<D> {
}
