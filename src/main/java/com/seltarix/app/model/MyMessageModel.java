/*
 * One page of messages. readTime is the only field with a setter, so a caller can mark a row read
 * locally without reloading the page.
 */
package com.seltarix.app.model;

import java.util.List;

/**
 * One page of Message/GetUserMessage.
 */
public class MyMessageModel {
    private int totalPage;
    private List<MessageModel> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<MessageModel> getResult() {
        return result;
    }

    public static class MessageModel {
        private int messageID;
        private String title;
        private String content;
        private String sendTime;
        /**
         * In an object that has not been filled the value is null rather than empty, so test for
         * null before isEmpty.
         */
        private String readTime; // empty while unread

        public int getMessageID() {
            return messageID;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getReadTime() {
            return readTime;
        }

        public void setReadTime(String readTime) {
            this.readTime = readTime;
        }
    }
}
