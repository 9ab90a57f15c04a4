// Stand-in for flexbox 1.0 (com.google.android.flexbox.FlexWrap).
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
