// Stand-in for MuPDF's DigitalizedEventCallback: told when the displayed page changes.
package com.artifex.utils;

public interface DigitalizedEventCallback {
    void pageChanged(int page);
}
