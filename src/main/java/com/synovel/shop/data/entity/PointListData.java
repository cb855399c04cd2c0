/*
 * Holds a list of Point records, each with scoreLogId, score, time, title, status and thirdType as
 * strings; score and time are text, so sorting or summing them needs parsing first.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class PointListData {
    private List<Point> list;

    public List<Point> getList() {
        return list;
    }

    public static class Point {
        /**
         * scoreLogId and thirdType have getters only, while score, time, title and status can also
         * be set, so a Point can be adjusted after it is filled.
         */
        private String scoreLogId;
        private String score;
        private String time;
        private String title;
        private String status;
        private String thirdType;

        public String getScoreLogId() {
            return scoreLogId;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getThirdType() {
            return thirdType;
        }
    }
}
