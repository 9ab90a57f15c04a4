// Stand-in for flexbox 1.0 (com.google.android.flexbox.FlexDirection).
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
