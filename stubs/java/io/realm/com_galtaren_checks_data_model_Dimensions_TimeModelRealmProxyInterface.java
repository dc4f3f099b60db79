// Stand-in for the accessor interface that Realm's annotation processor generates for TimeModel
// (named io.realm.h1_2 in the shrunk code). The processor belongs to realm-android-library, whose
// native part does not load on a desktop JVM / Robolectric.
package io.realm;

public interface com_galtaren_checks_data_model_Dimensions_TimeModelRealmProxyInterface {
    String realmGet$mCode();
    void realmSet$mCode(String value);
    Integer realmGet$mColor();
    void realmSet$mColor(Integer value);
    Integer realmGet$mEndTime();
    void realmSet$mEndTime(Integer value);
    Integer realmGet$mID();
    void realmSet$mID(Integer value);
    Boolean realmGet$mIsHistoric();
    void realmSet$mIsHistoric(Boolean value);
    String realmGet$mName();
    void realmSet$mName(String value);
    int realmGet$mSortOrder();
    void realmSet$mSortOrder(int value);
    Integer realmGet$mStartDayOffset();
    void realmSet$mStartDayOffset(Integer value);
    Integer realmGet$mStartTime();
    void realmSet$mStartTime(Integer value);
}
