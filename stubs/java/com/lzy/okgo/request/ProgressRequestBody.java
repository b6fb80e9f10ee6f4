// Stand-in for OkGo 2.x (not served): counts the bytes of a request body as they are written and reports upload progress.
package com.lzy.okgo.request;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final AbsCallback<?> callback;

    ProgressRequestBody(RequestBody delegate, AbsCallback<?> callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        final long start = SystemClock.elapsedRealtime();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;
            long lastReport;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= 200 || written == total) {
                    lastReport = now;
                    final long current = written;
                    final float progress = total > 0 ? current * 1.0f / total : 0;
                    long seconds = Math.max(1, (now - start) / 1000);
                    final long speed = current / seconds;
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.upProgress(current, total, progress, speed);
                        }
                    });
                }
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
