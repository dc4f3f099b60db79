/*
 * A person offered for exchange, with an optional comment, request details and a mutable selection
 * flag.
 */
package roster.exchange

import app.dimensions.PersonItem
import model2.RosterRequestDetail

data class ExchangePerson(
    val personItemUnit: PersonItem,
    val comment: String?,
    val requestDetails: List<RosterRequestDetail>,
    var isSelected: Boolean = false,
)
