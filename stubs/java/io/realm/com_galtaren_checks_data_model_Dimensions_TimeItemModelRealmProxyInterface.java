// Stand-in for the accessor interface that Realm's annotation processor generates for
// TimeItemModel (named io.realm.f1_2 in the shrunk code). The processor belongs to
// realm-android-library, whose native part does not load on a desktop JVM / Robolectric.
package io.realm;

public interface com_galtaren_checks_data_model_Dimensions_TimeItemModelRealmProxyInterface {
    String realmGet$mCode();
    void realmSet$mCode(String value);
    Integer realmGet$mColor();
    void realmSet$mColor(Integer value);
    Integer realmGet$mID();
    void realmSet$mID(Integer value);
    Boolean realmGet$mIsHistoric();
    void realmSet$mIsHistoric(Boolean value);
    boolean realmGet$mIsHoliday();
    void realmSet$mIsHoliday(boolean value);
    Boolean realmGet$mIsPositive();
    void realmSet$mIsPositive(Boolean value);
    String realmGet$mName();
    void realmSet$mName(String value);
    int realmGet$mSortOrder();
    void realmSet$mSortOrder(int value);
}
