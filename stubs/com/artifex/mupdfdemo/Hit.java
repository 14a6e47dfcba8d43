// Stand-in for MuPDF's Hit: what a tap on a page landed on.
package com.artifex.mupdfdemo;

/**
 * There is no Widget value here, unlike MuPDF's Hit, which also reports taps on form fields.
 */
public enum Hit { Nothing, Annotation }
