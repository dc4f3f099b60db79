/*
 * Upgrades the Realm schema one version at a time, starting from the stored version o. Each
 * if-block handles one version and increments o, so the following blocks run in the same call:
 * migrating from 2 runs the steps for 2 through 6. The target version n is not read. A class
 * missing from the schema is logged and skipped, and the version still advances.
 */
package realm.migration;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class SchemaMigration implements RealmMigration {

    private static final String TAG = "a";

    @Override
    public void migrate(final DynamicRealm m, long o, long n) {
        // The schema is dynamic, so classes and fields are named by strings that must match the
        // model classes.
        RealmSchema schema = m.getSchema();

        // Version 0
        if (o == 0) {

            // Create new models
            schema.create("StatusModel")
                    .addField("code", String.class)
                    .addField("isHistoric", boolean.class)
                    .addField("sortOrder", int.class)
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class);

            // Gets the same five fields as StatusModel, again with id as the primary key.
            schema.create("PersonModel")
                    .addField("code", String.class)
                    .addField("isHistoric", boolean.class)
                    .addField("sortOrder", int.class)
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class);

            // Advancing here lets the version-1 block run next, so a database at version 0
            // receives every later step.
            o++;
        }

        // Version is 1
        if (o == 1) {
            RealmObjectSchema timeItemModel = schema.get("TimeItemModel");

            // schema.get returns null when the class is not in the schema. The field is then not
            // added, but o is still incremented below.
            if (timeItemModel != null) {
                timeItemModel
                        .addField("mIsHoliday", boolean.class);
            } else {
                Log.e(TAG, "migrate: error adding new property");

            }

            o++;
        }
        // Version is 2

        if (o == 2) {
            RealmObjectSchema commentItemModel = schema.get("CommentItemModel");
            if (commentItemModel != null) {
                commentItemModel
                        .addField("mIsHistoric", boolean.class);
            } else {
                Log.e(TAG, "migrate: error adding new property");

            }
            o++;
        }
        // Version is 3

        if (o == 3) {
            RealmObjectSchema projectModel = schema.get("ProjectModel");
            if (projectModel != null) {
                projectModel
                        .addField("mIsHistoric", boolean.class);
            } else {
                Log.e(TAG, "migrate: error adding new property");

            }
            o++;
        }

        //Version is 4
        if (o == 4) {
            RealmObjectSchema projectModel = schema.get("ProjectModel");
            if (projectModel != null) {
                projectModel
                        .addField("sortOrder", int.class);
            } else {
                Log.e(TAG, "migrate: error adding new property");

            }
            o++;
        }

        //Version is 5
        if (o == 5) {
            // The new class has no primary key, and it is created before LocationModel's list
            // field, which needs it as its element type.
            RealmObjectSchema fieldsClass = schema.create("ExtraFieldsModel")
                    .addField("sortOrder", int.class)
                    .addField("valueText", String.class)
                    .addField("valueDate", String.class)
                    .addField("name", String.class);

            // The list field links each LocationModel to ExtraFieldsModel rows, using the schema
            // object returned by create.
            RealmObjectSchema locationModel = schema.get("LocationModel");
            if (locationModel != null) {
                locationModel
                        .addRealmListField("mExtraFieldsList", fieldsClass);
            } else {
                Log.e(TAG, "migrate: error adding new property");

            }
            o++;
        }

        //Version is 6
        if (o == 6) {
            // Final step; o is not incremented because no later block follows.
            RealmObjectSchema commentItemModel = schema.get("CommentItemModel");
            if (commentItemModel != null) {
                commentItemModel
                        .addField("sortOrder", int.class);
            } else {
                Log.e(TAG, "migrate: error adding new property");

            }
        }
    }

    /**
     * Any two SchemaMigration instances compare equal and share one hash code, so comparisons that
     * include the migration do not tell instances apart.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SchemaMigration;
    }

    @Override
    public int hashCode() {
        return 37;
    }
}
