// Stand-in for OkGo 3 (com.lzy.okgo.cache.CacheMode); the stand-in never caches.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
