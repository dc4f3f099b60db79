package com.galtaren.checks.data.remote.request.roster

import com.google.gson.annotations.SerializedName

/**
 * Adds a shift for the person; the shared fields say what it holds.
 */
class RosterAddRequest(
    @SerializedName("PersonID")
    val personId: Int?
) : BaseRosterChangeRequest()
