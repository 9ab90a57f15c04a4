// Stand-in for flexbox 1.0 (com.google.android.flexbox.JustifyContent).
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
