/*
 * Maps a membership-benefits response, parsed by fastjson in fromJson, into an envelope. Its data
 * holds a list of per-level point ranges and one member-wide description. Callers find a level by
 * name through getLevelBenefits, which falls back to the first listed level when no name matches.
 */
package com.synovel.shop.data.vo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class Benefit implements Serializable {
    public static Benefit fromJson(String json) {
        return JSON.parseObject(json, Benefit.class);
    }

    public String status;
    public String code;
    public String msg;
    public BenefitDetail data;

    public static class BenefitDetail implements Serializable {
        public ArrayList<LevelBenefits> levelBenefits;
        public MemberBenefit memberBenefits;

        /** 按等级名查找权益, 找不到时返回第一个等级 */
        public LevelBenefits getLevelBenefits(String levelName) {
            // A null list gives null, and so does a present empty list, since it has no first
            // level to fall back to.
            if (levelBenefits == null) {
                return null;
            }

            LevelBenefits result = null;
            // The scan stops at the first level whose name equals the argument. TextUtils.equals
            // treats two nulls as equal, so a null argument matches a level whose levelName is
            // null.
            for (LevelBenefits level : levelBenefits) {
                if (TextUtils.equals(level.levelName, levelName)) {
                    result = level;
                    break;
                }
            }
            // Example: with levels named A and B, the argument C finds no match, so A is returned.
            if (result == null && !levelBenefits.isEmpty()) {
                result = levelBenefits.get(0);
            }
            return result;
        }
    }

    public static class LevelBenefits implements Serializable {

        public String levelName;
        public String startPoints;
        public String endPoints;
        public String desText;
    }

    public static class MemberBenefit implements Serializable {
        public String desLevelText;
        public String desText;
    }
}
