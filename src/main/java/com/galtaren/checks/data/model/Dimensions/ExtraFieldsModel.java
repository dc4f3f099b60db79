/*
 * Realm-persisted name and value pair read from JSON and held in a location's ExtraFields list,
 * with a text value, a date value and a sort order.
 */
package com.galtaren.checks.data.model.Dimensions;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ExtraFieldsModel extends RealmObject {
    @SerializedName("Name")
    private String name;

    @SerializedName("Value_Text")
    private String valueText;

    /**
     * The date comes in as a raw string from "Value_Date" and is neither parsed nor checked here.
     */
    @SerializedName("Value_Date")
    private String valueDate;

    /**
     * Primitive, so 0 when the JSON omits it.
     */
    @SerializedName("SortOrder")
    private int sortOrder;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getValueDate() {
        return valueDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }
}
