/*
 * Statistic entry from JSON: a name, an amount and a raw type integer, which getStatisticsType
 * turns into a StatisticsType.
 */
package com.galtaren.checks.data.model;

import com.google.gson.annotations.SerializedName;

public class StatisticsModel {

    @SerializedName("Amount")
    private Integer mAmount;
    @SerializedName("Name")
    private String mName;
    @SerializedName("Type")
    private Integer mType;

    public Integer getAmount() {
        return mAmount;
    }

    public String getName() {
        return mName;
    }

    /**
     * Uses the raw type as an index into the constants in declaration order, so 2 gives Time. A
     * null type throws NullPointerException, and any value outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public StatisticsType getStatisticsType() {
        return StatisticsType.values()[mType];
    }

    public Integer getType() {
        return mType;
    }

    public void setAmount(Integer amount) {
        this.mAmount = amount;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setType(Integer type) {
        mType = type;
    }

}
