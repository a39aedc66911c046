/*
 * Carries the token counts and the price of one request, each field mapped by Gson to its
 * snake_case JSON name.
 */
package com.bytedance.sdk.pai.model;

import com.google.gson.annotations.SerializedName;

public class PAIUsage {

    /**
     * The fields are primitive longs, so a key missing from the JSON leaves the value at 0, not
     * null.
     */
    @SerializedName("completion_tokens")
    long completionTokens;

    @SerializedName("price")
    long price;

    @SerializedName("prompt_tokens")
    long promptTokens;

    @SerializedName("total_tokens")
    long totalTokens;

    /**
     * The getters and setters only read and write these fields; nothing checks that the total
     * equals prompt plus completion tokens.
     */
    public long getCompletionTokens() {
        return completionTokens;
    }

    public long getPrice() {
        return price;
    }

    public long getPromptTokens() {
        return promptTokens;
    }

    public long getTotalTokens() {
        return totalTokens;
    }

    public void setCompletionTokens(long completionTokens) {
        this.completionTokens = completionTokens;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPromptTokens(long promptTokens) {
        this.promptTokens = promptTokens;
    }

    public void setTotalTokens(long totalTokens) {
        this.totalTokens = totalTokens;
    }

    /**
     * The price is printed under the label "cost", not "price".
     */
    @Override
    public String toString() {
        return "PAIUsage{" +
                "promptTokens=" + promptTokens +
                ", completionTokens=" + completionTokens +
                ", totalTokens=" + totalTokens +
                ", cost=" + price +
                '}';
    }
}
