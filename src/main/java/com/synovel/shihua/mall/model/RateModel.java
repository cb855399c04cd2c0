/*
 * Holds one rating line: a numeric type id and a float score. It is parsed from JSON, can be
 * changed later through setScore, and is parcelled as a long followed by a float.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 一项评分（如描述、服务、物流），score是星数。
 */
public class RateModel implements Parcelable {
    private long type_id;
    private float score;

    public RateModel(JSONObject json) {
        type_id = json.optLong("type_id");
        // optDouble returns NaN when "score" is missing or not numeric, and the cast keeps it as a
        // float NaN.
        score = (float) json.optDouble("score");
    }

    public long getType_id() {
        return type_id;
    }

    public float getScore() {
        return score;
    }

    /**
     * The only mutator. It lets a parsed rating take a new score before it is parcelled or sent
     * on.
     */
    public void setScore(float score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.type_id);
        dest.writeFloat(this.score);
    }

    /**
     * Field order here must stay in step with writeToParcel: the long first, then the float.
     */
    protected RateModel(Parcel in) {
        this.type_id = in.readLong();
        this.score = in.readFloat();
    }

    public static final Creator<RateModel> CREATOR = new Creator<RateModel>() {
        @Override
        public RateModel createFromParcel(Parcel source) {
            return new RateModel(source);
        }

        @Override
        public RateModel[] newArray(int size) {
            return new RateModel[size];
        }
    };
}
