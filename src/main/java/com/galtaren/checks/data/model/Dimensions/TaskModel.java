/*
 * Realm-persisted task record read from JSON by Gson, with ID, name, code, raw color, historic
 * flag and sort order. getCalculatedColor applies the same byte reordering as the location record,
 * giving an Android color int, or 0 when the raw color is unusable.
 */
package com.galtaren.checks.data.model.Dimensions;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class TaskModel extends RealmObject implements DimensionUnit {


    @SerializedName("ID")
    private Integer mID;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Code")
    private String mCode;

    @SerializedName("Color")
    private Integer mColor;

    @SerializedName("IsHistoric")
    private Boolean mIsHistoric;

    @SerializedName("SortOrder")
    private int mSortOrder;


    @Override
    public int getCalculatedColor() {

        // Checking null first keeps the following unboxing comparisons from throwing; null, 0 and
        // -16777201 all fall to the else branch.
        if (getColor() != null && getColor() != -16777201 && getColor() != 0) {

            String colorString = String.format("#%06X", 0xFFFFFF & getColor());
            // stored color is BGR; swap the byte order to get #RRGGBB
            StringBuilder stringBuilder = new StringBuilder();
            // Example: raw 0x123456 formats as "#123456" and is rebuilt as "#563412", the low byte
            // moving to the front.
            stringBuilder.append(colorString.substring(0, 1))
                    .append(colorString.substring(5, 7));
            stringBuilder.append(colorString.substring(3, 5))
                    .append(colorString.substring(1, 3));


            try {
                // Any parse failure is caught and mapped to 0, the same no-color value as the else
                // branch.
                return Color.parseColor(stringBuilder.toString());
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public Integer getID() {
        return mID;
    }

    public void setID(Integer ID) {
        mID = ID;
    }

    public Boolean getIsHistoric() {
        return mIsHistoric;
    }

    public void setIsHistoric(Boolean isHistoric) {
        mIsHistoric = isHistoric;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Integer getColor() {
        return mColor;
    }

    public void setColor(Integer color) {
        mColor = color;
    }

    public int getSortOrder() {
        return mSortOrder;
    }
}
