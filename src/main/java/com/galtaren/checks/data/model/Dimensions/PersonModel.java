/*
 * Realm-persisted person record read from the "PersonDatas" JSON list, holding ID, name, code,
 * sort order and a historic flag behind plain getters and setters.
 */
package com.galtaren.checks.data.model.Dimensions;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class PersonModel extends RealmObject {
    /**
     * Primitive int, so a person with no "ID" in the JSON gets 0 rather than null, unlike the
     * boxed IDs of projects and locations.
     */
    @SerializedName("ID")
    private int id                   ;

    @SerializedName("Name")
    private String name          ;

    @SerializedName("Code")
    private String code              ;

    @SerializedName("SortOrder")
    private int sortOrder            ;

    /**
     * Defaults to false when the key is absent; setHistoric and isHistoric are its accessors.
     */
    @SerializedName("IsHistoric")
    private boolean isHistoric           ;


    public void setHistoric(boolean historic) {
        isHistoric = historic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean  isHistoric() {
        return isHistoric;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getSortOrder() {
        return sortOrder;
    }


}
