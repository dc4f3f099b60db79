package com.galtaren.checks.data.remote.request.roster

import com.google.gson.annotations.SerializedName

/**
 * Edits the roster; the shared fields carry the changed values.
 */
class GarveMexRequest(
    @SerializedName("RosterID")
    val rosterId: Int
) : BaseRosterChangeRequest()
