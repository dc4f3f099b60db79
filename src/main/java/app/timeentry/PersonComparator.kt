/*
 * Orders people by the natural order of their name values, and compareValues puts a null before
 * any other value.
 */
package app.timeentry

import app.dimensions.PersonItem

class PersonComparator : Comparator<PersonItem> {

    override fun compare(o1: PersonItem, o2: PersonItem): Int {

        return compareValues(o1.name, o2.name)
    }
}
