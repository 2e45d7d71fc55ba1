/*
 * Holds one page of service requests: a page count plus rows. Each request has an id, type,
 * content, time and a list of replies. The request and reply classes are Serializable, and the
 * reply list and reply fields have setters, so a caller can replace replies on a request it holds.
 * The page wrapper itself is not Serializable.
 */
package com.seltarix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of OnlineService/GetUserServiceList.
 */
public class ServiceListModel {
    private int totalPage;
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int serviceID;
        private String serverType;
        private String content;
        private String addTime;
        private List<ReviewBean> review;

        public int getServiceID() {
            return serviceID;
        }

        public String getServerType() {
            return serverType;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }

        public List<ReviewBean> getReview() {
            return review;
        }

        /**
         * Stores the reference it is given without copying or merging it. The caller's list and
         * this request then share one list, and the previous list is dropped from this request.
         */
        public void setReview(List<ReviewBean> review) {
            this.review = review;
        }

        public static class ReviewBean implements Serializable {
            private String userName;
            private String content;
            private String addTime;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }
        }
    }
}
