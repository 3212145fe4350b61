package com.valletix.sports.videoupload;

/**
 * Types shared by {@link TXUGCPublish} and its callers: what to upload, the listener, and the
 * outcome.
 */
public final class PublishContract {

    private PublishContract() {
    }

    /**
     * What to upload: the upload signature issued by our server (getVideoSignature), the local
     * video file and an optional cover picture.
     */
    public static class PublishParams {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    /**
     * Outcome of one upload. retCode 0 means success; then videoId and videoURL identify the video
     * in the video cloud (coverURL too when a cover was sent). Otherwise descMsg says what failed.
     */
    public static class PublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    /**
     * Both callbacks arrive on the main thread.
     */
    public interface PublishListener {
        /**
         * @param uploadBytes bytes sent so far
         * @param totalBytes  size of the whole request body, always greater than 0
         */
        void onProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(PublishResult result);
    }
}
