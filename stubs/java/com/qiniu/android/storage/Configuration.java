// Stand-in for the Qiniu Android SDK (com.qiniu.android.storage.Configuration). Only the timeouts are
// used; the file always goes up in one request.
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public final class Configuration {
    final int connectTimeout;
    final int responseTimeout;

    private Configuration(Builder b) {
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public Builder chunkSize(int size) {
            return this;
        }

        public Builder putThreshhold(int size) {
            return this;
        }

        /** Seconds. */
        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            return this;
        }

        /** Seconds. */
        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder zone(Zone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
