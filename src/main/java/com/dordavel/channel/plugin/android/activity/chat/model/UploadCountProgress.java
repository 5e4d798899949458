/*
 * A plain holder with no range checks; for example, the third of five picked files is (3, 5).
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

/**
 * Which of the files picked together is being uploaded: the currentIndex-th (from 1) of totalCount.
 */
public class UploadCountProgress {
    private final int currentIndex;
    private final int totalCount;

    public UploadCountProgress(int currentIndex, int totalCount) {
        this.currentIndex = currentIndex;
        this.totalCount = totalCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
