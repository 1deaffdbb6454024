package com.shreyaspatil.MaterialDialog.interfaces;

/**
 * Stand-in for the MaterialDialog library's DialogInterface (the library is not served): the dialog as the
 * button listeners receive it, so that a listener can close it.
 */
public interface DialogInterface {

    void dismiss();

    interface OnClickListener {

        void onClick(DialogInterface dialogInterface, int which);
    }
}
