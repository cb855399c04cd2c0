/*
 * Describes one selectable attribute type with its option list, parsed from JSON, and tracks the
 * chosen option in checked. The JSON constructor takes the first choice from the options'
 * is_default flags, and callers can change it with setChecked. The whole object, including the
 * current choice, can be passed through a Parcel.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

public class SizeModel implements Parcelable {
    private String type;
    private SizeValueModel[] values;
    private SizeValueModel checked;


    public SizeValueModel getChecked() {
        return checked;
    }

    public void setChecked(SizeValueModel checked) {
        this.checked = checked;
    }

    public SizeModel(JSONObject jsonObject) {
        type = jsonObject.optString("type");
        JSONArray jsonArray = jsonObject.optJSONArray("value");

        // values stays null when "value" is not a JSON array, and checked then stays null too.
        if(jsonArray != null) {
            int len = jsonArray.length();
            values = new SizeValueModel[len];

            for (int i = 0; i < len; i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                SizeValueModel model = new SizeValueModel();
                model.setIs_default(obj.optBoolean("is_default"));
                model.setName(obj.optString("name"));
                model.setProduct_id(obj.optLong("product_id"));

                // If several options are marked default, the last one wins. With defaults at
                // indexes 0 and 2, checked ends as values[2]. With none marked, checked stays
                // null. Here checked is the same instance that is stored in values.
                if (model.is_default()){
                    checked = model;
                }

                values[i] = model;
            }
        }

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SizeValueModel[] getValues() {
        return values;
    }

    public void setValues(SizeValueModel[] values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeParcelableArray(this.values, 0);
        // checked is written as a separate copy, not as an index into values.
        dest.writeParcelable(this.checked, 0);
    }

    protected SizeModel(Parcel in) {
        this.type = in.readString();
        // readParcelableArray returns a Parcelable[], so the elements are copied into a typed array
        Parcelable[] parcelables = in.readParcelableArray(SizeValueModel.class.getClassLoader());
        if (parcelables != null) {
            this.values = new SizeValueModel[parcelables.length];
            for (int i = 0; i < parcelables.length; i++) {
                this.values[i] = (SizeValueModel) parcelables[i];
            }
        }
        // After unparcelling, checked and the matching element of values are different objects.
        // Compare them with SizeValueModel.equals, which matches on product_id, not with ==.
        this.checked = in.readParcelable(SizeValueModel.class.getClassLoader());
    }

    public static final Creator<SizeModel> CREATOR = new Creator<SizeModel>() {
        @Override
        public SizeModel createFromParcel(Parcel source) {
            return new SizeModel(source);
        }

        @Override
        public SizeModel[] newArray(int size) {
            return new SizeModel[size];
        }
    };
}
