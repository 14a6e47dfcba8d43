// Stand-in for MuPDF's MuPDFAlert: an alert raised by a document's script, answered by a button. Nothing
// raises one here (the stand-in core runs no script).
package com.artifex.mupdfdemo;

public class MuPDFAlert {
    public enum IconType { Error, Warning, Question, Status }
    public enum ButtonGroupType { OkCancel, Ok, YesNoCancel, YesNo }
    public enum ButtonPressed { None, Ok, Cancel, Yes, No }

    public String title;
    public String message;
    public IconType iconType;
    public ButtonGroupType buttonGroupType;
    public ButtonPressed buttonPressed;
}
