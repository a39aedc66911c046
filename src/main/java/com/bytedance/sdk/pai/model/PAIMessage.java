/*
 * Holds one chat message, its text and its role, which Gson reads and writes as "content" and
 * "role". Instances are made only through Builder and have no setters.
 */
package com.bytedance.sdk.pai.model;

import com.google.gson.annotations.SerializedName;

public class PAIMessage {

    @SerializedName("content")
    String content;
    @SerializedName("role")
    String role;

    /**
     * Copies the builder's fields, so a null role or content stays null in the message.
     */
    private PAIMessage(Builder builder) {
        this.role = builder.role;
        this.content = builder.content;
    }

    public String getContent() {
        return content;
    }

    public String getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "PAIMessage{" +
                "role='" + role + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    public static class Builder {

        String role;
        String content;

        public PAIMessage build() {
            return new PAIMessage(this);
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * Assistant becomes "assistant", System becomes "system", and any other constant becomes
         * "user"; a null argument throws NullPointerException at the switch.
         */
        public Builder role(PAIRole role) {
            switch (role) {
                case Assistant:
                    this.role = "assistant";
                    break;
                case System:
                    this.role = "system";
                    break;
                default:
                    this.role = "user";
                    break;
            }
            return this;
        }

        /**
         * Accepts any string without checking it against PAIRole; whichever role method runs last
         * wins.
         */
        public Builder role(String role) {
            this.role = role;
            return this;
        }
    }
}
