/*
 * Realm-persisted location record read from JSON by Gson, with ID, name, code, raw color integer,
 * historic flag, sort order and a list of extra name/value fields. getCalculatedColor turns the
 * raw color into an Android color int for DimensionUnit callers and returns 0 when there is no
 * usable color.
 */
package com.galtaren.checks.data.model.Dimensions;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class LocationModel extends RealmObject implements DimensionUnit {


    @SerializedName("ID")
    private Integer mID;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Code")
    private String mCode;

    /**
     * Boxed so a missing color stays null, which getCalculatedColor checks before unboxing.
     */
    @SerializedName("Color")
    private Integer mColor;

    @SerializedName("IsHistoric")
    private Boolean mIsHistoric;

    @SerializedName("SortOrder")
    private int mSortOrder;

    @SerializedName("ExtraFields")
    private RealmList<ExtraFieldsModel> mExtraFieldsList;


    @Override
    public int getCalculatedColor() {
        // Null is tested first because the later comparisons unbox the Integer and would throw on
        // null; null, 0 and -16777201 all yield 0.
        if (getColor() != null && getColor() != -16777201 && getColor() != 0) {
            String colorString = String.format("#%06X", 0xFFFFFF & getColor());

            // stored color is BGR; swap the byte order to get #RRGGBB
            StringBuilder stringBuilder = new StringBuilder();

            // Worked example: a stored 255 masks to "#0000FF", and appending the substrings at
            // 5-7, 3-5 and 1-3 after the "#" gives "#FF0000"; -1 masks to "#FFFFFF" and stays
            // white.
            stringBuilder.append(colorString.substring(0, 1)).append(colorString.substring(5, 7));
            stringBuilder.append(colorString.substring(3, 5)).append(colorString.substring(1, 3));

            try {
                // A six-digit string makes parseColor return a fully opaque color, so the example
                // above becomes 0xFFFF0000.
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

    public RealmList<ExtraFieldsModel> getExtraFieldsList() {
        return mExtraFieldsList;
    }

    public void setExtraFieldsList(RealmList<ExtraFieldsModel> extraFieldsList) {
        mExtraFieldsList = extraFieldsList;
    }

    public int getSortOrder() {
        return mSortOrder;
    }
}
