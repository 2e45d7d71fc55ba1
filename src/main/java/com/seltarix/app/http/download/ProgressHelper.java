/*
 * Reports download progress by wrapping the body of each network response an OkHttp client
 * receives. addProgress adds a network interceptor that swaps the body for ProgressResponseBody,
 * whose source counts bytes as the caller reads them and hands the running count to a listener.
 * The listener wraps each count in a ProgressModel for the handler stored by setProgressHandler.
 * Reports come on the thread that reads the body, and only while it is read. The handler is looked
 * up at each report, so it can be set or replaced after the client is built.
 */
package com.seltarix.app.http.download;

import com.seltarix.app.model.ProgressModel;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Adds a network interceptor that counts the bytes of each response body as it is read and reports
 * them to the ProgressHandler set last.
 */
public class ProgressHelper {

    /**
     * Static, so one handler serves every client set up here; while it is null, reports are
     * dropped.
     */
    private static ProgressHandler mProgressHandler;

    public static void setProgressHandler(ProgressHandler progressHandler) {
        mProgressHandler = progressHandler;
    }

    /**
     * Adds the progress hook to the builder; a null builder gets a new one.
     */
    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        final ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                // Read once into a local so the null check and the call use the same handler even
                // if it is replaced in between.
                ProgressHandler handler = mProgressHandler;
                if (handler != null) {
                    handler.sendMessage(new ProgressModel(progress, total, done));
                }
            }
        };
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // Only the body is swapped; status and headers are kept.
                return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
            }
        });
        return builder;
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Created once and cached; a fresh wrapper per call would start its count at 0 again
            // and split the bytes between buffers.
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source in) {
            return new ForwardingSource(in) {
                long read = 0L;
                boolean done;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // For a 1000-byte body read as 600 then 400 bytes, the listener gets (600,
                    // 1000, false), then (1000, 1000, false), then (1000, 1000, true) on the -1
                    // read; total is -1 when the length is unknown.
                    long n = super.read(sink, byteCount);
                    // the end is reported once, however often the exhausted source is read
                    if (!done) {
                        done = n == -1;
                        read += done ? 0 : n;
                        listener.onProgress(read, body.contentLength(), done);
                    }
                    return n;
                }
            };
        }
    }
}
