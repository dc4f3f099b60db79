/*
 * Carries one ID that Gson writes under "ID", built through a factory.
 */
package com.galtaren.checks.data.model.edit

import com.google.gson.annotations.SerializedName

data class GarveMexItemModel(
        @SerializedName("ID")
        val id: Int?
) {
    companion object {
        @JvmStatic
        fun createGarveMexItemModel(id: Int?): GarveMexItemModel? {
            return if (id == null){
                null
            }else{
                // -1 marks an ID to clear: 5 gives id 5, -1 gives a model with a null id, and null
                // input gives no model.
                if(id == -1)
                    GarveMexItemModel(null)
                else
                    GarveMexItemModel(id)
            }


        }
    }
}
