/*
 * Row kinds; HolidayAdapter uses their ordinals as view types.
 */
package app.holiday

enum class ItemType {
  DATE,
  TIME
}
