/*
 * Builds a UserRequestModel from a user request JSON object by hand. Scalar fields are copied one
 * by one, skipping any that hold an explicit JSON null, and then the Type code picks which details
 * class Gson uses for the nested Details object. Requests with no type, or with a type outside the
 * handled codes, come back without details. Nested details go back through the context, so any
 * adapters registered for those classes still apply.
 */
package com.galtaren.checks.data.remote;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galtaren.checks.data.model.UserRequest.DetailsModel;
import com.galtaren.checks.data.model.UserRequest.EditRosterDetailsModel;
import com.galtaren.checks.data.model.UserRequest.ExchangeDetailsModel;
import com.galtaren.checks.data.model.UserRequest.GiveTimeDetailsModel;
import com.galtaren.checks.data.model.UserRequest.HolidayDetailsModel;
import com.galtaren.checks.data.model.UserRequest.TradeShiftDetailsModel;
import com.galtaren.checks.data.model.UserRequest.UserRequestModel;

import java.lang.reflect.Type;

public class UserRequestDetailsDeserializer implements JsonDeserializer<UserRequestModel> {

    private static final String KEY_ID = "ID";
    private static final String KEY_TYPE = "Type";
    private static final String KEY_SENDER_ID = "SenderID";
    private static final String KEY_COMMENT = "Comment";
    private static final String KEY_STATUS = "Status";
    private static final String KEY_APPROVED_COMMENT = "ApprovedComment";
    private static final String KEY_TOTAL_ROSTERS = "TotalRosters";
    private static final String KEY_IS_DELETABLE_BY_USER = "IsDeletableByUser";
    private static final String KEY_DETAILS = "Details";

    @Override
    public UserRequestModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();

        UserRequestModel userRequestModel = new UserRequestModel();

        // Each guard skips only an explicit JSON null value; a missing key is not covered by it,
        // so the payload is expected to carry every key.
        if (!(jsonObject.get(KEY_ID) instanceof JsonNull)) {
            userRequestModel.setId(jsonObject.get(KEY_ID).getAsInt());
        }

        if (!(jsonObject.get(KEY_TYPE) instanceof JsonNull)) {
            userRequestModel.setType(jsonObject.get(KEY_TYPE).getAsInt());
        }

        if (!(jsonObject.get(KEY_SENDER_ID) instanceof JsonNull)) {
            userRequestModel.setSenderID(jsonObject.get(KEY_SENDER_ID).getAsInt());
        }

        // Text fields are set either way, to the string or to null, whereas skipped numeric fields
        // are not set at all.
        userRequestModel.setComment(!(jsonObject.get(KEY_COMMENT) instanceof JsonNull) ? jsonObject.get(KEY_COMMENT).getAsString() : null);

        if (!(jsonObject.get(KEY_STATUS) instanceof JsonNull)) {
            userRequestModel.setStatus(jsonObject.get(KEY_STATUS).getAsInt());
        }

        userRequestModel.setApprovedComment(!(jsonObject.get(KEY_APPROVED_COMMENT) instanceof JsonNull) ? jsonObject.get(KEY_APPROVED_COMMENT).getAsString() : null);

        if (!(jsonObject.get(KEY_TOTAL_ROSTERS) instanceof JsonNull)) {
            userRequestModel.setTotalRosters(jsonObject.get(KEY_TOTAL_ROSTERS).getAsInt());
        }

        // An explicit JSON null for the deletable flag is read as false.
        userRequestModel.setDeletableByUser(!(jsonObject.get(KEY_IS_DELETABLE_BY_USER) instanceof JsonNull) && jsonObject.get(KEY_IS_DELETABLE_BY_USER).getAsBoolean());

        // Without a type there is no way to choose a details class, so the model is returned with
        // only its scalar fields.
        if (userRequestModel.getType() == null) {
            return userRequestModel;
        }
        // Values match UserRequestType
        switch (userRequestModel.getType()) {
            // Codes 2, 3 and 5 (delete, add and work demand) share the plain DetailsModel; 7 and 8
            // both use the holiday model.
            case 2:
            case 3:
            case 5:
                userRequestModel.setDetailsModel(context.deserialize(jsonObject.getAsJsonObject(KEY_DETAILS), DetailsModel.class));
                break;

            case 6:
                userRequestModel.setDetailsModel(context.deserialize(jsonObject.getAsJsonObject(KEY_DETAILS), EditRosterDetailsModel.class));
                break;
            case 4:
                userRequestModel.setDetailsModel(context.deserialize(jsonObject.getAsJsonObject(KEY_DETAILS), ExchangeDetailsModel.class));
                break;
            case 10:
                // For give-time requests, Details is read as a plain element and checked for JSON
                // null, so such a request can arrive with null details and keep none.
                final JsonElement detailsModel = jsonObject.get(KEY_DETAILS);
                if (!(detailsModel instanceof JsonNull)) {
                    userRequestModel.setDetailsModel(context.deserialize(detailsModel, GiveTimeDetailsModel.class));
                }
                break;
            case 9:
                userRequestModel.setDetailsModel(context.deserialize(jsonObject.getAsJsonObject(KEY_DETAILS), TradeShiftDetailsModel.class));
                break;

            case 7:
            case 8:
                userRequestModel.setDetailsModel(context.deserialize(jsonObject.getAsJsonObject(KEY_DETAILS), HolidayDetailsModel.class));
                break;
            // Any other code, including -1, leaves details unset.
            default:
                break;
        }
        return userRequestModel;
    }
}
